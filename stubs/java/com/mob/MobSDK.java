// Stand-in for MobSDK (not served; a sign-in/share service is not rebuilt): takes the user's answer
// to the privacy policy and reports it back to the optional callback on the main thread.
package com.mob;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted) {
        submitPolicyGrantResult(granted, null);
    }

    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        Log.i("MobSDK-stub", "privacy policy granted: " + granted);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
        }
    }

    public interface OperationCallback<T> {
        void onComplete(T data);

        void onFailure(Throwable t);
    }
}
