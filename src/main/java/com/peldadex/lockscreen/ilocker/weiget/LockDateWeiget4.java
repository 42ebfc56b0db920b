/*
 * Date widget sized to about half the display. Its weiget_date_4 row is half of configManager's
 * display width plus 2 dp, and the widget measures exactly that wide and exactly 40 dp tall.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockDateWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.publiclibrary.utils.Utils;

public class LockDateWeiget4 extends LockDateWeiget {
    /**
     * Stays 0 until setView runs, so an earlier measure pass gets an exact width of 0.
     */
    private int viewWidth = 0;

    public LockDateWeiget4(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    @Override
    protected void setView() {

        // Integer division truncates first: a display width of 1081 gives 540, plus 2 dp in
        // pixels.
        viewWidth = configManager.getDisplayWidth() / 2 + Utils.dip2px(getContext(), 2);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.weiget_date_4, null);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, rl);

        weekTV = (TextViewPlus) findViewById(R.id.week);
        dateTV = (TextViewPlus) findViewById(R.id.date);
        updateInfo();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exactly 40 dp in pixels, whatever height the parent offers or the content needs.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Utils.dip2px(getContext(), 40), MeasureSpec.EXACTLY);
        // viewWidth, a fixed pixel count, replaces the parent's width spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
