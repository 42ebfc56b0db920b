/*
 * Builds the pattern view for the settings screen by handing LocusPassWordView five drawables
 * decoded from the app's resources when it is constructed, so no caller has to set its pictures.
 */
package com.peldadex.lockscreen.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.zenritec.lockscreen.plugin.android_l.R;

/**
 * The pattern view of the settings: LocusPassWordView with the app's own pictures, so the pattern it
 * saves is the one the lock screen checks.
 */
public class LocusPassWordViewSetting extends LocusPassWordView {

	public LocusPassWordViewSetting(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Each view built decodes its own five bitmaps from resources, and their order has to
		// match the parameters of the parent's setBitmap.
		setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.locus_line_error),
				BitmapFactory.decodeResource(getResources(), R.drawable.locus_line),
				BitmapFactory.decodeResource(getResources(), R.drawable.locus_round_click_error),
				BitmapFactory.decodeResource(getResources(), R.drawable.locus_round_click),
				BitmapFactory.decodeResource(getResources(), R.drawable.locus_round_original));
	}
}
