package com.ds.winner.util;

import android.util.Log;

/**
 * Stands for the app server's exchange of a one-key-login token for the phone number. The app
 * does the real exchange through LoginController.onekeylogin, so nothing is requested here: the
 * call only logs and gives back no number. Runs on a worker thread (ExecutorManager).
 */
public class MockRequest {

    public static String getPhoneNumber(String token) {
        Log.d("MockRequest", "getPhoneNumber: token " + token);
        return null;
    }
}
