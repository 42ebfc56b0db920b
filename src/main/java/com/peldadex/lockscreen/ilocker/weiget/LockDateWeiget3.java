/*
 * Date widget that adds weiget_date_3 at a width 2 dp wider than configManager's display width,
 * then fills its text with the inherited updateInfo.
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

public class LockDateWeiget3 extends LockDateWeiget {
    /**
     * Holds the child row's width in pixels; it stays 0 until setView runs.
     */
    private int viewWidth = 0;

    public LockDateWeiget3(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    @Override
    protected void setView() {
        // Example: a display width of 1080 gives 1080 plus 2 dp in pixels, so the row is wider
        // than the reported display width.
        viewWidth = configManager.getDisplayWidth() + Utils.dip2px(getContext(), 2);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.weiget_date_3, null);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, rl);

        // Both ids must be in weiget_date_3; a missing one leaves its field null.
        weekTV = (TextViewPlus) findViewById(R.id.week);
        dateTV = (TextViewPlus) findViewById(R.id.date);
        updateInfo();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = Utils.dip2px(getContext(), 40);
        // The parent's width spec is passed through, and viewWidth plays no part in measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void setViewLayout() {
    }
}
