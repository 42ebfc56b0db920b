/*
 * Builds an analog clock in code instead of inflating a layout. It loads the dial and the hour,
 * minute and second hands as bitmaps through the inherited loadBitmap, adds the clock as the only
 * child and calls updateInfo. onMeasure forces an exact square one display width on each side.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.view.ViewGroup;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.view.AnalogClock;

public class LockTimeWeiget1 extends LockTimeWeiget {
    public LockTimeWeiget1(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager, lockWeigetConfig);
    }

    @Override
    protected void setView() {
        AnalogClock clock=new AnalogClock(getContext());
        // The clock fills the square from onMeasure.
        ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        clock.setLayoutParams(lp);
        // The four resource names must match bitmaps loadBitmap can resolve; the second argument
        // is false for each of them.
        clock.setDial(loadBitmap("bg_clock_bg",false));
        clock.setHourHand(loadBitmap("bg_clock_hour_hand",false));
        clock.setMinuteHand(loadBitmap("bg_clock_minute_hand",false));
        clock.setSecondsHand(loadBitmap("bg_clock_second_hand",false));
        this.addView(clock);
        // Called after addView so the clock is already attached when the inherited update runs.
        updateInfo();
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A 1080 px display gives an EXACTLY spec of 1080, used for both width and height.
        int width=MeasureSpec.makeMeasureSpec(mLockManager.getDisplayWidth(),MeasureSpec.EXACTLY);
        super.onMeasure(width,width);
    }
}
