/*
 * Groups stateless static helpers used across the app: reading the app version and asset text,
 * generating random strings, showing and hiding the soft keyboard, cleaning image URLs, pulling
 * phone numbers out of text, dialing after a runtime permission request, copying to the clipboard,
 * formatting byte counts and capturing a view as a bitmap. The methods share no fields, so they
 * can be called in any order. The ones that use system services need a live Context or Activity.
 */
package com.eb.baselibrary.util;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    public static String getVersionName(Context mContext) {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Looks up this app's own package with no flags, so only basic fields such as
            // versionName are filled.
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    /*
     * return random string
     * */
    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Each character is drawn independently from the 36 lowercase letters and digits; a
            // length of 0 gives an empty string.
            int number = random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager im_hide = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a focused view that has a window token; without one, nothing happens.
        if (im_hide.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                im_hide.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void changeInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown,
            // so repeated calls alternate.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 过滤图片url中的特殊符号
     */
    public static String initImgUrl(String url) {
        // Backslashes become slashes first, so they are also collapsed. One pass collapses each
        // "//" that does not follow a ":", so "http://a//b.png" becomes "http://a/b.png" and
        // "///" becomes "//".
        url = url.replace("\\", "/");
        url = url.replaceAll("(?<!:)//", "/");

        return url;
    }

    /**
     * 从一段字符串中提取连续的11位手机号码数字
     */
    public static String getTelnum(String ad_list) {
        // Matches 1 or 861, then 3, 5 or 8, then nine digits, so each match is 11 or 13 digits
        // long. The trailing $* can match zero times, so it does not anchor. Matches are found
        // left to right with no digit boundaries, so a longer run of digits can still yield one.
        // Example: "a 13000000000 b 15800000000" gives "13000000000,15800000000".
        String reg = "(1|861)(3|5|8)\\d{9}$*";
        if (ad_list.length() <= 0) {
            return "";
        }
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(ad_list);
        StringBuffer sb = new StringBuffer();

        while (m.find()) {
            sb.append(m.group());
            sb.append(",");
        }

        int left = sb.length();
        // Drops the comma left after the last match; with no match the buffer is empty and "" is
        // returned.
        if (left > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public static void call(FragmentActivity context, final String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }

        RxPermissions rxPermissions = new RxPermissions(context);
        // The dialer opens only after CALL_PHONE is granted, and a denial does nothing.
        // ACTION_DIAL fills the number into the dialer instead of placing the call.
        rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted) { // Always true pre-M
                        // 进入到这里代表权限已经有了
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                        context.startActivity(intent);
                    }
                });
    }

    public static void copyText(Context context, String copyText, String hint) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, copyText));//将文本内容放到系统剪贴板里。
        // hint is shown as a short toast after the text is copied.
        Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
    }

    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators, so line breaks in the asset are lost. On an
                // IOException the partial text is discarded and "" is returned.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            stringBuilder.delete(0, stringBuilder.length());
        }
        return stringBuilder.toString().trim();
    }

    public static String getFormatSize(double size) {
        // size is in bytes, and each step divides by 1024. Anything under 1024 bytes gives "0K",
        // and each tier rounds half up to two decimals. Example: 1536 gives "1.50KB" and 1572864
        // gives "1.50MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    public static Bitmap getNormalViewScreenshot(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        // The cached bitmap is copied because the cache is released once caching is disabled on
        // the next line. The view must already be laid out with a non-zero size for a drawing
        // cache to exist.
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }
}
