// Stand-in for the 7moor chat SDK (not served; a chat service is not rebuilt): called once the
// asked permissions are granted.
package com.m7.imkfsdk.utils.permission.callback;

public interface OnRequestCallback {
    void requestSuccess();
}
