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

/**
 * Two 40dp circles stacked at a 10dp offset: a still inner one and an outer copy that pulses
 * around it.
 */
public class CircleView extends RelativeLayout {
	

	private Drawable circle;

	public void setCircle(Bitmap bitmap) {
		circle = new BitmapDrawable(bitmap);
		// Both circles were given their drawable when the view was built.
		for (int i = 0; i < getChildCount(); i++) {
			((ImageView) getChildAt(i)).setImageDrawable(circle);
		}
	}

	private ImageView in_iv;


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
		
		in_iv = new ImageView(getContext());
		
		if (circle == null) {
		    circle = getResources().getDrawable(R.drawable.slide_unlock_touch_bg);
		}
		
		in_iv.setImageDrawable(circle);
		LayoutParams params = new LayoutParams(Utils.dip2px(getContext(), 40),Utils.dip2px(getContext(), 40));
		params.leftMargin = Utils.dip2px(getContext(), 10);
		params.topMargin = Utils.dip2px(getContext(), 10);
		in_iv.setLayoutParams(params);
		addView(in_iv);
		
		
		
		
		// Same drawable, size and margins as in_iv, so it sits exactly over it; added after in_iv,
		// so it draws on top.
		ImageView out_iv = new ImageView(getContext());
		out_iv.setImageDrawable(circle);
		LayoutParams params2 = new LayoutParams(Utils.dip2px(getContext(), 40),Utils.dip2px(getContext(), 40));
		params2.leftMargin = Utils.dip2px(getContext(), 10);
		params2.topMargin = Utils.dip2px(getContext(), 10);
		out_iv.setLayoutParams(params2);

        // true makes both child animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
		// Grows from 1x to 1.4x about its own centre, so 40dp becomes 56dp and stays centred.
		ScaleAnimation sc = new ScaleAnimation(1,1.4f,1,1.4f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		sc.setDuration(1000);
		sc.setRepeatCount(1000);
		set.addAnimation(sc);

		// Fades from 50% to 5% over the same second, so the ring is faintest at full size; 1000
		// repeats give 1001 runs, about 1001 seconds.
		AlphaAnimation alp = new AlphaAnimation(0.5f,0.05f);
		alp.setDuration(1000);
		alp.setRepeatCount(1000);
		set.addAnimation(alp);
		out_iv.startAnimation(set);
		addView(out_iv);
	}

}
