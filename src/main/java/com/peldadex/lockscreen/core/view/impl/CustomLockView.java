/*
 * Root container that stacks the background, main and search layers and turns raw touches into
 * gesture deltas. On ACTION_DOWN it records the start point and calls start on each registered
 * OnLockListener. Every later move or up event passes the offset from that start point to move or
 * end.
 */
package com.peldadex.lockscreen.core.view.impl;

import android.view.MotionEvent;
import android.view.View;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.view.LockView;

public class CustomLockView extends LockView {
	
	private float startX;
	private float startY;

	public CustomLockView(LockManager mLockManager) {
		super(mLockManager);
	}
	/**
	 * Child indices set the drawing order: the background is drawn first and the search layer
	 * last, above the main layer.
	 */
	@Override
	protected void setView() {
		// 主背景界面
		addView(mLockManager.getLockBackgroundView(), 0);
		// 主视图
		addView(mLockManager.getLockMainView(), 1);
		// 附加视图
		addView(mLockManager.getLockSearchView(), 2);
		// 主视图监听器
		setOnTouchListener(this);
	}

	@Override
	public void update() {
		// 没有用到
	}

	@Override
	public void reload() {
		// 没用
	}

	/**
	 * 获取触屏坐标和滑动轨迹并传递给所有的监听器处理
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// These are kept so that each later event can report its distance from the touch-down
			// point and not from the previous event.
			startX = event.getX();
			startY = event.getY();
			for (int i = 0; i < mLockManager.getOnLockListeners().size(); i++) {
				mLockManager.getOnLockListeners().get(i).start(startX, startY);
			}
			break;
		case MotionEvent.ACTION_UP:
			for (int i = 0; i < mLockManager.getOnLockListeners().size(); i++) {
				// For example, going down at (100, 200) and up at (400, 180) calls end(300, -20).
				mLockManager.getOnLockListeners().get(i).end(event.getX()-startX,event.getY()-startY);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < mLockManager.getOnLockListeners().size(); i++) {
				mLockManager.getOnLockListeners().get(i).move(event.getX()-startX,event.getY()-startY);
			}
			break;
		}
		// Returning false does not consume the event, so it still goes on to the view's own touch
		// handling.
		return false;
	}

	@Override
	public void stop() {
		//没用
	}

}
