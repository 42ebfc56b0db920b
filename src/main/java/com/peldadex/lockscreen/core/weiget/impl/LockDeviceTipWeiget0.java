/*
 * Device status tip widget that inflates its layout into itself and looks up the call, message,
 * battery, network and low-battery views. Taps on the call and message tips are reported to
 * ScreenTracker. setView itself does not call updateInfo. When measured, the widget uses the width
 * read at inflation and a 40 dip height.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockDeviceTipWeiget;
import com.peldadex.lockscreen.utils.ScreenTracker;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.publiclibrary.utils.Utils;

/**
 * 锁屏设备状态提示控件实现0
 */
public class LockDeviceTipWeiget0 extends LockDeviceTipWeiget{

    private int width;

    public LockDeviceTipWeiget0(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager,lockWeigetConfig);
    }

    @Override
    protected void setView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_0,this);
        // With attachToRoot, the returned view is this widget, so this reads its own measured
        // width from any earlier pass, or 0 if none has run yet.
        width = view.getMeasuredWidth();

        callTipIV = (ImageView) findViewById(R.id.call_tip);
        // The tap is only passed to ScreenTracker with this widget's context.
        callTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.CallTipBtn(getContext());
            }
        });
        msgTipIV = (ImageView) findViewById(R.id.msg_tip);
        msgTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.MsgTipBtn(getContext());
            }
        });
        batteryTipIV = (ImageView) findViewById(R.id.battery_tip);
        netTipIV = (ImageView) findViewById(R.id.net_tip);
        lowBatteryTV = (TextViewPlus) findViewById(R.id.low_battery);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Utils.dip2px(getContext(),40);
        // Both values go straight to the superclass measure instead of the parent's specs.
        super.onMeasure(width,height);
    }

}
