/*
 * Shows a text image produced by ColorfulWord, drawn with the configured custom font, in an
 * ImageView inflated from its own layout. The whole view is built in the constructor, which needs
 * the context to be an Activity because of the cast, and changeTypeface rebuilds the bitmap when
 * the custom font changes.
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
import com.peldadex.lockscreen.utils.ColorfulWord;

public class TextPlugColorfulWord extends TextPlug {

    protected ColorfulWord cfw;
    private ImageView mImageView;

    public TextPlugColorfulWord(Context context, LockWeigetConfig config) {
        super(context, config);
        cfw = new ColorfulWord((Activity) getContext(), context.getResources().getDrawable(R.drawable.default_color));
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.text_plug_colorful_word, null);
        mImageView = (ImageView) mView.findViewById(R.id.colorful_img);
        mImageView.setImageBitmap(cfw.setFont(manager.getConfigManager().getCustomFontPath()).generateBitmap());
        addView(mView);
    }

    /**
     * 自定义字体改变后执行
     */
    @Override
    protected void changeTypeface() {
        // Reuses the same ColorfulWord instance, regenerating its bitmap with the current font
        // path before redrawing.
        mImageView.setImageBitmap(cfw.setFont(manager.getConfigManager().getCustomFontPath()).generateBitmap());
        mImageView.invalidate();
    }

    @Override
    protected void setView() {
    }

}
