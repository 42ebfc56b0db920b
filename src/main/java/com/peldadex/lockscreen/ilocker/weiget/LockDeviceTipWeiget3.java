/*
 * Builds a status strip from the weiget_device_3 layout with tap-reporting call and message icons
 * plus signal, battery, network and low-battery views. setView inflates the layout into this view
 * and stores a width. It then binds inherited fields by id and sets no font. onMeasure always uses
 * the stored width and a fixed height.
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

public class LockDeviceTipWeiget3 extends LockDeviceTipWeiget {
    public LockDeviceTipWeiget3(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    /**
     * Stays 0 until setView assigns it.
     */
    private int width;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width spec is replaced by the stored width, and the height by Utils.dip2px
        // of 40.
        super.onMeasure(width, Utils.dip2px(getContext(), 40));
    }

    @Override
    protected void setView() {
        // Because this is the root, inflate returns this view, and width is read from its measured
        // width at that point.
        width = LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_3, this).getMeasuredWidth();
        callTipIV = (ImageView) findViewById(R.id.call_tip);
        // The call icon reports taps through ScreenTracker; a layout without call_tip would make
        // this line throw NullPointerException.
        callTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.CallTipBtn(LockDeviceTipWeiget3.this.getContext());
            }
        });
        signalLevelIV = (ImageView) findViewById(R.id.signal_level);
        msgTipIV = (ImageView) findViewById(R.id.msg_tip);
        msgTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.MsgTipBtn(LockDeviceTipWeiget3.this.getContext());
            }
        });
        batteryTipIV = (ImageView) findViewById(R.id.battery_tip);
        netTipIV = (ImageView) findViewById(R.id.net_tip);
        // The low-battery label is cast to TextViewPlus, so the low_battery view in the layout
        // must be that type or a ClassCastException follows.
        lowBatteryTV = (TextViewPlus) findViewById(R.id.low_battery);
    }
}
