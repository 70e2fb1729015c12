/*
 * Validates phone-number and six-character-code input by length and, for phones, by the leading
 * characters.
 */
package com.eb.baselibrary.util;

import android.text.TextUtils;

public class PhoneUtil {

    /**
     * 判断手机号是否符合要求
     */
    public  static boolean isPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            if (phone.length() != 11) {
                return false;
            } else {
                // Only the first two characters are checked: "13800000000" passes, while numbers
                // starting "11" or "12" fail.
                if (phone.charAt(0) == '1' && phone.charAt(1) != '1' && phone.charAt(1) != '2') {
                    return true;
                } else {
                    return false;
                }

            }
        }
    }

    /**
     * 判断是否为6位
     */
    public  static boolean isSixCode(String phone) {
        // Any six characters pass, digits or not.
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            if (phone.length() != 6) {
                return false;
            } else {
                return true;
            }
        }
    }
}
