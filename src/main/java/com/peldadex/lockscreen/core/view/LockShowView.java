/*
 * Base for the widget layer, sized to the full display, with hooks for its cover color, an upward
 * swipe and a jump animation.
 */
package com.peldadex.lockscreen.core.view;

import android.widget.RelativeLayout;

import com.peldadex.lockscreen.core.LockManager;

/**
 * widget 层
 * 
 */
public abstract class LockShowView extends LockModuleView{

	public LockShowView(LockManager mLockManager) {
		super(mLockManager);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				mLockManager.getDisplayWidth(), mLockManager.getDisplayHeight());
		setLayoutParams(p);
		setView(); // 加载组件
	}
	/**
	 * 控制widgetcover颜色值
	 * @param color
	 */
	public abstract void updateCover(int color);
	/**
	 * 上滑屏幕
	 */
	public abstract void up();
	/**
	 * 控制跳转
	 */
	public abstract void jump();
	
}
