/*
 * Builds a lock-screen status strip from the weiget_device_7 layout. Taps on the call and message
 * icons are reported through ScreenTracker, and the battery label gets the theme font and black
 * text. setView inflates the layout into this view, stores a width, and binds inherited view
 * fields to children looked up by id. onMeasure then measures with that stored width and a fixed
 * height.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockDeviceTipWeiget;
import com.peldadex.lockscreen.utils.ScreenTracker;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.publiclibrary.utils.Utils;

public class LockDeviceTipWeiget12 extends LockDeviceTipWeiget {
    public LockDeviceTipWeiget12(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    /**
     * Written once in setView and read on every measure pass; holds 0 until setView has run.
     */
    private int width;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both incoming specs are ignored. The stored width replaces the parent's width spec, and
        // the height is whatever Utils.dip2px returns for 40 in this context.
        super.onMeasure(width, Utils.dip2px(getContext(), 40));
    }

    @Override
    protected void setView() {
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so width is this view's measured width when setView runs.
        width = LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_7, this).getMeasuredWidth();
        callTipIV = (ImageView) findViewById(R.id.call_tip);
        // findViewById returns null if the layout has no call_tip, and setting the listener would
        // then throw NullPointerException.
        callTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.CallTipBtn(LockDeviceTipWeiget12.this.getContext());
            }
        });
        msgTipIV = (ImageView) findViewById(R.id.msg_tip);
        msgTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.MsgTipBtn(LockDeviceTipWeiget12.this.getContext());
            }
        });
        batteryTipIV = (ImageView) findViewById(R.id.battery_tip);
        batteryTV = (TextViewPlus) findViewById(R.id.battery_tv);
        netTipIV = (ImageView) findViewById(R.id.net_tip);
        signalLevelIV = (ImageView) findViewById(R.id.signal_level);
        // The theme font name gets a fonts/ prefix, so a name such as clock.ttf becomes
        // fonts/clock.ttf.
        setFontToView(batteryTV, "fonts/" + weigetTheme.getFont());
        // Runs after the font is applied and overrides any text color the layout gives the battery
        // label.
        batteryTV.setTextColor(Color.BLACK);
    }
}
