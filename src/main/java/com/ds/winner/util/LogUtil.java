/*
 * Keeps log lines in memory, each prefixed with the current time as "yyyy-MM-dd HH:mm:ss" and two
 * spaces. The list is public and never trimmed here.
 */
package com.ds.winner.util;

import com.eb.baselibrary.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class LogUtil {
    public static List<String> list = new ArrayList<>();

    public static void saveLog(String log) {
        list.add(TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss") + "  " + log);
    }
}
