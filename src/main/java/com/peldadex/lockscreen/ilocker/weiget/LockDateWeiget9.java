/*
 * Date widget that adds weiget_date_9 at its content size. It overrides updateInfo to write
 * mDateHelper's short weekday followed by ".  ", plus the full date for the current moment.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockDateWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;

import java.util.Date;

public class LockDateWeiget9 extends LockDateWeiget {

    public LockDateWeiget9(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    @Override
    protected void setView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.weiget_date_9, null);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addView(view, rl);

        weekTV = (TextViewPlus) findViewById(R.id.week);
        dateTV = (TextViewPlus) findViewById(R.id.date);
        updateInfo();
    }

    @Override
    public void updateInfo() {
        // This Date feeds only the date text; getShortWeek is called with no argument.
        Date date = new Date();
        // Each view is written only if it was found; a missing one is skipped.
        if (weekTV != null) {
            weekTV.setText(mDateHelper.getShortWeek() + ".  ");
        }

        if (dateTV != null) {
            dateTV.setText(mDateHelper.getDateAll(date));
        }
    }
}
