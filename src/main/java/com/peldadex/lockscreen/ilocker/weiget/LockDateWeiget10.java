/*
 * Date widget that adds weiget_date_10 at its content size. It overrides updateInfo to write the
 * weekday for the current date followed by two spaces, plus the text of
 * mDateHelper.getDateStyle10().
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockDateWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;

import java.util.Date;

/**
 * Silences the lint warning about inflating with a null parent, which setView does.
 */
@SuppressLint("InflateParams")
public class LockDateWeiget10 extends LockDateWeiget {

    public LockDateWeiget10(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    @Override
    protected void setView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.weiget_date_10, null);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addView(view, rl);

        weekTV = (TextViewPlus) findViewById(R.id.week);
        dateTV = (TextViewPlus) findViewById(R.id.date);
        updateInfo();
    }

    @Override
    public void updateInfo() {
        Date date = new Date();
        // The null checks let updateInfo run safely when a view was not found; a missing view is
        // simply skipped.
        if (weekTV != null) {
            weekTV.setText(mDateHelper.getWeek(date) + "  ");
        }

        if (dateTV != null) {
            // Only the week text uses the Date built above; this call is given none.
            dateTV.setText(mDateHelper.getDateStyle10());
        }
    }
}
