/*
 * Shows a split-word text image from SplitWordBitmap in an ImageView inflated from its layout, all
 * built in the constructor, which casts the context to Activity. The text colour is chosen once
 * from the theme and reused when changeTypeface regenerates the bitmap for a new custom font.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.TextPlug;
import com.peldadex.lockscreen.utils.SplitWordBitmap;

/**
 * 锁屏拆分文字样式
 */
public class TextPlugSplitWord extends TextPlug {

    protected SplitWordBitmap swb;
    private ImageView mImageView;
    private int color;

    public TextPlugSplitWord(Context context, LockWeigetConfig config) {
        super(context, config);
        swb = new SplitWordBitmap((Activity) getContext());
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.text_plug_split_word, null);
        mImageView = (ImageView) mView.findViewById(R.id.split_img);
        // A lock menu value of "2" selects opaque black, and any other value, null included, gives
        // opaque white.
        if ("2".equals(theme.getLockmenu()))
            color = 0xff000000;
        else
            color = 0xffffffff;
        // The one colour is used for both background and upper colour, and the same custom font
        // path is passed for both font arguments.
        mImageView.setImageBitmap(swb.setBgColor(color).setUpColor(color)
                .setFont(manager.getConfigManager().getCustomFontPath(), manager.getConfigManager().getCustomFontPath())
                .generateBitmap());
        addView(mView);
    }

    /**
     * 自定义字体改变后执行
     */
    @Override
    protected void changeTypeface() {
        // Uses the colour stored by the constructor, so it is not recomputed from the theme here.
        mImageView.setImageBitmap(swb.setBgColor(color).setUpColor(color)
                .setFont(manager.getConfigManager().getCustomFontPath(), manager.getConfigManager().getCustomFontPath())
                .generateBitmap());
        mImageView.invalidate();
    }

    @Override
    protected void setView() {
    }
}
