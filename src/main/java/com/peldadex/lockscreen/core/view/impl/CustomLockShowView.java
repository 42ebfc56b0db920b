/*
 * Builds the widget layer as a stack: jumpCover at the bottom holds the widgets marked as jump
 * widgets, the other widgets sit directly above it, and mainCover sits on top of them all. update
 * darkens mainCover from 0 up to an alpha of 0x99 as the search layer is pulled down. jump shakes
 * jumpCover upward, and the unlock callback from the unlock-tip widget goes to the main layer's
 * unLockFilter.
 */
package com.peldadex.lockscreen.core.view.impl;

import android.annotation.SuppressLint;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.view.LockShowView;
import com.peldadex.lockscreen.core.weiget.LockUnlockTipWeiget;
import com.peldadex.lockscreen.core.weiget.LockWeiget;

@SuppressLint("NewApi")
public class CustomLockShowView extends LockShowView implements OnSlideUnlockCallBack {

	private RelativeLayout jumpCover;
	private RelativeLayout mainCover;
	public CustomLockShowView(LockManager mLockManager) {
		super(mLockManager);
	}

	@Override
	protected void setView() {
		jumpCover = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams jumpParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(jumpCover, jumpParam);
		// Later children draw above earlier ones, so the order of the addView calls here fixes the
		// stacking order.
		for(LockWeiget w : mLockManager.getWeigets()){
			if(w instanceof LockUnlockTipWeiget){
				((LockUnlockTipWeiget)w).setOnSlideUnlockCallBack(this);
			}
			if(!w.getLockWeigetConfig().isJump()){
				this.addView(w);
			} else {
				jumpCover.addView(w);
			}
		}
		mainCover = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams mainParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(mainCover, mainParam);
	}
	
	public void updataCover(float point) {
		point = formatPoint(point);
		// Puts (int)(0x99 * point) into the alpha byte of black; for example, point 0.75 gives 114
		// = 0x72, which is 0x72000000, and point 1 gives 0x99000000.
		mainCover.setBackgroundColor(((int)(0x99 * point)) * 0x1000000);
	}
	
	/**
	 * 调整point 为0到1
	 * @param point
	 * @return
	 */
	private float formatPoint(float point) {
		if (point < 0.0f) {
			point = 0.0f;
		} else if (point > 1.0f) {
			point = 1.0f;
		}
		return point;
	}
	
	@Override
	public void reload() {
		
	}

	@Override
	public void update() {
		RelativeLayout.LayoutParams p  = (RelativeLayout.LayoutParams)mLockManager.getLockSearchView().getLayoutParams();
		// topMargin runs from -topHeight to 0, so pt runs from 0 to 1; for example, with a
		// topMargin of -100 and a top height of 400, pt is 0.75.
		float pt = 1+(float)p.topMargin/mLockManager.getLockSearchView().getTopHeight();
		updataCover(pt);
	}

	@Override
	public void updateCover(int color) {
		// Sets the raw ARGB color, unlike updataCover, which builds one from a 0..1 factor.
		mainCover.setBackgroundColor(color);
	}

	@Override
	public void stop() {
		
	}

	@Override
	public void unlock() {
		// 确定是解锁处理方法
		mLockManager.getLockMainView().unLockFilter();
	}

	@Override
	public void jump() { // 跳转动画
		TranslateAnimation translateAnimation = 
		new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.075f);
		Interpolator interpolator = new Interpolator(){
			@Override
			public float getInterpolation(float input) {
				// The first 70% of the run follows one sine curve, and the rest follows a faster
				// sine with a fifth of the amplitude, giving a small rebound before it settles.
				return input < 0.7 ? (float)Math.sin(4.48799f * input) : (float)Math.sin((input - 0.7f) * 20f) / 5;
			}
		};
		translateAnimation.setInterpolator(interpolator);
		translateAnimation.setDuration(600);
		jumpCover.startAnimation(translateAnimation);
	}

	@Override
	public void up() {
		
	}
}
