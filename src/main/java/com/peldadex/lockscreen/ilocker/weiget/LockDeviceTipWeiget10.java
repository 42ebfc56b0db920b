/*
 * Reduced device tip row from weiget_device_1 that looks up only the network and signal views. It
 * has no tap handlers, and the other inherited tip fields are not assigned here. onMeasure passes
 * the stored width and a 40 dp pixel value to the base.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockDeviceTipWeiget;
import com.peldadex.publiclibrary.utils.Utils;

public class LockDeviceTipWeiget10 extends LockDeviceTipWeiget {
    private int width;

    public LockDeviceTipWeiget10(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    @Override
    protected void setView() {
        // Inflating into this returns this widget, so width is its measured width at that point, 0
        // if never measured.
        width = LayoutInflater.from(getContext()).inflate(R.layout.weiget_device_1, this)
                .getMeasuredWidth();
        netTipIV = (ImageView) findViewById(R.id.net_tip);
        signalLevelIV = (ImageView) findViewById(R.id.signal_level);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = Utils.dip2px(getContext(), 40);
        super.onMeasure(width, heightMeasureSpec);
    }
}
