/*
 * Shows a pulsing touch marker made of two identical 40 dp images stacked 10 dp in from the
 * top-left corner. The lower image stays still, while the upper one grows to 1.4 times its size
 * about its centre and fades from 0.5 to 0.05 alpha each second. Every constructor calls setView,
 * and setCircle later swaps the image on both.
 */
package com.peldadex.lockscreen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.publiclibrary.utils.Utils;

public class CircleView extends RelativeLayout {
	

	/**
	 * Shared by both images. It is still null whenever setView runs from a constructor, so a new
	 * view always starts with the slide_unlock_touch_bg resource.
	 */
	private Drawable circle;

	/**
	 * Each child must be an ImageView; setView adds only ImageViews.
	 */
	public void setCircle(Bitmap bitmap) {
		circle = new BitmapDrawable(bitmap);
		// Both circles were given their drawable when the view was built.
		for (int i = 0; i < getChildCount(); i++) {
			((ImageView) getChildAt(i)).setImageDrawable(circle);
		}
	}

	private ImageView inIV;


	public CircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setView();
	}
	
	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setView();
	}
	
	public CircleView(Context context) {
		super(context);
		setView();
	}
	
	@SuppressWarnings("deprecation")
	private void setView() {
		
		inIV = new ImageView(getContext());
		
		if (circle == null) {
		    circle = getResources().getDrawable(R.drawable.slide_unlock_touch_bg);
		}
		
		inIV.setImageDrawable(circle);
		LayoutParams params = new LayoutParams(Utils.dip2px(getContext(), 40),Utils.dip2px(getContext(), 40));
		// The margins leave room for the pulse: at 1.4 times, a 40 dp image is 56 dp, spreading 8
		// dp past each edge, which the 10 dp left and top margins absorb.
		params.leftMargin = Utils.dip2px(getContext(), 10);
		params.topMargin = Utils.dip2px(getContext(), 10);
		inIV.setLayoutParams(params);
		addView(inIV);
		
		
		
		
		// Same drawable, size and margins as inIV, so it sits exactly over it; added after inIV,
		// so it draws on top.
		ImageView outIV = new ImageView(getContext());
		outIV.setImageDrawable(circle);
		LayoutParams outParams = new LayoutParams(Utils.dip2px(getContext(), 40),Utils.dip2px(getContext(), 40));
		outParams.leftMargin = Utils.dip2px(getContext(), 10);
		outParams.topMargin = Utils.dip2px(getContext(), 10);
		outIV.setLayoutParams(outParams);

        AnimationSet set = new AnimationSet(true);
		ScaleAnimation scale = new ScaleAnimation(1,1.4f,1,1.4f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(1000);
		// 1000 repeats of a 1000 ms cycle run the pulse for about 1001 seconds, near 17 minutes,
		// before it stops.
		scale.setRepeatCount(1000);
		set.addAnimation(scale);

		AlphaAnimation alpha = new AlphaAnimation(0.5f,0.05f);
		alpha.setDuration(1000);
		alpha.setRepeatCount(1000);
		set.addAnimation(alpha);
		outIV.startAnimation(set);
		addView(outIV);
	}

}
