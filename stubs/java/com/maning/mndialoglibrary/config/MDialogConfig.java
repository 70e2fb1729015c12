// Stand-in for MNProgressHUD (not served by any registry): the look and behaviour of the progress
// dialog (sizes in dp, text size in sp).
package com.maning.mndialoglibrary.config;

import com.maning.mndialoglibrary.listeners.OnDialogDismissListener;

public class MDialogConfig {
    public int minWidth;
    public int minHeight;
    public boolean windowFullscreen;
    public boolean canceledOnTouchOutside;
    public boolean cancelable = true;
    public float cornerRadius = 6;
    public float strokeWidth;
    public float progressWidth = 2;
    public float progressRimWidth = 2;
    public float textSize = 14;
    public int[] padding = {20, 20, 20, 20};
    public OnDialogDismissListener onDialogDismissListener;

    public static class Builder {
        private final MDialogConfig config = new MDialogConfig();

        public Builder setMinWidthAndHeight(int width, int height) {
            config.minWidth = width;
            config.minHeight = height;
            return this;
        }

        public Builder isWindowFullscreen(boolean fullscreen) {
            config.windowFullscreen = fullscreen;
            return this;
        }

        public Builder isCanceledOnTouchOutside(boolean cancel) {
            config.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder isCancelable(boolean cancelable) {
            config.cancelable = cancelable;
            return this;
        }

        public Builder setCornerRadius(float radius) {
            config.cornerRadius = radius;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            config.strokeWidth = width;
            return this;
        }

        public Builder setProgressWidth(float width) {
            config.progressWidth = width;
            return this;
        }

        public Builder setProgressRimWidth(float width) {
            config.progressRimWidth = width;
            return this;
        }

        public Builder setTextSize(float sp) {
            config.textSize = sp;
            return this;
        }

        public Builder setPadding(int left, int top, int right, int bottom) {
            config.padding = new int[]{left, top, right, bottom};
            return this;
        }

        public Builder setOnDialogDismissListener(OnDialogDismissListener listener) {
            config.onDialogDismissListener = listener;
            return this;
        }

        public MDialogConfig build() {
            return config;
        }
    }
}
