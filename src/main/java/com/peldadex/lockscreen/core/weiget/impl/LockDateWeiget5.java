/*
 * Date widget that adds its inflated week and date layout at three quarters of the display width
 * plus 2 dip, with a wrap-content height. It fills the texts as soon as the view is set.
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
 * 锁屏日期控件实现5
 */
public class LockDateWeiget5 extends LockDateWeiget {

    private int viewWidth = 0;

    public LockDateWeiget5(LockManager lockManager,LockWeigetConfig lockWeigetConfig ) {
        super(lockManager,lockWeigetConfig);
    }

    @Override
    protected void setView() {
        // With a 1080 px display: 1080*3 = 3240, divided by 4 gives 810 px, then 2 dip in pixels
        // is added.
        viewWidth = mLockManager.getDisplayWidth()*3/4+Utils.dip2px(getContext(),2);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.weiget_date_5,null);
        // Inflated with no root, the layout has no params of its own, so these set its width to
        // viewWidth.
        this.addView(view,new RelativeLayout.LayoutParams(viewWidth,RelativeLayout.LayoutParams.WRAP_CONTENT));

        weekTV = (TextViewPlus) findViewById(R.id.week);
        dateTV = (TextViewPlus) findViewById(R.id.date);

        // Fills the texts immediately; update() alone would first refresh them on its 31st call.
        updateInfo();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Utils.dip2px(getContext(),40);
        // The computed width is used over the parent's spec, so the widget matches its child's
        // width. Height is fixed at 40 dip.
        super.onMeasure(viewWidth,height);
    }

}
