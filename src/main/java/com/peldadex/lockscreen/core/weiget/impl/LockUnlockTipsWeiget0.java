/*
 * A horizontal slide-to-unlock track built in code. setView lays a track image, pinned right,
 * under a draggable 45dp thumb pinned left, and the thumb's leftMargin in slideTouchBgLayoutParams
 * holds its position. onTouch moves that margin under the finger. On release, actionUp animates
 * the thumb to whichever end is nearer the three-quarter mark, commits the margin and calls
 * if2Unlock only at the far end. reload and backStart both return the margin to 0.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockUnlockTipWeiget;
import com.peldadex.publiclibrary.utils.Utils;

/**
 * 具体的滑动view
 * 
 * 
 */
public class LockUnlockTipsWeiget0 extends LockUnlockTipWeiget implements
		View.OnTouchListener {
	private Drawable slideBgDrawable;// 拖动滑动背景
	private Drawable slideTouchBgDrawable;// 触摸滑动背景
	private ImageView slideBgIV;
	private ImageView slideTouchBgIV;
	private RelativeLayout.LayoutParams slideTouchBgLayoutParams;
	public LockUnlockTipsWeiget0(LockManager lockManager,
			LockWeigetConfig lockUnlockTipsWeigetConfig) {
		super(lockManager, lockUnlockTipsWeigetConfig);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void setView() {
		getContext().obtainStyledAttributes(
				R.styleable.LockUnlockTipsWeiget0);
		slideBgDrawable = loadDrawable("slide_unlock_bg");
		slideTouchBgDrawable = loadDrawable("slide_unlock_touch_bg");
		RelativeLayout slideBgLayout = new RelativeLayout(getContext());
		// The track spans the widget's own layout width, so getLayoutParams() must already be set
		// when setView runs; its 45dp height matches the thumb.
		RelativeLayout.LayoutParams slideBgLayoutLayoutParams = new RelativeLayout.LayoutParams(
				getLayoutParams().width,
				Utils.dip2px(getContext(), 45));
		slideBgIV = new ImageView(getContext());
		
		RelativeLayout.LayoutParams slideBgLayoutParams = new RelativeLayout.LayoutParams(
				Utils.dip2px(getContext(), 45),
				Utils.dip2px(getContext(), 45));
		slideBgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		slideBgIV.setBackgroundDrawable(slideBgDrawable);
		
		slideBgLayout.addView(slideBgIV, slideBgLayoutParams);
		// Index 0 keeps the track below the thumb, which is added at index 1 and so is drawn on
		// top.
		addView(slideBgLayout, 0,slideBgLayoutLayoutParams);
		slideTouchBgIV = new ImageView(getContext());
		slideTouchBgLayoutParams = new RelativeLayout.LayoutParams(
				Utils.dip2px(getContext(), 45),
				Utils.dip2px(getContext(), 45));
		slideTouchBgIV.setScaleType(ImageView.ScaleType.FIT_XY);
		// A leftMargin of 0 is the start of the track, and the touch and animation code change
		// only this margin.
		slideTouchBgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		slideTouchBgIV.setLayoutParams(slideTouchBgLayoutParams);
		slideTouchBgIV.setImageDrawable(slideTouchBgDrawable);
		slideTouchBgIV.setOnTouchListener(this);

		addView(slideTouchBgIV,1);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		// DOWN does nothing, but returning true for it is what lets MOVE and UP reach this
		// listener.
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			int x = (int) event.getRawX(); // Map to absolute coordinate
			// Converts screen x to a thumb margin, taking the widget as centred on the display and
			// the finger as holding the thumb's middle. Example: display 720, widget 600 and thumb
			// 90 turn rawX 300 into 300 - 60 - 45 = 195.
			x = x - (mLockManager.getDisplayWidth() - getLayoutParams().width)/2
					- slideTouchBgIV.getMeasuredWidth() / 2;
			// A position outside 0 to the track length leaves the margin at its last value, so the
			// thumb stops at either end.
			if (x >= 0 && x <= getMeasuredWidth() - slideTouchBgIV.getMeasuredWidth())
				slideTouchBgLayoutParams.leftMargin = x;
			slideTouchBgIV.setLayoutParams(slideTouchBgLayoutParams);
			break;
		case MotionEvent.ACTION_UP:
			actionUp();
			break;
		default:
			// Any other action, such as CANCEL, goes to this widget's onTouchEvent and returns its
			// result.
			return super.onTouchEvent(event);
		}
		return true;
	}
	
	private void actionUp(){
		// The track length, which is the largest left margin the thumb can have.
		final int allLong =getMeasuredWidth()-slideTouchBgIV.getMeasuredWidth();
		
		Animation mAnimation;
		// Example: allLong 510 gives a threshold of 382. A margin of 400 slides 110 px forward in
		// 50 ms, and a margin of 200 slides 200 px back in 100 ms.
		if (slideTouchBgLayoutParams.leftMargin > allLong * 3/ 4) {
			mAnimation = new TranslateAnimation(0, allLong
					- slideTouchBgLayoutParams.leftMargin, 0, 0);
			mAnimation.setDuration(50);
		} else {
			mAnimation = new TranslateAnimation(0, 0
					- slideTouchBgLayoutParams.leftMargin, 0, 0);
			mAnimation.setDuration(100);
		}
		
		mAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (slideTouchBgLayoutParams.leftMargin <= allLong * 3/ 4) {
					slideTouchBgLayoutParams.leftMargin = 0;
					slideTouchBgIV.setLayoutParams(slideTouchBgLayoutParams);
				} else {
					slideTouchBgLayoutParams.leftMargin = allLong;
					slideTouchBgIV
							.setLayoutParams(slideTouchBgLayoutParams);
					if2Unlock();
				}
			}
		});
		slideTouchBgIV.startAnimation(mAnimation);
	}

	@Override
	public void reload() {
		// The thumb is reset before the base reload runs.
		slideTouchBgLayoutParams.leftMargin = 0;
		slideTouchBgIV.setLayoutParams(slideTouchBgLayoutParams);
		super.reload();
	}
	@Override
	protected void updateInfo() {
		
	}
	@Override
	public void backStart() {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				// Measured sizes are read when the runnable runs, 50 ms after the call.
				final int allLong = getMeasuredWidth()
						- slideTouchBgIV.getMeasuredWidth();
				// Moving left by a full track length and then setting the margin to 0 leaves the
				// thumb at the start wherever it was.
				final Animation mAnimation = new TranslateAnimation(0, 0 - allLong,
						0, 0);
				mAnimation.setDuration(100);
				mAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						slideTouchBgLayoutParams.leftMargin = 0;
						slideTouchBgIV
								.setLayoutParams(slideTouchBgLayoutParams);
					}
				});
				slideTouchBgIV.startAnimation(mAnimation);
			}
		}, 50);
		
	}
}
