/*
 * Builds a status strip from the weiget_device_60 layout that binds the network, battery,
 * low-battery and signal views with no click handling or font. setView stores a width that
 * onMeasure uses together with a fixed height.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockDeviceTipWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.publiclibrary.utils.Utils;

public class LockDeviceTipWeiget60 extends LockDeviceTipWeiget {
    public LockDeviceTipWeiget60(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    private int width;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The stored width stands in for the width spec, and Utils.dip2px of 40 for the height.
        super.onMeasure(width, Utils.dip2px(getContext(), 40));
    }

    @Override
    protected void setView() {
        // Inflating with this as the root returns this view, so width is read from this view's own
        // measured width.
        width = LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_60, this).getMeasuredWidth();
        netTipIV = (ImageView) findViewById(R.id.net_tip);
        batteryTipIV = (ImageView) findViewById(R.id.battery_tip);
        // The layout must hold a TextViewPlus under low_battery for this cast to succeed.
        lowBatteryTV = (TextViewPlus) findViewById(R.id.low_battery);
        signalLevelIV = (ImageView) findViewById(R.id.signal_level);
    }
}
