// Stand-in for the Aliyun phone-number one-key sign-in SDK (not served; a carrier sign-in service
// is not rebuilt): told of taps on the sign-in page's own controls (code 700000 back, 700001 switch
// to another way, 700002 sign-in button, 700003 checkbox; jsonObj carries "isChecked" where it
// applies).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
