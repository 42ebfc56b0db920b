/*
 * Inflates the weiget_time_4 layout with one hour-minute text, sizes that text from the display
 * size and calls updateInfo. onMeasure makes the widget exactly the display width by one fifth of
 * the display height.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;

public class LockTimeWeiget4 extends LockTimeWeiget {
    public LockTimeWeiget4(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager, lockWeigetConfig);
    }

    @Override
    protected void setView() {

        LayoutInflater.from(getContext()).inflate(R.layout.weiget_time_4,this);
        timeHM= (TextViewPlus) findViewById(R.id.time_h_m);
        // Requires the time_h_m view to exist, since its layout params are read and changed here.
        setViewLayout();
        updateInfo();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A 1080×1920 display gives exact specs of 1080 wide and 384 tall, so the text's height
        // below equals the widget's.
        super.onMeasure(MeasureSpec.makeMeasureSpec(mLockManager.getDisplayWidth(),MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mLockManager.getDisplayHeight()/5,MeasureSpec.EXACTLY));
    }

    private void setViewLayout(){
        setViewLayoutOne(timeHM);
    }
    private void setViewLayoutOne(TextViewPlus view){
        ViewGroup.LayoutParams  lp=view.getLayoutParams();
        // The text is four fifths of the width and as tall as the widget. For 1080×1920 that is
        // 864×384.
        lp.width=(mLockManager.getDisplayWidth()*4)/5;
        lp.height=mLockManager.getDisplayHeight()/5;
        view.setLayoutParams(lp);
    }
}
