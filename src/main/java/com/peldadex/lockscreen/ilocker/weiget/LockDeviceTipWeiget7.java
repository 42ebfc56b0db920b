/*
 * Builds a status strip from the weiget_device_7 layout. Call and message icons report taps
 * through ScreenTracker, and the signal, battery, battery label and network views are bound.
 * setView inflates into this view, stores a width, binds inherited fields by id, and applies the
 * theme font to the battery label. onMeasure uses the stored width and a fixed height.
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

public class LockDeviceTipWeiget7 extends LockDeviceTipWeiget {
    public LockDeviceTipWeiget7(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    /**
     * Assigned only in setView; holds 0 before that.
     */
    private int width;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both parent specs are replaced: the width by the stored value, the height by
        // Utils.dip2px of 40.
        super.onMeasure(width, Utils.dip2px(getContext(), 40));
    }

    @Override
    protected void setView() {
        // Inflate returns this view when it is the root, so width is this view's measured width
        // when setView runs.
        width = LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_7, this).getMeasuredWidth();
        callTipIV = (ImageView) findViewById(R.id.call_tip);
        // A missing call_tip in the layout leaves findViewById returning null, and this line would
        // then throw.
        callTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.CallTipBtn(LockDeviceTipWeiget7.this.getContext());
            }
        });
        signalLevelIV = (ImageView) findViewById(R.id.signal_level);
        msgTipIV = (ImageView) findViewById(R.id.msg_tip);
        msgTipIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.MsgTipBtn(LockDeviceTipWeiget7.this.getContext());
            }
        });
        batteryTipIV = (ImageView) findViewById(R.id.battery_tip);
        batteryTV = (TextViewPlus) findViewById(R.id.battery_tv);
        netTipIV = (ImageView) findViewById(R.id.net_tip);
        // batteryTV must already be bound above, because the font path fonts/ plus the theme font
        // name is applied to it here.
        setFontToView(batteryTV, "fonts/" + weigetTheme.getFont());
    }
}
