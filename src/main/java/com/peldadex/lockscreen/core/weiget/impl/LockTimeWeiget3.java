/*
 * Inflates the weiget_time_3 layout with one hour-minute text, sets that text's size from the
 * display width and calls updateInfo. onMeasure makes the widget exactly the full display width
 * and height.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;

public class LockTimeWeiget3 extends LockTimeWeiget {
    public LockTimeWeiget3(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager, lockWeigetConfig);
    }

    @Override
    protected void setView() {

        LayoutInflater.from(getContext()).inflate(R.layout.weiget_time_3,this);
        timeHM= (TextViewPlus) findViewById(R.id.time_h_m);
        setViewLayout();
        updateInfo();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes use EXACTLY specs, so a 1080×1920 display yields a 1080×1920 widget whatever
        // the parent asks for.
        super.onMeasure(MeasureSpec.makeMeasureSpec(mLockManager.getDisplayWidth(),MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mLockManager.getDisplayHeight(),MeasureSpec.EXACTLY));
    }

    private void setViewLayout(){
        setViewLayoutOne(timeHM);
    }
    private void setViewLayoutOne(TextViewPlus view){
        ViewGroup.LayoutParams  lp=view.getLayoutParams();
        lp.width=(mLockManager.getDisplayWidth())/4;
        // The height is a quarter of the width: a 1080 px display gives 270 wide and, with integer
        // division, 67 tall.
        lp.height=lp.width/4;
        view.setLayoutParams(lp);
    }
}
