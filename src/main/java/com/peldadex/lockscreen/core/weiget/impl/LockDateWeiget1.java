/*
 * Date widget that inflates its layout straight into itself, applies the configured font to the
 * week and date texts, and fills them at once. Measuring defers fully to the superclass with the
 * parent's specs.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.view.LayoutInflater;
import android.view.View;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockDateWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;

/**
 * 锁屏日期控件实现1
 */
public class LockDateWeiget1 extends LockDateWeiget {

    private int height;

    public LockDateWeiget1(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager,lockWeigetConfig);
    }


    @Override
    protected void setView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.weiget_date_1,this);
        // No measure pass has run yet, so this is 0 and plays no part in measuring.
        height = view.getMeasuredHeight();

        weekTV = (TextViewPlus) findViewById(R.id.week);
        dateTV = (TextViewPlus) findViewById(R.id.date);

        // The font path is the configured font name under fonts/; for example, a font value of
        // x.ttf gives fonts/x.ttf.
        weekTV.setCustomFont(getContext(),"fonts/"+mLockWeigetConfig.getFont());
        dateTV.setCustomFont(getContext(),"fonts/"+mLockWeigetConfig.getFont());

        setViewLayout();

        // Without this call, the texts would first be refreshed only on update()'s 31st call.
        updateInfo();
    }

    private void setViewLayout(){
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs come from the parent.
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

}
