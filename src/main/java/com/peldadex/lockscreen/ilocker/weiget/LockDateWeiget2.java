package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockDateWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;

public class LockDateWeiget2 extends LockDateWeiget {
    private int height;

    public LockDateWeiget2(Context context, LockWeigetConfig config) {
        super(context, config);
    }

    @Override
    protected void setView() {

        // Inflating into this attaches the layout and returns this widget. No measure pass has run
        // yet, so height is 0 and plays no part in measuring.
        height = LayoutInflater.from(getContext()).inflate(R.layout.weiget_date_2, this).getMeasuredHeight();
        weekTV = (TextViewPlus) findViewById(R.id.week);
        dateTV = (TextViewPlus) findViewById(R.id.date);
        // Both text views get the theme font found under fonts/.
        String fontName = "fonts/" + weigetTheme.getFont();

        setFontToView(weekTV, fontName);
        setFontToView(dateTV, fontName);

        setViewLayout();
        updateInfo();
    }

    private void setViewLayout() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs come from the parent.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
