// Stand-in for the 7moor chat SDK (not served; a chat service is not rebuilt): which of the
// service's server regions the chat would use. There is no server here, so the choice is only
// logged.
package com.moor.imkf.requesturl;

import android.util.Log;

public class RequestUrl {
    public static final int ALIYUN_REQUEST = 1;

    public static void setRequestBasic(int requestBasic) {
        Log.i("7moor-stub", "server region: " + requestBasic);
    }
}
