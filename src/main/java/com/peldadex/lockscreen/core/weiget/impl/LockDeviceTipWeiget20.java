/*
 * Inflates the weiget_device_20 layout into this widget and binds the call, message and network
 * icons to fields inherited from LockDeviceTipWeiget. Taps on the call and message icons are
 * reported through ScreenTracker with the widget's context. onMeasure ignores both incoming specs.
 * It passes the width read in setView and the value Utils.dip2px returns for 40.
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
import com.peldadex.publiclibrary.utils.Utils;

public class LockDeviceTipWeiget20 extends LockDeviceTipWeiget {

    /**
     * Set once in setView from the view that inflate returns, then handed unchanged to
     * super.onMeasure as the width argument.
     */
    private int width;

    public LockDeviceTipWeiget20(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager, lockWeigetConfig);
    }

    @Override
    protected void setView() {
        View view=LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_20,this);
        width=view.getMeasuredWidth();
        callTipIV = (ImageView) findViewById(R.id.call_tip);
        callTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.CallTipBtn(getContext());
            }
        });
        // Like the call icon, this click only reports the tap; the widget's own state does not
        // change.
        msgTipIV = (ImageView) findViewById(R.id.msg_tip);
        msgTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.MsgTipBtn(getContext());
            }
        });
        // The network icon gets no listener, so only call and message taps reach ScreenTracker.
        netTipIV = (ImageView) findViewById(R.id.net_tip);
    }
    /**
     * Both arguments are replaced, so the parent's constraints have no effect on this widget's
     * size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(width, Utils.dip2px(getContext(),40));
    }
}
