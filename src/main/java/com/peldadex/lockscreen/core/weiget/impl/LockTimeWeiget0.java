/*
 * Inflates the weiget_time_0 layout with separate hour, minute and AM/PM texts and sizes each text
 * as a square a quarter of the display width. It then calls the inherited updateInfo. onMeasure
 * makes the widget three such squares wide plus Utils.dip2px for 2, and one square tall.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.publiclibrary.utils.Utils;

public class LockTimeWeiget0 extends LockTimeWeiget {
    public LockTimeWeiget0(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager, lockWeigetConfig);
    }

    @Override
    protected void setView() {

        LayoutInflater.from(getContext()).inflate(R.layout.weiget_time_0,this);
        timeHour= (TextViewPlus) findViewById(R.id.time_hour);
        timeMinut= (TextViewPlus) findViewById(R.id.time_minut);
        timeAmPm= (TextViewPlus) findViewById(R.id.time_am_pm);
        // The layout must run after the three findViewById calls, because it reads each view's
        // layout params. A missing id makes it throw a NullPointerException.
        setViewLayout();
        updateInfo();

    }

    /**
     * For a 1080 px display, the first argument is 810 plus the dip2px value and the second is
     * 270. Both are handed on as raw numbers, not built with MeasureSpec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure((mLockManager.getDisplayWidth()*3)/4+Utils.dip2px(getContext(),2),(mLockManager.getDisplayWidth())/4);
    }

    private void setViewLayout(){
        setViewLayoutOne(timeHour);
        setViewLayoutOne(timeMinut);
        setViewLayoutOne(timeAmPm);
    }
    private void setViewLayoutOne(TextViewPlus view){
        ViewGroup.LayoutParams  lp=view.getLayoutParams();
        // Integer division: a 1080 px display gives 270, so three squares fill 810, matching
        // onMeasure's width before the extra padding.
        lp.width=(mLockManager.getDisplayWidth())/4;
        lp.height=lp.width;
        view.setLayoutParams(lp);
    }
}
