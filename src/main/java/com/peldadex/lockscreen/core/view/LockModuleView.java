/*
 * Common base of every lock-screen layer. It holds the LockManager and builds the layout on the
 * manager's activity context. Subclasses call setView from their constructors, and LockManager
 * drives them afterwards through update, reload and stop.
 */
package com.peldadex.lockscreen.core.view;

import android.widget.RelativeLayout;

import com.peldadex.lockscreen.core.LockManager;

public abstract class LockModuleView extends RelativeLayout{
	
	protected LockManager mLockManager; // 锁管理器
	
	public LockModuleView(LockManager mLockManager) {
		super(mLockManager.getActivity());
		this.mLockManager = mLockManager;
	}
	
	protected abstract void setView();
	
	public abstract void update();
	
	public abstract void reload();
	
	public abstract void stop();

	/**
	 * 获取参数 类型 RelativeLayout.LayoutParams
	 * @return
	 */
	public RelativeLayout.LayoutParams getRelLayoutParams(){
		// Goes through super so that subclasses which override getLayoutParams still get the
		// params the view really holds; the cast fails if those are not RelativeLayout params.
		return (RelativeLayout.LayoutParams)super.getLayoutParams();
	}
	
}
