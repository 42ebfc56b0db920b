/*
 * Date widget whose weiget_date_0 row is sized from the inherited dw: four fifths of dw plus 4 dp
 * wide, and exactly 40 dp tall. It sits over a translucent background, and the inherited
 * updateInfo fills its text.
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

public class LockDateWeiget0 extends LockDateWeiget {
    /**
     * Stays 0 until setView runs, so a measure pass before then gets an exact width of 0.
     */
    private int viewWidth = 0;

    public LockDateWeiget0(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    @Override
    protected void setView() {
        // Multiplies before dividing, so integer division truncates only once: dw 1001 gives 4004
        // / 5 = 800, plus 4 dp in pixels.
        viewWidth = dw * 4 / 5 + Utils.dip2px(getContext(), 4);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.weiget_date_0, null);
        // ARGB value whose alpha of 0x66 out of 0xFF leaves the row partly see-through.
        view.setBackgroundColor(0x66FFFFEE);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, rl);

        weekTV = (TextViewPlus) findViewById(R.id.week);
        dateTV = (TextViewPlus) findViewById(R.id.date);
        updateInfo();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Utils.dip2px(getContext(), 40), MeasureSpec.EXACTLY);
        // The width set in setView is used, so the parent's width spec is ignored.
        super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
