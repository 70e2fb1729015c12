/*
 * Wraps a single Android countdown timer that reports whole seconds to a callback. start replaces
 * any running timer, each tick converts milliseconds to seconds, and the finish path clears the
 * reference. getTimeString separately formats a second count as minutes and seconds.
 */
package com.eb.baselibrary.util;

import android.os.CountDownTimer;

/**
 * 倒计时
 */
public class CountDownUtil {
    CountDownTimer timer;

    /**
     * Both arguments are in seconds. The callback gets the remaining time truncated to whole
     * seconds, so 4,999 ms left reports 4.
     */
    public void start(int countdown, int interval, onTimerCallBack call) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(countdown * 1000, interval * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                call.onTick(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {

                call.onFimish();
                if (timer != null) {
                    timer.cancel();
                }
                timer = null;
            }
        };
        timer.start();
    }

    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * Stops the ticking but, unlike onDestroy, keeps the reference, so a later start still cancels
     * it first.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface onTimerCallBack {
        void onTick(long time);

        void onFimish();
    }

    /**
     * A tick of 7 gives "00"+minText+"07"+secText, and 125 gives "02"+minText+"05"+secText. Any
     * value of 3600 or more yields an empty string.
     */
    public static String getTimeString(long tick, String hourtext, String minText, String secText) {
        if (tick < 60) {
            if (tick < 10) {
                return "00"+minText + "0" + tick + secText;
            } else {
                return "00"+ minText + tick + secText;
            }
        }else if(tick>59 && tick<3600){
            long s=tick/60;
            long n=tick%60;
            String str="";
            if(s<10){
                str="0"+s;
            }else {
                str=""+s;
            }
            String str1="";
            if(n<10){
                str1="0"+n;
            }else {
                str1=""+n;
            }
            return str+minText+str1+secText;
        }else {
            return "";
        }
    }
}
