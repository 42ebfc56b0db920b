/*
 * Base for the background layer. The constructor sizes the layout to the full display and then
 * calls setView, so subclasses build their children there. bgBgs is already set by the time
 * setView runs.
 */
package com.peldadex.lockscreen.core.view;

import android.widget.RelativeLayout;

import com.peldadex.lockscreen.core.LockManager;

/**
 * 背景layout
 * 
 */
public abstract class LockBackgroundView extends LockModuleView {

	protected String[] bgBgs = {"default_bg_0","default_bg_1","default_bg_2"}; // 背景图,根据index调用
	
	public LockBackgroundView(LockManager mLockManager) {
		super(mLockManager);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				mLockManager.getDisplayWidth(), mLockManager.getDisplayHeight());
		setLayoutParams(p);
		setView(); // 加载组件
	}
}
