// Stand-in for the Aliyun phone-number one-key sign-in SDK (not served; a carrier sign-in service
// is not rebuilt): the look of the sign-in page. The stand-in page uses the texts, offsets (dp),
// privacy state, checkbox and drawables by name; the colours, status bar, web page and animation
// settings are taken and not used.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    int privacyOffsetY_B = 28;
    boolean privacyState;
    String privacyBefore = "登录即同意";
    String privacyOneName;
    String privacyOneUrl;
    String privacyTwoName;
    String privacyTwoUrl;
    boolean checkboxHidden;
    int privacyBaseColor = 0xFF999999;
    int privacyLinkColor = 0xFF1E88E5;
    boolean switchAccHidden;
    boolean logBtnToastHidden;
    String navText = "";
    boolean navReturnHidden;
    boolean logoHidden;
    String logoImgPath;
    int sloganOffsetY = 190;
    int sloganTextSize = 12;
    int sloganTextColor = 0xFF999999;
    int numFieldOffsetY = 150;
    String pageBackgroundPath;
    String logBtnText = "本机号码一键登录";
    String logBtnBackgroundPath;
    int logBtnOffsetY = 250;

    public static class Builder {
        private final AuthUIConfig c = new AuthUIConfig();

        public Builder() {
        }

        public Builder setPrivacyOffsetY_B(int v) {
            c.privacyOffsetY_B = v;
            return this;
        }

        public Builder setPrivacyState(boolean v) {
            c.privacyState = v;
            return this;
        }

        public Builder setPrivacyBefore(String v) {
            c.privacyBefore = v;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            c.privacyOneName = name;
            c.privacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            c.privacyTwoName = name;
            c.privacyTwoUrl = url;
            return this;
        }

        public Builder setCheckboxHidden(boolean v) {
            c.checkboxHidden = v;
            return this;
        }

        public Builder setAppPrivacyColor(int base, int link) {
            c.privacyBaseColor = base;
            c.privacyLinkColor = link;
            return this;
        }

        public Builder setSwitchAccHidden(boolean v) {
            c.switchAccHidden = v;
            return this;
        }

        public Builder setLogBtnToastHidden(boolean v) {
            c.logBtnToastHidden = v;
            return this;
        }

        public Builder setStatusBarColor(int v) {
            return this;
        }

        public Builder setNavColor(int v) {
            return this;
        }

        public Builder setWebViewStatusBarColor(int v) {
            return this;
        }

        public Builder setWebNavColor(int v) {
            return this;
        }

        public Builder setWebNavTextColor(int v) {
            return this;
        }

        public Builder setNavText(String v) {
            c.navText = v;
            return this;
        }

        public Builder setStatusBarHidden(boolean v) {
            return this;
        }

        public Builder setLightColor(boolean v) {
            return this;
        }

        public Builder setStatusBarUIFlag(int v) {
            return this;
        }

        public Builder setNavReturnHidden(boolean v) {
            c.navReturnHidden = v;
            return this;
        }

        public Builder setLogoHidden(boolean v) {
            c.logoHidden = v;
            return this;
        }

        public Builder setLogoImgPath(String v) {
            c.logoImgPath = v;
            return this;
        }

        public Builder setSloganOffsetY(int v) {
            c.sloganOffsetY = v;
            return this;
        }

        public Builder setSloganTextSize(int v) {
            c.sloganTextSize = v;
            return this;
        }

        public Builder setSloganTextColor(int v) {
            c.sloganTextColor = v;
            return this;
        }

        public Builder setNumFieldOffsetY(int v) {
            c.numFieldOffsetY = v;
            return this;
        }

        public Builder setWebNavTextSizeDp(int v) {
            return this;
        }

        public Builder setAuthPageActIn(String in, String out) {
            return this;
        }

        public Builder setAuthPageActOut(String in, String out) {
            return this;
        }

        public Builder setProtocolShakePath(String v) {
            return this;
        }

        public Builder setPageBackgroundPath(String v) {
            c.pageBackgroundPath = v;
            return this;
        }

        public Builder setLogBtnText(String v) {
            c.logBtnText = v;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String v) {
            c.logBtnBackgroundPath = v;
            return this;
        }

        public Builder setLogBtnOffsetY(int v) {
            c.logBtnOffsetY = v;
            return this;
        }

        /**
         * The value is dropped in this stub, unlike the real SDK, where it sets the screen
         * orientation of the sign-in page (an ActivityInfo orientation constant).
         */
        public Builder setScreenOrientation(int v) {
            return this;
        }

        public AuthUIConfig create() {
            return c;
        }
    }
}
