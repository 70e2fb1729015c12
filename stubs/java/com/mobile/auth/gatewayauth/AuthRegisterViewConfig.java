// Stand-in for the Aliyun phone-number one-key sign-in SDK (not served; a carrier sign-in service
// is not rebuilt): a view the app adds to the sign-in page, with the callback for a tap on it.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    View view;
    int rootViewId;
    CustomInterface customInterface;

    public static class Builder {
        private final AuthRegisterViewConfig config = new AuthRegisterViewConfig();

        public Builder() {
        }

        public Builder setView(View view) {
            config.view = view;
            return this;
        }

        /** 0: the page body (the only place this stand-in has). */
        public Builder setRootViewId(int rootViewId) {
            config.rootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            config.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return config;
        }
    }
}
