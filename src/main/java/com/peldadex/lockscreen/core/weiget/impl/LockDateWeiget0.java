/*
 * Date widget that adds its inflated week and date layout at three quarters of the display width
 * plus 2 dip, then fills the texts at once. When measured, it hands that width and a 40 dip height
 * to the superclass in place of the parent's specs.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockDateWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.publiclibrary.utils.Utils;

/**
 * 锁屏日期控件实现0
 */
public class LockDateWeiget0 extends LockDateWeiget {

    private int viewWidth = 0;

    public LockDateWeiget0(LockManager lockManager,LockWeigetConfig lockWeigetConfig ) {
        super(lockManager,lockWeigetConfig);
    }

    @Override
    protected void setView() {
        // Integer math multiplies before dividing: a 1080 px display gives 1080*3/4 = 810 px, to
        // which 2 dip converted to pixels is added.
        viewWidth = mLockManager.getDisplayWidth()*3/4+ Utils.dip2px(getContext(),2);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.weiget_date_0,null);
        this.addView(view,new RelativeLayout.LayoutParams(viewWidth,RelativeLayout.LayoutParams.WRAP_CONTENT));

        weekTV = (TextViewPlus) findViewById(R.id.week);
        dateTV = (TextViewPlus) findViewById(R.id.date);

        // Fills the texts now; update() alone would first refresh them only on its 31st call.
        updateInfo();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Utils.dip2px(getContext(),40);
        super.onMeasure(viewWidth,height);
    }
}
