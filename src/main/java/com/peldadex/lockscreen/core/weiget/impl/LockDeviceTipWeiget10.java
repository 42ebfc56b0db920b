/*
 * Device tip widget that inflates the weiget_device_1 layout into itself and looks up only the
 * network tip view. It sets no click handlers and is measured with the width read at inflation and
 * a 40 dip height.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockDeviceTipWeiget;
import com.peldadex.publiclibrary.utils.Utils;

/**
 * 锁屏设备状态提示控件实现10
 */
public class LockDeviceTipWeiget10 extends LockDeviceTipWeiget{

    private int width;

    public LockDeviceTipWeiget10(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager,lockWeigetConfig);
    }

    @Override
    protected void setView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_1,this);
        // The returned view is this widget, so this is its own measured width, or 0 if no measure
        // pass has run.
        width = view.getMeasuredWidth();

        netTipIV = (ImageView) findViewById(R.id.net_tip);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Utils.dip2px(getContext(),40);
        super.onMeasure(width,height);
    }

}
