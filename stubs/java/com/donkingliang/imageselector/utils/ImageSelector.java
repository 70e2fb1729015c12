// Stand-in for the ImageSelector library (com.donkingliang, not served by any registry): opens
// ImageSelectorActivity, which returns the chosen paths as the "select_result" extra.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

public final class ImageSelector {
    public static final String SELECT_RESULT = "select_result";
    public static final String USE_CAMERA = "use_camera";
    public static final String SINGLE = "single";
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String SELECTED = "selected";
    public static final String CROP = "crop";
    public static final String CAN_PREVIEW = "can_preview";

    private ImageSelector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Intent extras = new Intent();

        public Builder useCamera(boolean useCamera) {
            extras.putExtra(USE_CAMERA, useCamera);
            return this;
        }

        public Builder setSingle(boolean single) {
            extras.putExtra(SINGLE, single);
            return this;
        }

        /** 0 or less: no limit. */
        public Builder setMaxSelectCount(int max) {
            extras.putExtra(MAX_SELECT_COUNT, max);
            return this;
        }

        public Builder setSelected(ArrayList<String> selected) {
            extras.putStringArrayListExtra(SELECTED, selected);
            return this;
        }

        /** With one image chosen, hands back its centre square. */
        public Builder setCrop(boolean crop) {
            extras.putExtra(CROP, crop);
            return this;
        }

        /** A long press shows the image full size. */
        public Builder canPreview(boolean canPreview) {
            extras.putExtra(CAN_PREVIEW, canPreview);
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class).putExtras(extras);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
