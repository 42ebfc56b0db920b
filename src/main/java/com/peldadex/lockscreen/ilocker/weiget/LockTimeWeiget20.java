/*
 * Shows hours and minutes in one text view, using the same layout and fixed size as
 * LockTimeWeiget2 but with no animations. setView inflates the layout, keeps the text view and
 * fills it once.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.publiclibrary.utils.Utils;

public class LockTimeWeiget20 extends LockTimeWeiget {

    public LockTimeWeiget20(Context context, LockWeigetConfig model) {
        super(context, model);
    }

    @Override
    protected void setView() {
        LayoutInflater.from(getContext()).inflate(R.layout.weiget_time_2, this);
        timeHM = (TextViewPlus) findViewById(R.id.time_h_m);
        updateInfo();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exact size of 3/4 of the display width plus 2 dp wide by 1/4 of the display width tall.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec((configManager.getDisplayWidth() * 3) / 4
                        + Utils.dip2px(getContext(), 2), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(configManager.getDisplayWidth() / 4, MeasureSpec.EXACTLY));
    }
}
