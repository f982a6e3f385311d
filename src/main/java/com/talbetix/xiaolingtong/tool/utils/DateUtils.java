package com.talbetix.xiaolingtong.tool.utils;

import com.talbetix.xiaolingtong.tool.data.bean.DateBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date helpers. Server timestamps are in seconds.
 */
public class DateUtils {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** Formats a timestamp in seconds. */
    public static String getDateTime(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time * 1000L));
    }

    /** Parses text into a timestamp in seconds; 0 when it does not parse. */
    public static long getCurrentmd(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime() / 1000L;
        } catch (Exception e) {
            return 0;
        }
    }

    /** True when the date is not after now, so today with "yyyy-MM-dd" is already past. */
    public static boolean getdate(String date, String pattern) {
        try {
            return !new SimpleDateFormat(pattern).parse(date).after(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    public static String getTimepresent(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** Whole years from birth to now, both "yyyy-MM-dd". */
    public static int getDateage(String birth, String now) {
        int age = Integer.parseInt(now.substring(0, 4)) - Integer.parseInt(birth.substring(0, 4));
        return now.substring(5).compareTo(birth.substring(5)) < 0 ? age - 1 : age;
    }

    /** Time left from now to end, both "yyyy-MM-dd HH:mm:ss"; nothing left gives 0. */
    public static String getDemandTime(String now, String end) {
        long m = Math.max(0, getCurrentmd(end, "yyyy-MM-dd HH:mm:ss") - getCurrentmd(now, "yyyy-MM-dd HH:mm:ss")) / 60;
        return m / 1440 + "天" + m / 60 % 24 + "小时" + m % 60 + "分";
    }

    /** "H:mm" times from start to end inclusive, one every step minutes: 9:00-10:00 by 30 gives 9:00, 9:30, 10:00. */
    public static List<String> getIntervalTimeList(String start, String end, int step) {
        List<String> list = new ArrayList<>();
        if (step <= 0) {
            return list;
        }
        for (int m = minutes(start); m <= minutes(end); m += step) {
            list.add(m / 60 + ":" + (m % 60 < 10 ? "0" : "") + m % 60);
        }
        return list;
    }

    private static int minutes(String time) {
        String[] hm = time.split(":");
        return Integer.parseInt(hm[0].trim()) * 60 + Integer.parseInt(hm[1].trim());
    }

    /**
     * The next maxDays dates from today whose weekday is in weekdays (as PublicUtils.getlistdays
     * gives them, e.g. "周一,周三"), looking at most maxDays weeks ahead.
     */
    public static List<DateBean> fetureDays(int maxDays, String weekdays, String pattern) {
        List<DateBean> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int i = 0; list.size() < maxDays && i < maxDays * 7; i++) {
            String week = WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
            if (weekdays.contains(week)) {
                String date = new SimpleDateFormat(pattern).format(c.getTime());
                int cut = date.indexOf("-");
                list.add(new DateBean(date.substring(0, cut), date.substring(cut + 1), week));
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
