package com.ds.winner;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
 * The start command (build/start.sh): the app from its launcher under Robolectric against stubs/server, acting
 * on typed commands read line by line from the file named by -Dstart.commands, or from standard input; the
 * screen is printed after each command. Not a test: surefire does not pick it up by name.
 */
public class StartApp extends AppCase {
    @Test
    public void run() throws Exception {
        AppDriver app = AppDriver.launch();
        System.out.println("stubs/server at " + AppDriver.server().url());
        System.out.print(app.screen());
        String file = System.getProperty("start.commands", "");
        try (BufferedReader in = new BufferedReader(file.isEmpty()
                ? new InputStreamReader(System.in, "UTF-8") : new FileReader(file))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                try {
                    if (!app.command(line)) System.out.println("commands: tap ID|TEXT [N], tap @N, type ID TEXT, swipe ID, pull ID, back, wait N, screen, shot FILE, sms PHONE,"
                            + " allow, deny, grant PERMISSION..., location LAT LNG, photo NAME, server CMD ARGS, push KEY=VALUE..., link URL");
                } catch (Exception | AssertionError e) {
                    System.out.println("! " + e.getMessage());
                }
                System.out.print(app.screen());
            }
        }
    }
}
