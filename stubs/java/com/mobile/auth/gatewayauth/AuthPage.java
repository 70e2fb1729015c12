// Stand-in for the Aliyun phone-number one-key sign-in SDK (not served; a carrier sign-in service
// is not rebuilt): the sign-in page, a full-screen dialog over the asking activity. It shows the
// masked number, a slogan, the sign-in button, the privacy line (with a checkbox unless hidden),
// the app's own layouts and views, and the "other way" link unless hidden, placed by the
// AuthUIConfig offsets.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class AuthPage {
    private final Activity activity;
    private final PhoneNumberAuthHelper helper;
    private final AuthUIConfig ui;
    private final Dialog dialog;
    private final Button signIn;
    private CheckBox checkBox;

    AuthPage(Activity activity, PhoneNumberAuthHelper helper, final String phone) {
        this.activity = activity;
        this.helper = helper;
        this.ui = helper.uiConfig;
        RelativeLayout root = new RelativeLayout(activity);
        root.setBackgroundColor(Color.WHITE);
        int background = drawable(ui.pageBackgroundPath);
        if (background != 0) {
            root.setBackgroundResource(background);
        }
        for (AuthRegisterXmlConfig xml : helper.xmlConfigs) {
            View view = LayoutInflater.from(activity).inflate(xml.layoutId, root, false);
            root.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            xml.delegate.setRootView(view);
            xml.delegate.onViewCreated(view);
        }
        if (!ui.navReturnHidden) {
            TextView back = text("‹ " + ui.navText, 18, Color.BLACK);
            back.setPadding(dp(16), dp(12), dp(16), dp(12));
            back.setOnClickListener(v -> leave("700000", "用户取消登录"));
            root.addView(back);
        }
        int logo = ui.logoHidden ? 0 : drawable(ui.logoImgPath);
        if (logo != 0) {
            ImageView logoView = new ImageView(activity);
            logoView.setImageResource(logo);
            root.addView(logoView, below(ui.numFieldOffsetY - 80, dp(64), dp(64)));
        }
        // The number is masked here from the one passed in: with 11 or more characters it keeps
        // the first three and last four around four asterisks, so 13812345678 gives 138****5678,
        // and a shorter one is shown unchanged. The Aliyun SDK instead shows the masked number it
        // gets from the carrier.
        String masked = phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
        root.addView(text(masked, 24, Color.BLACK), below(ui.numFieldOffsetY, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(text("由运营商提供认证服务", ui.sloganTextSize, ui.sloganTextColor),
                below(ui.sloganOffsetY, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        signIn = new Button(activity);
        signIn.setText(ui.logBtnText);
        int buttonBackground = drawable(ui.logBtnBackgroundPath);
        if (buttonBackground != 0) {
            signIn.setBackgroundResource(buttonBackground);
        }
        signIn.setOnClickListener(v -> {
            boolean checked = ui.checkboxHidden ? ui.privacyState : checkBox.isChecked();
            helper.uiClick("700002", activity, json("isChecked", checked));
            if (!checked) {
                if (!ui.logBtnToastHidden) {
                    Toast.makeText(activity, "请同意服务条款", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            setLoading(true);
            helper.onSignIn(phone);
        });
        RelativeLayout.LayoutParams buttonParams = below(ui.logBtnOffsetY, ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        buttonParams.leftMargin = buttonParams.rightMargin = dp(32);
        root.addView(signIn, buttonParams);
        if (!ui.switchAccHidden) {
            TextView other = text("切换到其他方式", 14, 0xFF666666);
            other.setOnClickListener(v -> {
                helper.uiClick("700001", activity, null);
                leave("700001", "用户切换其他登录方式");
            });
            root.addView(other, below(ui.logBtnOffsetY + 64, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(privacyRow());
        for (AuthRegisterViewConfig config : helper.viewConfigs.values()) {
            final AuthRegisterViewConfig c = config;
            if (c.view.getParent() != null) {
                ((ViewGroup) c.view.getParent()).removeView(c.view);
            }
            if (c.customInterface != null) {
                c.view.setOnClickListener(v -> c.customInterface.onClick(activity));
            }
            root.addView(c.view);
        }
        // Here the sign-in page is a full-screen Dialog over the calling activity, whereas the
        // Aliyun SDK opens its own authorization activity for it, so code that expects that
        // activity is not started in this stub.
        dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(d -> {
            helper.uiClick("700000", activity, null);
            helper.onPageLeft("700000", "用户取消登录");
        });
    }

    void show() {
        dialog.show();
    }

    void close() {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // the activity's window is already gone, and the page with it
        }
    }

    void setLoading(boolean loading) {
        signIn.setEnabled(!loading);
        signIn.setText(loading ? "登录中…" : ui.logBtnText);
    }

    private void leave(String code, String msg) {
        close();
        helper.onPageLeft(code, msg);
    }

    private View privacyRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(24), 0, dp(24), 0);
        if (!ui.checkboxHidden) {
            checkBox = new CheckBox(activity);
            checkBox.setChecked(ui.privacyState);
            checkBox.setOnCheckedChangeListener((b, checked) -> helper.uiClick("700003", activity, json("isChecked", checked)));
            row.addView(checkBox);
        }
        SpannableStringBuilder line = new SpannableStringBuilder(ui.privacyBefore == null ? "" : ui.privacyBefore);
        link(line, ui.privacyOneName, ui.privacyOneUrl);
        link(line, ui.privacyTwoName, ui.privacyTwoUrl);
        TextView text = text("", 12, ui.privacyBaseColor);
        text.setText(line);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        row.addView(text);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = dp(ui.privacyOffsetY_B);
        row.setLayoutParams(params);
        return row;
    }

    private void link(SpannableStringBuilder line, final String name, final String url) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        int start = line.length();
        line.append("《").append(name).append("》");
        line.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JSONObject o = new JSONObject();
                try {
                    o.put("name", name).put("url", url);
                } catch (JSONException ignored) {
                    // both values are plain strings
                }
                helper.uiClick("700004", activity, o.toString());
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(ui.privacyLinkColor);
            }
        }, start, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private TextView text(String s, int sp, int color) {
        TextView view = new TextView(activity);
        view.setText(s);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private RelativeLayout.LayoutParams below(int offsetDp, int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = dp(offsetDp);
        return params;
    }

    /** A drawable (or mipmap) of the app named by the config, 0 when there is none. */
    private int drawable(String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        int id = activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
        return id != 0 ? id : activity.getResources().getIdentifier(name, "mipmap", activity.getPackageName());
    }

    private int dp(int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static String json(String key, boolean value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
