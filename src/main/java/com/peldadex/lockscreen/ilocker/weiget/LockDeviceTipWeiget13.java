/*
 * Builds a lock-screen status strip from the weiget_device_13 layout. The call and message icons
 * forward taps to ScreenTracker, and the battery label is given the theme font. setView inflates
 * the layout into this view, keeps a width, and fills the inherited call, message, battery,
 * network and signal fields by id. onMeasure measures with that width and a fixed height.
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

public class LockDeviceTipWeiget13 extends LockDeviceTipWeiget {
    public LockDeviceTipWeiget13(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    /**
     * Assigned in setView; before that it keeps the int default of 0, which onMeasure would pass
     * on unchanged.
     */
    private int width;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Neither parent spec is used. The width comes from setView, and the height is the value
        // Utils.dip2px gives for 40.
        super.onMeasure(width, Utils.dip2px(getContext(), 40));
    }

    @Override
    protected void setView() {
        // With this as the root, inflate attaches the children here and returns this view, so the
        // stored width is this view's own measured width at that moment.
        width = LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_13, this).getMeasuredWidth();
        callTipIV = (ImageView) findViewById(R.id.call_tip);
        // Each listener reports taps only through ScreenTracker with the enclosing view's context.
        callTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.CallTipBtn(LockDeviceTipWeiget13.this.getContext());
            }
        });
        msgTipIV = (ImageView) findViewById(R.id.msg_tip);
        msgTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.MsgTipBtn(LockDeviceTipWeiget13.this.getContext());
            }
        });
        batteryTipIV = (ImageView) findViewById(R.id.battery_tip);
        batteryTV = (TextViewPlus) findViewById(R.id.battery_tv);
        netTipIV = (ImageView) findViewById(R.id.net_tip);
        signalLevelIV = (ImageView) findViewById(R.id.signal_level);
        // The path is fonts/ followed by the theme's font name. The label keeps whatever text
        // color its layout sets.
        setFontToView(batteryTV, "fonts/" + weigetTheme.getFont());
    }
}
