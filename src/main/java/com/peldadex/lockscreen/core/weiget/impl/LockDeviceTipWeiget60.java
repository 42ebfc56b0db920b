/*
 * Inflates the weiget_device_60 layout and binds the network and battery icons and the low-battery
 * text to fields inherited from LockDeviceTipWeiget. No click listeners are set, and ScreenTracker
 * is not used. onMeasure replaces the incoming specs with the width stored during setView and the
 * value Utils.dip2px returns for 40.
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

public class LockDeviceTipWeiget60 extends LockDeviceTipWeiget {
    /**
     * Read once from the inflated view in setView; onMeasure forwards it unchanged.
     */
    private int width;
    public LockDeviceTipWeiget60(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager, lockWeigetConfig);
    }

    @Override
    protected void setView() {

        View view=LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_60,this);
        width=view.getMeasuredWidth();
        netTipIV = (ImageView) findViewById(R.id.net_tip);
        batteryTipIV = (ImageView) findViewById(R.id.battery_tip);
        // Requires low_battery in this layout to be a TextViewPlus, or the cast fails.
        lowBatteryTV = (TextViewPlus) findViewById(R.id.low_battery);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(width,Utils.dip2px(getContext(),40));
    }
}
