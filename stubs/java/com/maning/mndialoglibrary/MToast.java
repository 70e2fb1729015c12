// Stand-in for MNProgressHUD (not served by any registry): shows a short toast at once.
package com.maning.mndialoglibrary;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.maning.mndialoglibrary.config.MToastConfig;

public final class MToast {
    private MToast() {
    }

    public static Toast makeTextShort(Context context, CharSequence message, MToastConfig config) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        if (config != null && config.gravity == MToastConfig.MToastGravity.CENTRE) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
        return toast;
    }
}
