/*
 * Draws the lock-screen background as two full-display children: a centre-cropped image with a
 * plain cover view above it. stop swaps the image for a random entry of bgBgs, and reload sets the
 * cover color. update reads the main layer's horizontal offset to compute a 0..1 factor, but only
 * while the search layer sits at its top limit.
 */
package com.peldadex.lockscreen.core.view.impl;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.core.config.date.LockResourceLoader;
import com.peldadex.lockscreen.core.view.LockBackgroundView;

public class CustomLockBackgroundView extends LockBackgroundView {

	private ImageView bgIV; // 背景图
	private View coverView; // 背景覆盖图
	private Bitmap bgBitmap;
	
	public CustomLockBackgroundView(LockManager mLockManager) {
		super(mLockManager);
	}

	@Override
	protected void setView() {
		bgIV = new ImageView(getContext());
		bgIV.setLayoutParams(new ViewGroup.LayoutParams(
				mLockManager.getDisplayWidth(), mLockManager.getDisplayHeight()));
		bgIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// This drawable stays in place until setBg swaps in a loaded bitmap.
		bgIV.setImageResource(R.drawable.default_bg_0);
		this.addView(bgIV);
		
		coverView = new View(getContext());
		coverView.setLayoutParams(new ViewGroup.LayoutParams(
				mLockManager.getDisplayWidth(), mLockManager.getDisplayHeight()));
		this.addView(coverView);
	}
	
	/**
	 * 调整背景参数
	 * @param point
	 */
	private void updateBackView(float point) {
		point = formatPoint(point);
	}
	/**
	 * 
	 * @param index of bg in bgBgs
	 */
	private void setBg(int index){
		// Any out-of-range index, negative or too large, falls back to the first background.
		if (index >= bgBgs.length || index < 0){
			index = 0;
		}
		bgBitmap = loadBitmap(bgBgs[index]);
		bgIV.setImageBitmap(bgBitmap);
	}
	private void setRandomBg(){
		// Math.random returns a value in [0,1), so with three names the index is 0, 1 or 2 and
		// never equals the length.
		int i = (int) (Math.random() * bgBgs.length); // index smaller than the array length 
		setBg(i);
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
	
	private Bitmap loadBitmap(String bg) {
		// Loads the named image from the "bg" group of the current config name; the trailing true
		// is passed through to the loader.
		return LockResourceLoader.getInstance().loadBitmap(LockConfig.getLockConfig().getLockAllConfig().getName(), "bg", null, bg, true);
	}

	@Override
	public void update() {
		// Acts only when the search layer's topMargin is at or above minus its top height.
		if( ((RelativeLayout.LayoutParams)mLockManager.getLockSearchView().getLayoutParams()).topMargin <= 0-mLockManager.getLockSearchView().getTopHeight() ){
			int leftMargin = mLockManager.getLockMainView().getLayoutParams().leftMargin;
			// Example: with leftMargin -540 and a width of 1080, percent is 0.5, so pt is 0.5; a
			// leftMargin of 0 gives pt 1.
			float percent = Math.abs((float)leftMargin/mLockManager.getDisplayWidth());
			float pt = 1-percent;	// 1 ~~~~~~>0
			updateBackView(pt);
		}
	}

	@Override
	public void stop() {
		// Each stop picks a new random background for the next time the lock screen shows.
		setRandomBg();
	}

	@Override
	public void reload() {
		coverView.setBackgroundColor(0x19000000);
	}

}
