/*
 * Slides a horizontal strip, with the pass view on the left and the show view on the right, by
 * changing its left margin. Dragging moves the margin directly. On release, horizontalEnd either
 * unlocks or tweens the strip back to rest at minus the display width, and verticalEnd may open
 * search. showPassView and hiddenPassView tween the strip to reveal or hide the pass view.
 * TO_SHOW_PASS is handled here, and every other event goes on to the child modules.
 */
package com.peldadex.lockscreen.core.view.impl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;

import com.peldadex.lockscreen.core.tween.ViewContainer;
import com.peldadex.lockscreen.core.tween.ViewContainerAccessor;
import com.peldadex.lockscreen.core.view.LockMainView;
import com.peldadex.lockscreen.core.view.LockModule;

public class HorizontalMainView extends LockMainView implements View.OnTouchListener {
	/**
	 * Margin and raw touch coordinates are captured on ACTION_DOWN; move and up measure against
	 * them.
	 */
	float startMarginX = 0;
	float touchStartRawX = 0;
	float touchStartRawY = 0;
	private LinearLayout mBackgroundLayout;
	private ViewContainer viewContainer;

	public HorizontalMainView(Context context) {
		super(context);
	}

	private void tweenAni() {
		int displayWidth = configManager.getDisplayWidth();
		Tween.to(viewContainer, ViewContainerAccessor.POSITION_X, 0.5f)
				.target(0 - displayWidth)
				.ease(Back.OUT).start(manager.getTweenManager());
	}

	@Override
	public void event2Module(LockModule.ModuleEvent event) {
		super.event2Module(event);
		// TO_SHOW_PASS is consumed here and never reaches the children; SHOW_PASS is broadcast
		// after the reveal tween has started.
		if (event == LockModule.ModuleEvent.TO_SHOW_PASS) {
			showPassView();
			manager.notificationModuleEvent(LockModule.ModuleEvent.SHOW_PASS);
		} else {
			for (int i = 0; i < lockModules.size(); i++) {
				lockModules.get(i).event2Module(event);
			}
		}
	}

	@Override
	protected void hiddenPassView() {
		int displayWidth = configManager.getDisplayWidth();
		manager.notificationModuleEvent(LockModule.ModuleEvent.HIDDE_PASS);
		Tween.to(viewContainer, ViewContainerAccessor.POSITION_X, 0.5f)
				.target(0 - displayWidth)
				.ease(Back.OUT).start(manager.getTweenManager());
		isPassViewHidden = true;
	}

	/**
	 * Works from the final margin and the drag direction. On a 1080 px display, after a right drag
	 * a margin at or below -810 snaps back and anything else unlocks. After a left drag, below
	 * -1080 snaps back; -1080 to -270 clears the unlock intent, snaps back and broadcasts
	 * HIDDE_PASS; above -270 unlocks.
	 */
	public void horizontalEnd(float mRawXSlide) {
		int displayWidth = configManager.getDisplayWidth();
		int currentMarginLeft = mLayoutParams.leftMargin;
		// A fresh container wrapping this view is made on each release, and showPassView and
		// hiddenPassView tween the same field.
		viewContainer = new ViewContainer();
		viewContainer.setView(this);
		//向右滑动
		if (mRawXSlide >= 0) {
			if (currentMarginLeft <= (0 - displayWidth * 3 / 4)) {
				tweenAni();
			} else {
				manager.unlock();
			}
			// 向左滑动
		} else {
			if (currentMarginLeft < (0 - displayWidth)) {
				tweenAni();
			} else if ((currentMarginLeft >= (0 - displayWidth))
					&& (currentMarginLeft <= (0 - displayWidth / 4))) {
				manager.clearUnlockIntent();
				tweenAni();
				manager.notificationModuleEvent(LockModule.ModuleEvent.HIDDE_PASS);
			} else {
				manager.unlock();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Parks the strip at rest right away, with the pass view scrolled off to the left, and no
		// animation.
		mLayoutParams.leftMargin = 0 -mLockPassView.getLayoutParams().width;
		isPassViewHidden = true;
		setLayoutParams(mLayoutParams);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int displayWidth = configManager.getDisplayWidth();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startMarginX = mLayoutParams.leftMargin;
			touchStartRawX = event.getRawX();
			touchStartRawY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The margin follows the finger, held between -1.1 and 0.1 display widths, for example
			// -1188 to 108 px on a 1080 px display.
			mLayoutParams.leftMargin = (int) (startMarginX + event.getRawX() - touchStartRawX);
			if (mLayoutParams.leftMargin < 0.0 - displayWidth * 1.1) {
				mLayoutParams.leftMargin = (int) (0.0 - displayWidth * 1.1);
			} else if (mLayoutParams.leftMargin > displayWidth * 0.1) {
				mLayoutParams.leftMargin = (int) (displayWidth * 0.1);
			}
			setLayoutParams(mLayoutParams);
			break;
		case MotionEvent.ACTION_UP:
			// Running tweens are stopped first, so a snap from an earlier release does not keep
			// moving the strip.
			manager.getTweenManager().killAll();
			float mRawXSlide = event.getRawX() - touchStartRawX;
			float mRawYSlide = event.getRawY() - touchStartRawY;
			horizontalEnd(mRawXSlide);
			verticalEnd(mRawXSlide, mRawYSlide);
			break;
		default:
			return false;
		}
		return true;
	}

	@Override
	protected final void setView() {
		mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(mLayoutParams);
		initCover();
		mBackgroundLayout = new LinearLayout(getContext());
		mBackgroundLayout.setOrientation(LinearLayout.HORIZONTAL);
		// 获取密码触摸显示界面 控件
		mLockPassView = moduleFactory.createLockPassView(getContext());
		lockModules.add(mLockPassView);
		mBackgroundLayout.addView(mLockPassView);

		// 获取触屏效果显示界面 控件
		mLockShowView = moduleFactory.createLockShowView(getContext());
		lockModules.add(mLockShowView);
		// 添加该控件
		mBackgroundLayout.addView(mLockShowView);

		addView(mBackgroundLayout);
		// Starting at minus the pass view's width scrolls it out of sight and leaves the show view
		// in place.
		mLayoutParams.leftMargin = 0 - mLockPassView.getLayoutParams().width;
		setOnTouchListener(this);
	}

	@Override
	protected void showPassView() {
		Tween.to(viewContainer, ViewContainerAccessor.POSITION_X, 0.5f).target(0)
				.ease(Back.OUT).start(manager.getTweenManager());
		isPassViewHidden = false;
	}

	/**
	 * A downward drag longer than 200 times the display scale opens search, but only when the pass
	 * view is fully scrolled off.
	 */
	public void verticalEnd(float mRawXSlide, float mRawYSlide) {
		// 向下滑动,打开搜索
		if (mRawYSlide > (configManager.getDisplayScale() * 200)) {
			if (mLayoutParams.leftMargin <= 0 -  mLockPassView.getLayoutParams().width) {
				manager.openSearch();
			}
		}
	}
}
