/*
 * Builds a loading dialog: the nested builder inflates the loading layout, wraps it in a dialog
 * themed with myDialogTheme, and can write a caption into its text view before returning it
 * unshown.
 */
package com.eb.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eb.baselibrary.R;

public class LoadingPregressDialog extends Dialog {
    public LoadingPregressDialog(@NonNull Context context) {
        super(context);
    }
    public LoadingPregressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    public static class Builder {
        Context context;
        String title;

        public Builder(Context context,String title) {
            this.context = context;
            this.title = title;
        }
        /**
         * Each call inflates a fresh layout and returns a new dialog, which the caller must show
         * and dismiss.
         */
        public LoadingPregressDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.dialog_loading, null);
            LoadingPregressDialog dialog = new LoadingPregressDialog(context, R.style.myDialogTheme);
            dialog.setContentView(layout);
            // This blocks only touches outside the dialog; the back key still cancels it unless
            // the caller turns cancelling off.
            dialog.setCanceledOnTouchOutside(false);
            if(title!=null){
                TextView tv= layout.findViewById(R.id.tv);
                tv.setText(title);
            }
            return dialog;
        }
    }
}
