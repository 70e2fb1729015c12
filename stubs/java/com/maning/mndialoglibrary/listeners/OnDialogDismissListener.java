// Stand-in for MNProgressHUD (not served by any registry): told when the progress dialog closes.
package com.maning.mndialoglibrary.listeners;

public interface OnDialogDismissListener {
    void onDismiss();
}
