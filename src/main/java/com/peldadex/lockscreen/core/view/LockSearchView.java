/*
 * Base for the pull-down search layer, sized to the display. Other layers read and move its
 * topMargin, which ranges from minus getTopHeight up to 0.
 */
package com.peldadex.lockscreen.core.view;

import android.widget.RelativeLayout;

import com.peldadex.lockscreen.core.LockManager;

public abstract class LockSearchView extends LockModuleView{

	public LockSearchView(LockManager mLockManager) {
		super(mLockManager);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				mLockManager.getDisplayWidth(), mLockManager.getDisplayHeight());
		setLayoutParams(p);
		setView(); // 加载组件
	}
	/**
	 * 数据层控制widget显示
	 */
	public abstract void show();
	/**
	 * 数据层控制widget隐藏
	 */
	public abstract void hidden();
	/**
	 * 获取搜索页高度
	 * @return
	 */
	public abstract int getTopHeight();
}
