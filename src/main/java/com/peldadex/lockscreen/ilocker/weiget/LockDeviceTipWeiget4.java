/*
 * Builds a status strip from the weiget_device_4 layout with call and message icons that report
 * taps through ScreenTracker, plus signal, battery, network and low-battery views. setView
 * inflates the layout into this view and binds inherited fields by id. No width is stored, so
 * onMeasure keeps the parent's width spec and fixes only the height.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockDeviceTipWeiget;
import com.peldadex.lockscreen.utils.ScreenTracker;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.publiclibrary.utils.Utils;

public class LockDeviceTipWeiget4 extends LockDeviceTipWeiget {
    public LockDeviceTipWeiget4(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged; only the height spec is replaced by
        // Utils.dip2px of 40.
        super.onMeasure(widthMeasureSpec, Utils.dip2px(getContext(), 40));
    }

    @Override
    protected void setView() {
        // The inflate result is not kept, since the width is not overridden in this view.
        LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_4, this);
        callTipIV = (ImageView) findViewById(R.id.call_tip);
        // Taps on the call icon are reported through ScreenTracker using the enclosing view's
        // context.
        callTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.CallTipBtn(LockDeviceTipWeiget4.this.getContext());
            }
        });
        signalLevelIV = (ImageView) findViewById(R.id.signal_level);
        msgTipIV = (ImageView) findViewById(R.id.msg_tip);
        msgTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.MsgTipBtn(LockDeviceTipWeiget4.this.getContext());
            }
        });
        batteryTipIV = (ImageView) findViewById(R.id.battery_tip);
        netTipIV = (ImageView) findViewById(R.id.net_tip);
        // The low_battery view must be a TextViewPlus for this cast to succeed.
        lowBatteryTV = (TextViewPlus) findViewById(R.id.low_battery);
    }
}
