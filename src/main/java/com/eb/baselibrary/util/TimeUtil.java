/*
 * Builds and converts calendar strings and timestamps in the device's default time zone. Each call
 * creates its own SimpleDateFormat and Calendar, so no state is shared between calls. The week
 * helpers return a "start,end" pair of yyyy-MM-dd strings for a Monday-to-Sunday week. The
 * converters move between formatted text and epoch values; some work in seconds and others in
 * milliseconds. The rest compute differences, month lengths and the weekday character.
 */
package com.eb.baselibrary.util;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtil {

    public static String getLastTimeInterval() {
        String regex = "yyyy-MM-dd";
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(regex);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so dayOfWeek is 0 on Sunday and 1 on
        // Monday. The two offsets reach the Monday and Sunday of the current week, and subtracting
        // 7 moves both back one week. Example on a Monday: offsets 0 and 6 become -7 and -1,
        // giving the previous Monday and yesterday. On a Sunday, offsets 1 and 7 become -6 and 0,
        // so the range runs from six days earlier through today.
        int dayOfWeek = calendar1.get(Calendar.DAY_OF_WEEK) - 1;
        int offSetMin = 1 - dayOfWeek;
        int offSetMax = 7 - dayOfWeek;
        calendar1.add(Calendar.DATE, offSetMin - 7);
        calendar2.add(Calendar.DATE, offSetMax - 7);
        //last Monday
        String lastBeginDate = sdf.format(calendar1.getTime());
        //last Sunday
        String lastEndDate = sdf.format(calendar2.getTime());
        return lastBeginDate + "," + lastEndDate;
    }

    public static String getTimeInterval(Date data) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        calendar.setTime(data);

        // A Sunday is moved back to Saturday first, because the Monday-based subtraction below
        // would otherwise jump forward to the next Monday; this keeps Sunday as the last day of
        // its week.
        if (1 == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // With Monday (2) as the first day, adding 2 minus DAY_OF_WEEK lands on that week's
        // Monday. A Wednesday (4) moves by -2, and the later +6 gives Sunday. A Sunday input,
        // already shifted to Saturday (7), moves by -5.
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - day);
        String startTime = sdf.format(calendar.getTime());
        calendar.add(Calendar.DATE, 6);
        String endTime = sdf.format(calendar.getTime());
        return startTime + "," + endTime;
    }


    /**
     * 时间戳转换成字符窜
     *
     * @param time
     * @param pattern 这个是你要转成后的日期格式
     * @return 返回时间
     */
    public static String timeToData(long time, String pattern) {
        String timeLong = String.valueOf(time);
        SimpleDateFormat sdr;
        // A null pattern falls back to yyyy-MM-dd.
        if (pattern == null) {
            sdr = new SimpleDateFormat("yyyy-MM-dd");
        } else {
            sdr = new SimpleDateFormat(pattern);
        }
        // A 13-digit value is read as milliseconds. Any other length is taken as seconds and
        // multiplied by 1000, so 1700000000 (10 digits) becomes 1700000000000 ms.
        if (timeLong.length() == 13)
            return sdr.format(new Date(time));
        else
            return sdr.format(new Date(time * 1000L));
    }

    public static String getCurrentTime(String format) {
        Date date = new Date();
        SimpleDateFormat mSimpleDataFormat = new SimpleDateFormat(format, Locale.getDefault());
        return mSimpleDataFormat.format(date);
    }

    public static long dateToTimestamp(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timestamp = 0;
        try {
            Date date = simpleDateFormat.parse(dateStr);
            // Returns whole seconds, truncating the milliseconds, and returns 0 when the string
            // does not match yyyy-MM-dd HH:mm:ss. The two-argument overload below returns
            // milliseconds instead.
            timestamp = date.getTime() / 1000;
        } catch (ParseException e) {
            // 处理解析异常
        }
        return timestamp;
    }

    public static long dateToTimestamp(String dateStr, String dateFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        long timestamp = 0;
        try {
            Date date = simpleDateFormat.parse(dateStr);
            // Unlike the one-argument version, the result stays in milliseconds; 0 is returned on
            // a parse failure.
            timestamp = date.getTime();
        } catch (ParseException e) {
            // 处理解析异常
        }
        return timestamp;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static long calculateTimeDifferenceByPeriod(String startTime, String secondTime, String endTime, long period) {
        // 解析日期时间字符串为 Instant 对象
        Instant start = Instant.parse(startTime);
        // Instant.parse accepts only ISO-8601 instant text in UTC with a trailing Z; other text
        // throws DateTimeParseException instead of returning 0.
        Instant second = Instant.parse(secondTime);
        Instant end = Instant.parse(endTime);

        // 计算毫秒数的时间差
        Duration firstIntervalDuration = Duration.between(start, second);
        // Both interval values are milliseconds, whatever the variable names say.
        long firstIntervalMinutes = firstIntervalDuration.toMillis();

        Duration secondIntervalDuration = Duration.between(second, end);
        long secondIntervalMinutes = secondIntervalDuration.toMillis();

        // The remainder is returned only when start is before second and second is before end;
        // equal or reversed times give 0. Example: 150000 ms between start and second with a
        // period of 60000 gives 30000. A period of 0 makes % throw ArithmeticException.
        if (firstIntervalMinutes > 0 && secondIntervalMinutes > 0) {
            // 计算时间差除以周期的余数
            long remainder = firstIntervalMinutes % period;
            return remainder;
        } else {
            return 0;
        }

    }

    public static long dateDiff(String starttime, String endtime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date start = sdf.parse(starttime);
            Date end = sdf.parse(endtime);

            GregorianCalendar starCal = new GregorianCalendar();
            GregorianCalendar endCal = new GregorianCalendar();
            starCal.setTime(start);
            endCal.setTime(end);

            long enddate = end.getTime();
            long startdate = start.getTime();

            // The result is in milliseconds and is negative when endtime is earlier. A parse
            // failure also yields 0, the same as equal times.
            return enddate - startdate;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Calendar months are 0-based, so a 1-based month argument selects the following month, and
     * rolling its first day back one day gives the last day of the requested month. Example: month
     * 4 sets May 1, which rolls back to the last day of April, giving 30. Month 12 rolls into
     * January of the next year under the default lenient calendar, then back to December 31.
     */
    public static int getSupportEndDayofMonth(final int year, final int month) {
        Calendar cd = Calendar.getInstance();
        cd.set(Calendar.YEAR, year);
        cd.set(Calendar.MONTH, month);// 因为月份是从0开始的,所以某个月的最后一天是下个月的第零天
        cd.set(Calendar.DAY_OF_MONTH, 1);// 把日期设置为当月第一天
        cd.set(Calendar.HOUR_OF_DAY, 23);
        cd.set(Calendar.MINUTE, 59);
        cd.set(Calendar.SECOND, 59);
        cd.add(Calendar.DATE, -1);// 把日期回滚一天。
        Date lastDate = cd.getTime();
        cd.set(Calendar.DAY_OF_MONTH, 1);// 把日期设置为当月第一天
        cd.getTime();
        int endMonthDate = lastDate.getDate();
        return endMonthDate;
    }

    public static String getCurrentWeekDay() {
        Calendar c = Calendar.getInstance();
        // The result is a single Chinese character: 1 (Sunday) maps to 日, and 2 to 7 map to Monday
        // through Saturday.
        String weekDay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(weekDay)) {
            weekDay = "日";
        } else if ("2".equals(weekDay)) {
            weekDay = "一";
        } else if ("3".equals(weekDay)) {
            weekDay = "二";
        } else if ("4".equals(weekDay)) {
            weekDay = "三";
        } else if ("5".equals(weekDay)) {
            weekDay = "四";
        } else if ("6".equals(weekDay)) {
            weekDay = "五";
        } else if ("7".equals(weekDay)) {
            weekDay = "六";
        }
        return weekDay;
    }


}
