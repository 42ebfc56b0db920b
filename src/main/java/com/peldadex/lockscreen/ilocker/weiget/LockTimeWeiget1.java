/*
 * Draws an analog clock whose dial and three hands are bitmaps loaded through the theme's image
 * loader. setView builds the clock as a square as wide as the display and starts the four image
 * loads before adding it to the widget. Each load has its own listener that hands the finished
 * bitmap to one part of the clock, so the parts may appear in any order.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.config.date.LockImageLoader;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.view.AnalogClock;
import com.peldadex.publiclibrary.utils.Utils;

public class LockTimeWeiget1 extends LockTimeWeiget {

	public LockTimeWeiget1(Context context, LockWeigetConfig model) {
		super(context, model);
	}

	@Override
	protected void setView() {
		// getContext() is cast to Activity here, so this widget must be created with an Activity
		// context or the cast throws.
		final AnalogClock analogClock = new AnalogClock(getContext());
		System.out.println(Utils.getDisplayWidth((Activity) getContext()));
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				Utils.getDisplayWidth((Activity) getContext()),
				Utils.getDisplayWidth((Activity) getContext()));
		analogClock.setLayoutParams(params);
		// Loads are started before the clock is added; the listeners hold the clock itself, so
		// they work whichever happens first.
		initImage(analogClock);
		addView(analogClock);
		// Refreshes the time once after the clock is in place.
		updateInfo();
	}

	/**
	 * Measures as a square whose sides equal the display width.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = configManager.getDisplayWidth();
		super.onMeasure(width, width);
	}

	/**
	 * Builds candidate paths from the theme name, this widget's type and skin, and the file name,
	 * then asks the loader to try them for one image.
	 */
	private void displayImage(String imageName,
			LockImageLoader.LockImageLoadingListener loadingListener) {
		String[] urls = LockImageLoader.compoundPath(theme.getName(), weigetTheme.getType(),
				weigetTheme.getSkin(), imageName);
		imageLoader.loadImage(loadingListener, urls);
	}

	private void initImage(final AnalogClock analogClock) {
		displayImage("bg_clock_bg.png", new LockImageLoader.LockImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				if (analogClock != null) {
					analogClock.setDial(loadedImage);
				}
			}
		});
		displayImage("bg_clock_hour_hand.png", new LockImageLoader.LockImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				if (analogClock != null) {
					analogClock.setHourHand(loadedImage);
				}
			}
		});
		displayImage("bg_clock_minute_hand.png", new LockImageLoader.LockImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				if (analogClock != null) {
					analogClock.setMinuteHand(loadedImage);
				}
			}
		});
		displayImage("bg_clock_second_hand.png",
				new LockImageLoader.LockImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						if (analogClock != null) {
							analogClock.setSecondsHand(loadedImage);
						}
					}
				});
	}
}
