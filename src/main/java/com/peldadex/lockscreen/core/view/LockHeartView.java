/*
 * Base for full-screen lock views that never jump: both the layout params and every measure pass
 * fix the view to the configured display size.
 */
package com.peldadex.lockscreen.core.view;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class LockHeartView extends LockModuleView {

    public LockHeartView(Context context) {
        super(context);
        setLayoutParams(new RelativeLayout.LayoutParams(configManager.getDisplayWidth(),configManager.getDisplayHeight()));
    }

    @Override
    public boolean isJump() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are replaced with EXACTLY at the display size, so what the parent offers has
        // no effect.
        super.onMeasure(MeasureSpec.makeMeasureSpec(configManager.getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(configManager.getDisplayHeight(), MeasureSpec.EXACTLY));
    }
}
