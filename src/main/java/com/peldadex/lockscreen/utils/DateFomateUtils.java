/*
 * Maps a date's weekday, and the current hour, to string resource ids for display. Both methods
 * pick from a fixed array of ids using an index computed with Calendar in the default time zone.
 */
package com.peldadex.lockscreen.utils;

import com.zenritec.lockscreen.plugin.android_l.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Description:日期格式相关
 */

public class DateFomateUtils {

    /**
     * 根据日期获取当前天
     *
     * @param dt 日期
     * @return 星期几的字符串资源id
     */
    public static int getWeekOfDate(Date dt) {
        int[] weekDays = {R.string.week_sun, R.string.week_mon, R.string.week_tue, R.string.week_web,
                R.string.week_thu, R.string.week_fri, R.string.week_sat};

        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6 in the array's
        // Sunday-first order.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;

        return weekDays[w];
    }

    /**
     * 获取当前小时的中国古时辰
     *
     * @return 时辰的字符串资源id
     */
    public static int getHourCh() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        // Each id covers two hours starting at odd hours, e.g. 0 gives 0, 1 and 2 give 1, 13 gives
        // 7; hour 23 gives 12, so the last entry repeats the first.
        int index = (hour + 1) / 2;
        int[] hours = {R.string.hour_zi, R.string.hour_chou, R.string.hour_yin, R.string.hour_mou, R.string.hour_chen
                , R.string.hour_si, R.string.hour_wu, R.string.hour_wei, R.string.hour_shen, R.string.hour_you
                , R.string.hour_xu, R.string.hour_hai, R.string.hour_zi};

        return hours[index];
    }
}
