/*
 * Shows the time from a single text view in a layout that takes the full display size; the text is
 * filled by the inherited updateInfo. setView inflates the layout, keeps the view and fills it
 * once.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;

public class LockTimeWeiget5 extends LockTimeWeiget {

    public LockTimeWeiget5(Context context, LockWeigetConfig model) {
        super(context, model);
    }

    @Override
    protected void setView() {
        LayoutInflater.from(getContext()).inflate(R.layout.weiget_time_5, this);
        timeHM = (TextViewPlus) findViewById(R.id.time_h_m);
        updateInfo();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and measures exactly to the display width and height.
        super.onMeasure(MeasureSpec.makeMeasureSpec(configManager.getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(configManager.getDisplayHeight(), MeasureSpec.EXACTLY));
    }
}
