/*
 * String formatting helpers: fixed-decimal rendering of any object whose text parses as a double,
 * a digits-only check, and foreground-colour spans over one or two character ranges.
 */
package com.eb.baselibrary.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;

public class FormatUtil {

    /**
     * The object's text must parse as a double, or a NumberFormatException is thrown. Null, empty
     * text and zero all give "0.00".
     */
    public static String setDoubleToString(Object itemView) {
        if (itemView == null || TextUtils.isEmpty(String.valueOf(itemView))) {
            return "0.00";
        }
        Double value = Double.valueOf(String.valueOf(itemView));
        if (value == 0) {
            return "0.00";
        } else {
            // Between -1 and 1, the "0.00" pattern keeps the leading zero, so 0.5 becomes "0.50"
            // where "#.00" would give ".50". Larger values such as 12.5 become "12.50".
            if (value < 1 && value > (-1)) {
                DecimalFormat df = new DecimalFormat("0.00");
                String strings = df.format(value);

                return strings;
            } else {
                DecimalFormat df = new DecimalFormat("#.00");
                String strings = df.format(value.doubleValue());
                return strings;
            }
        }
    }

    public static String setDoubleOneToString(Object itemView) {
        if (itemView == null || TextUtils.isEmpty(String.valueOf(itemView))) {
            return "0.0";
        }
        Double value = Double.valueOf(String.valueOf(itemView));
        if (value == 0) {
            return "0.0";
        } else {
            if (value < 1 && value > (-1)) {
                DecimalFormat df = new DecimalFormat("0.0");
                String strings = df.format(value);

                return strings;
            } else {
                DecimalFormat df = new DecimalFormat("#.0");
                String strings = df.format(value.doubleValue());
                return strings;
            }
        }
    }

    /**
     * Checks from the last character back. An empty string returns true, and a sign or decimal
     * point returns false.
     */
    public static boolean isNumeric(String str) {
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    public static SpannableString getTextSpannable(String text, int color, int start, int end){
        SpannableString spannableString = new SpannableString(text);
        // Inclusive-inclusive means text inserted later at either edge of the range also takes the
        // colour.
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static SpannableString getTextSpannableII(String text, int color, int start, int end,int start2,int end2){
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan span=new ForegroundColorSpan(color);
        spannableString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // A second span object is needed because setting the same span instance again would move
        // it rather than add a second range.
        spannableString.setSpan(new ForegroundColorSpan(color), start2, end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
