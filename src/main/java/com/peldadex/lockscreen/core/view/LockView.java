/*
 * Base for the top-level container; it handles its own touches as a View.OnTouchListener and
 * builds its child layers in setView.
 */
package com.peldadex.lockscreen.core.view;

import android.view.View;

import com.peldadex.lockscreen.core.LockManager;

/**
 * 主控制层 包含后台显示
 * 
 */
public abstract class LockView extends LockModuleView implements View.OnTouchListener{

	public LockView(LockManager mLockManager) {
		super(mLockManager);
		setView(); // 加载相关的view组件
	}

}
