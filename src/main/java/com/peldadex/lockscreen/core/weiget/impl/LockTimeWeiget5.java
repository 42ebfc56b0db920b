/*
 * Inflates the weiget_time_5 layout with one hour-minute text, sizes that text as a full-height
 * strip two fifths of the display width and calls updateInfo. onMeasure fixes the widget at
 * exactly the full display width and height.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;

public class LockTimeWeiget5 extends LockTimeWeiget {
    public LockTimeWeiget5(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager, lockWeigetConfig);
    }

    @Override
    protected void setView() {

        LayoutInflater.from(getContext()).inflate(R.layout.weiget_time_5,this);
        timeHM= (TextViewPlus) findViewById(R.id.time_h_m);
        setViewLayout();
        updateInfo();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are EXACTLY, so a 1080×1920 display gives a 1080×1920 widget regardless of
        // the parent.
        super.onMeasure(MeasureSpec.makeMeasureSpec(mLockManager.getDisplayWidth(),MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mLockManager.getDisplayHeight(),MeasureSpec.EXACTLY));
    }

    private void setViewLayout(){
        setViewLayoutOne(timeHM);
    }
    private void setViewLayoutOne(TextViewPlus view){
        ViewGroup.LayoutParams  lp=view.getLayoutParams();
        // A 1080×1920 display gives 432 wide and 1920 tall, so the text spans the widget's whole
        // height.
        lp.width=(mLockManager.getDisplayWidth()*2)/5;
        lp.height=mLockManager.getDisplayHeight();
        view.setLayoutParams(lp);
    }
}
