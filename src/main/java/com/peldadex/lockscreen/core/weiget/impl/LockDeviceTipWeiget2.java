/*
 * Battery tip widget that inflates its layout into itself, looks up the battery image and text,
 * and sets the text's font from the config. It is measured with the width read at inflation and a
 * 40 dip height.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockDeviceTipWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.publiclibrary.utils.Utils;

/**
 * 锁屏设备状态提示控件实现2
 */
public class LockDeviceTipWeiget2 extends LockDeviceTipWeiget{

    private int width;

    public LockDeviceTipWeiget2(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager,lockWeigetConfig);
    }

    @Override
    protected void setView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_2,this);
        // With attachToRoot, the returned view is this widget, so this is its own measured width,
        // or 0 before any measure pass.
        width = view.getMeasuredWidth();

        batteryTipIV = (ImageView) findViewById(R.id.battery_tip);
        batteryTV = (TextViewPlus) findViewById(R.id.battery_tv);
        batteryTV.setCustomFont(getContext(),"fonts/"+mLockWeigetConfig.getFont());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Utils.dip2px(getContext(),40);
        super.onMeasure(width,height);
    }

}
