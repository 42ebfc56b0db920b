/*
 * Builds a minimal status strip from the weiget_device_2 layout that binds only the battery icon,
 * battery label and signal icon, with no tap handling. setView inflates the layout and stores a
 * width, and onMeasure measures with that width and a fixed height.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockDeviceTipWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.publiclibrary.utils.Utils;

public class LockDeviceTipWeiget2 extends LockDeviceTipWeiget {
    public LockDeviceTipWeiget2(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    private int width;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's width spec with the stored width, and the height with Utils.dip2px
        // of 40.
        super.onMeasure(width, Utils.dip2px(getContext(), 40));
    }

    @Override
    protected void setView() {
        // Returns this view because it is the root, so width is this view's measured width when
        // setView runs.
        width = LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_2, this).getMeasuredWidth();
        batteryTipIV = (ImageView) findViewById(R.id.battery_tip);
        batteryTV = (TextViewPlus) findViewById(R.id.battery_tv);
        signalLevelIV = (ImageView) findViewById(R.id.signal_level);
        // The theme's font name is prefixed with fonts/ to form the font path.
        setFontToView(batteryTV, "fonts/" + weigetTheme.getFont());
    }
}
