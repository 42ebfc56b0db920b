/*
 * Date widget that adds its inflated week and date layout at a fixed width 2 dip wider than the
 * display, with a wrap-content height. It fills the texts as soon as the view is set.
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
 * 锁屏日期控件实现6
 */
public class LockDateWeiget6 extends LockDateWeiget {

    private int viewWidth = 0;

    public LockDateWeiget6(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager,lockWeigetConfig);
    }


    @Override
    protected void setView() {
        // For a 1080 px display this is 1080 px plus 2 dip in pixels, a little wider than the
        // screen.
        viewWidth = mLockManager.getDisplayWidth()+ Utils.dip2px(getContext(),2);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.weiget_date_6,null);
        // Explicit params are needed because the layout was inflated without a root.
        this.addView(view,new RelativeLayout.LayoutParams(viewWidth,RelativeLayout.LayoutParams.WRAP_CONTENT));

        weekTV = (TextViewPlus) findViewById(R.id.week);
        dateTV = (TextViewPlus) findViewById(R.id.date);

        // Fills the texts immediately; update() alone would first refresh them on its 31st call.
        updateInfo();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Utils.dip2px(getContext(),40);
        // The parent's width spec is passed on. So this widget's width follows the parent, while
        // its height is fixed at 40 dip.
        super.onMeasure(widthMeasureSpec,height);
    }

    private void setViewLayout(){
    }

}
