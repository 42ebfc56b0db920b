/*
 * Shows hours and minutes in one text view inside a band as wide as the display and 1/5 of its
 * height. setView inflates the layout, sizes the text box to match that band and fills the text.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;

public class LockTimeWeiget4 extends LockTimeWeiget {

    public LockTimeWeiget4(Context context, LockWeigetConfig model) {
        super(context, model);
    }

    @Override
    protected void setView() {
        LayoutInflater.from(getContext()).inflate(R.layout.weiget_time_4, this);
        timeHM = (TextViewPlus) findViewById(R.id.time_h_m);
        setViewLayout();
        updateInfo();
    }

    /**
     * 修改样式 大小 根据布局样式不一同
     */
    private void setViewLayout() {
        setViewLayoutOne(timeHM);
    }

    /**
     * The box size is taken from the display, not from the measure specs, so it stays the same
     * whatever the parent offers.
     */
    private void setViewLayoutOne(TextViewPlus tvp) {
        ViewGroup.LayoutParams params = tvp.getLayoutParams();
        // The text box is 4/5 of the display width and as tall as the widget, 1/5 of the display
        // height.
        params.width = configManager.getDisplayWidth()*4/5;
        // On a 1080 x 1920 px display this gives a box of 864 x 384 px.
        params.height = configManager.getDisplayHeight()/5;
        tvp.setLayoutParams(params);
    }

    /**
     * Exact full display width by 1/5 of the display height, which matches the text box height set
     * in setViewLayoutOne.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 根据布局样式不一同
        super.onMeasure(MeasureSpec.makeMeasureSpec(configManager.getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(configManager.getDisplayHeight()/5, MeasureSpec.EXACTLY));
    }
}
