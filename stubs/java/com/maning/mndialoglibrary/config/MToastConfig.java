// Stand-in for MNProgressHUD (not served by any registry): where MToast shows its toast.
package com.maning.mndialoglibrary.config;

public class MToastConfig {
    public enum MToastGravity {
        CENTRE
    }

    public final MToastGravity gravity;

    private MToastConfig(Builder builder) {
        gravity = builder.gravity;
    }

    public static class Builder {
        private MToastGravity gravity;

        public Builder setGravity(MToastGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public MToastConfig build() {
            return new MToastConfig(this);
        }
    }
}
