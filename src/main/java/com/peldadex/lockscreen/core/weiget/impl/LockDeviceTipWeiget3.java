/*
 * Inflates the weiget_device_3 layout and binds the call, message, battery and network icons and
 * the low-battery text to fields inherited from LockDeviceTipWeiget. Only the call and message
 * icons get click listeners, and each reports its tap to ScreenTracker. onMeasure discards the
 * incoming specs. It uses the width captured during setView and the value Utils.dip2px returns for
 * 40.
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

public class LockDeviceTipWeiget3 extends LockDeviceTipWeiget {
    /**
     * Read once in setView from the inflated view; onMeasure forwards it as the width argument
     * without change.
     */
    private int width;
    public LockDeviceTipWeiget3(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager, lockWeigetConfig);
    }

    @Override
    protected void setView() {
        View view=LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_3,this);
        width=view.getMeasuredWidth();
        callTipIV = (ImageView) findViewById(R.id.call_tip);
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
        // These three are only bound to the inherited fields; no listener is attached, so tapping
        // them reports nothing.
        batteryTipIV = (ImageView) findViewById(R.id.battery_tip);
        netTipIV = (ImageView) findViewById(R.id.net_tip);
        // The cast requires the layout's low_battery view to be a TextViewPlus, or a
        // ClassCastException is thrown here.
        lowBatteryTV = (TextViewPlus) findViewById(R.id.low_battery);
    }
    /**
     * The parent's specs are dropped in favour of the stored width and a fixed height value.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(width,Utils.dip2px(getContext(),40));
    }
}
