/*
 * Shows hours and minutes in 12-hour form as one "hour:minute" string in a single text view.
 * setView inflates the layout and fills it, and updateInfo joins the helper's hour and minute
 * strings with a colon.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.Hour;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.publiclibrary.utils.Utils;

import java.util.Date;

public class LockTimeWeiget7 extends LockTimeWeiget {

    public LockTimeWeiget7(Context context, LockWeigetConfig model) {
        super(context, model);
    }

    @Override
    protected void setView() {
        LayoutInflater.from(getContext()).inflate(R.layout.weiget_time_7, this);
        timeHM = (TextViewPlus) findViewById(R.id.time_h_m);
        updateInfo();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exact size of 3/4 of the display width plus 2 dp by 1/4 of the display width; on a 1080
        // px display that is 810 px plus 2 dp by 270 px.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec((configManager.getDisplayWidth() * 3) / 4
                        + Utils.dip2px(getContext(), 2), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(configManager.getDisplayWidth() / 4, MeasureSpec.EXACTLY));
    }

    @Override
    public void updateInfo() {
        // Hour and minute are read from the same Date, so they cannot straddle a minute change. If
        // the layout has no such view, nothing is set.
        Date date = new Date();
        if (timeHM != null) {
            String hour = mDateHelper.getTimeHour(date, Hour.HOUR_12);
            String minutes = mDateHelper.getTimeMinuts(date);
            timeHM.setText(hour + ":" + minutes);
        }
    }
}
