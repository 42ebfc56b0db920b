/*
 * Builds a status strip from the weiget_device_10 layout. Call and message icons report taps
 * through ScreenTracker, and the signal, battery, network and low-battery views are bound. setView
 * inflates into this view, stores a width, and fills inherited fields by id. onMeasure then
 * measures with that width and a fixed height.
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

public class LockDeviceTipWeiget5 extends LockDeviceTipWeiget {
    public LockDeviceTipWeiget5(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    private int width;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are discarded in favor of the stored width and Utils.dip2px of 40.
        super.onMeasure(width, Utils.dip2px(getContext(), 40));
    }

    @Override
    protected void setView() {
        // The layout used here is weiget_device_10. Inflate returns this view, so width is this
        // view's measured width when setView runs.
        width = LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_10, this).getMeasuredWidth();
        callTipIV = (ImageView) findViewById(R.id.call_tip);
        // findViewById returns null for an id missing from the layout, and the listener call would
        // then fail.
        callTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.CallTipBtn(LockDeviceTipWeiget5.this.getContext());
            }
        });
        signalLevelIV = (ImageView) findViewById(R.id.signal_level);
        msgTipIV = (ImageView) findViewById(R.id.msg_tip);
        msgTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.MsgTipBtn(LockDeviceTipWeiget5.this.getContext());
            }
        });
        batteryTipIV = (ImageView) findViewById(R.id.battery_tip);
        netTipIV = (ImageView) findViewById(R.id.net_tip);
        // The low_battery view is cast to TextViewPlus, so the layout must provide that type under
        // this id.
        lowBatteryTV = (TextViewPlus) findViewById(R.id.low_battery);
    }
}
