/*
 * Random helpers that create a fresh java.util.Random on each call.
 */
package com.eb.baselibrary.util;

import java.util.Random;

public class RandomUtil {
    /**
     * 产生min(含)--max(不含) 的随机数
     * @param min
     * @param max
     * @return
     */
    public static int getIntRandom(int min, int max) {
        Random random = new Random();
        // getIntRandom(3, 7) draws from 0 to 3 and adds 3, giving 3 to 6. If max is not above min,
        // nextInt throws IllegalArgumentException.
        int s = random.nextInt(max - min) + min;
        return s;
    }

    public static String getRandomString(int length) {
        //定义一个字符串（A-Z，a-z，0-9）即62位；
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        String randomString = "";
        //创建Random类的对象ran
        Random ran = new Random();
        int number;
        // A length of zero or less returns an empty string.
        for (int i = 0; i < length; i++) {
            //取一个0到        (str.length() - 1)之间的值；
            number = ran.nextInt(str.length());
            char CharAt = str.charAt(number);
            randomString += CharAt;
        }
        return randomString;
    }
}
