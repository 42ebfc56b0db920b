/*
 * Formats a Date into the text a lock-screen clock shows: full time, hours and minutes, single
 * fields, an am/pm mark, a weekday name and a month-day label. The methods that depend on settings
 * read them from the LockDateConfig given to the constructor on each call. Time patterns are built
 * per call with SimpleDateFormat, which uses the default locale and time zone. Weekday names come
 * from string resources reached through MyApp.
 */
package com.peldadex.lockscreen.core.helper;

import android.content.res.Resources;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.MyApp;
import com.peldadex.lockscreen.core.config.LockDateConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {

    /**
     * Supplies the hour format, am/pm case, weekday case and month style; it is read again on
     * every call, not cached.
     */
    private LockDateConfig mLockDateConfig;

    public DateHelper(LockDateConfig lockDateConfig) {
        this.mLockDateConfig = lockDateConfig;
    }

    /**
     * 获取当前时间 14:45:33
     */
    public String getTimeAll(Date d) {
        return getTimeAll(d, ":");
    }

    /**
     * 获取当前时间 14 13 00
     */
    public String getTimeAll(Date d, String split) {
        return getTimeAll(d, split, split);
    }

    /**
     * 获取当前时间 14 13 00
     */
    public String getTimeAll(Date d, String split1, String split2) {

        // HOUR_12 switches to hh (01-12), while HOUR_24 and any other value keep HH (00-23); for
        // 14:45:33 the result is 02:45:33 or 14:45:33.
        String fmt = "HH";
        if (mLockDateConfig.getHourFormat() == LockDateConfig.HOUR_12) {
            fmt = "hh";
        } else if (mLockDateConfig.getHourFormat() == LockDateConfig.HOUR_24) {
            fmt = "HH";
        }
        // The separators go into the pattern unquoted, so they must not contain ASCII letters or a
        // single quote, which SimpleDateFormat would read as pattern syntax; split1 " " and split2
        // "-" give "14 45-33".
        SimpleDateFormat sdf = new SimpleDateFormat(fmt + split1 + "mm" + split2 + "ss");
        return sdf.format(d);
    }

    /**
     * 获取当前时间 14:45
     */
    public String getTimeHM(Date d) {
        return getTimeHM(d, ":");
    }

    /**
     * 获取当前时间 14:45
     */
    public String getTimeHM(Date d, String split) {

        // Uses the same hour choice as getTimeAll, and the separator has the same no-letters rule.
        String fmt = "HH";
        if (mLockDateConfig.getHourFormat() == LockDateConfig.HOUR_12) {
            fmt = "hh";
        } else if (mLockDateConfig.getHourFormat() == LockDateConfig.HOUR_24) {
            fmt = "HH";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(fmt + split + "mm");
        return sdf.format(d);
    }

    /**
     * 获取当前时间 14
     */
    public String getTimeHour(Date d) {

        String fmt = "HH";
        if (mLockDateConfig.getHourFormat() == LockDateConfig.HOUR_12) {
            fmt = "hh";
        } else if (mLockDateConfig.getHourFormat() == LockDateConfig.HOUR_24) {
            fmt = "HH";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(fmt);
        return sdf.format(d);
    }

    /**
     * 获取当前时间 45
     */
    public String getTimeMinuts(Date d) {
        // Minutes and seconds are zero-padded and ignore the hour format, so 14:05:07 gives "05"
        // and "07".
        SimpleDateFormat sdf = new SimpleDateFormat("mm");
        return sdf.format(d);
    }

    /**
     * 获取当前时间 33
     */
    public String getTimeSecond(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("ss");
        return sdf.format(d);
    }

    /**
     * 获取上午 下午
     */
    public String getTimeAmPm(Date d) {

        // The hour is read from the Date's 0-23 field whatever the 12/24 setting is, so 12:30
        // gives pm and 00:30 gives am; isAPMBig only changes the case.
        int hour = d.getHours();

        String amPm = "am";
        if (hour >= 12) {
            amPm = "pm";
        }

        if (mLockDateConfig.isAPMBig()) {
            return amPm.toUpperCase();
        }

        return amPm;
    }

    public static final int[] WEEK_UPPER_DAYS = new int[] {
            R.string.week_sun, R.string.week_mon, R.string.week_tue, R.string.week_web,
            R.string.week_thu, R.string.week_fri, R.string.week_sat
    };
    public static final int[] WEEK_LOWER_DAYS = new int[] {
            R.string.week_sun_low, R.string.week_mon_low, R.string.week_tue_low, R.string.week_web_low,
            R.string.week_thu_low, R.string.week_fri_low, R.string.week_sat_low
    };
    /**
     * 根据 Date 获取星期
     */
    public String getWeek(Date dt){
        //得到一个Calendar的实例
        Calendar ca = Calendar.getInstance();
        //设置时间,当前时间不用设置
        ca.setTime(dt);
        //取星期几, 0 为星期日
        int w = ca.get(Calendar.DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so w is 0-6 and follows the Sun..Sat
        // order of both arrays; Wednesday gives 3. The clamp keeps the index from going negative.
        if(w < 0) {
            w = 0;
        }
        String week = null;

        Resources mResource = MyApp.get().getResources();
        String language = mResource.getConfiguration().locale.getCountry();
        // The check uses the resource configuration's country, not its language; for CN and TW the
        // upper-array name is returned unchanged and the case options are ignored.
        if (language.equals("CN") || language.equals("TW")) {
            week = mResource.getString(WEEK_UPPER_DAYS[w]);
        } else {
            week = mResource.getString(WEEK_UPPER_DAYS[w]);
            // For other countries, isWeekUpper picks the upper or lower array, and then isWeekBig
            // upper-cases the result from either array.
            if (!mLockDateConfig.isWeekUpper()) {
                week = mResource.getString(WEEK_LOWER_DAYS[w]);
            }

            if (mLockDateConfig.isWeekBig()) {
                return week.toUpperCase();
            }
        }

        return week;
    }

    public static final String[] MONTH_EN = new String[] {
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
    };

    public String getDate(Date d) {

        // The numeric style overrides every month option, so 5 March gives "03-05". Otherwise
        // getMonth is 0-based and indexes MONTH_EN directly, and the day is appended without
        // padding, giving "March.5", or "MARCH.5" with isMonthBig.
        if (mLockDateConfig.isMonthNum()) {
            return new SimpleDateFormat("MM-dd").format(d);
        }
        Resources mResource = MyApp.get().getResources();
        String language = mResource.getConfiguration().locale.getCountry();

        StringBuffer ssb = new StringBuffer();
        if (mLockDateConfig.isMonthBig()) {
            ssb.append(DateHelper.MONTH_EN[d.getMonth()].toUpperCase());
        } else {
            ssb.append(DateHelper.MONTH_EN[d.getMonth()]);
        }
        ssb.append("." + d.getDate());

        return ssb.toString();
    }

}
