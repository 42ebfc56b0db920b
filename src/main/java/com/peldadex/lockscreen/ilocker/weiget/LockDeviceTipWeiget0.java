/*
 * Device status tip row built from weiget_device_0. The call and message icons report taps to
 * ScreenTracker, while the battery, network, low-battery and signal views are only looked up into
 * the inherited fields. onMeasure passes the stored width and a 40 dp pixel value to the base as
 * they stand.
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

public class LockDeviceTipWeiget0 extends LockDeviceTipWeiget {
    /**
     * Set once in setView from the measured width of this widget.
     */
    private int width;

    public LockDeviceTipWeiget0(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    @Override
    protected void setView() {
        // Inflating into this attaches the layout and returns this widget, so width is this
        // widget's measured width at that moment, or 0 if it has never been measured.
        width = LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_0, this)
                .getMeasuredWidth();
        callTipIV = (ImageView) findViewById(R.id.call_tip);
        // A missing call_tip id leaves the field null, and this line then throws
        // NullPointerException.
        callTipIV.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap only reports to ScreenTracker; nothing else happens here.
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

        // These views get no listeners; a missing id just leaves its field null.
        batteryTipIV = (ImageView) findViewById(R.id.battery_tip);
        netTipIV = (ImageView) findViewById(R.id.net_tip);
        lowBatteryTV = (TextViewPlus) findViewById(R.id.low_battery);
        signalLevelIV = (ImageView) findViewById(R.id.signal_level);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = Utils.dip2px(getContext(), 40);
        super.onMeasure(width, heightMeasureSpec);
    }
}
