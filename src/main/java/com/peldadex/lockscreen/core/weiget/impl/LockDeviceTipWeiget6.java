/*
 * Inflates the weiget_device_6 layout and binds just the call and message icons to fields
 * inherited from LockDeviceTipWeiget. Each of the two gets a click listener that reports the tap
 * to ScreenTracker. No network or battery views are looked up here. onMeasure replaces both specs
 * with the width captured in setView and the value Utils.dip2px returns for 40.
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

public class LockDeviceTipWeiget6 extends LockDeviceTipWeiget {
    /**
     * Taken from the inflated view in setView and passed to super.onMeasure as the width argument.
     */
    private int width;
    public LockDeviceTipWeiget6(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager, lockWeigetConfig);
    }

    @Override
    protected void setView() {

        View view=LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_6,this);
        width=view.getMeasuredWidth();
        callTipIV = (ImageView) findViewById(R.id.call_tip);
        callTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.CallTipBtn(getContext());
            }
        });
        // The message icon is wired the same way as the call icon, with a different ScreenTracker
        // call.
        msgTipIV = (ImageView) findViewById(R.id.msg_tip);
        msgTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.MsgTipBtn(getContext());
            }
        });
    }
    /**
     * Incoming specs are ignored, so the size does not depend on the parent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(width, Utils.dip2px(getContext(),40));
    }
}
