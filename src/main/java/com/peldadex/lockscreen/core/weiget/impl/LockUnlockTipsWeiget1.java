/*
 * An unlock tip that inflates R.layout.weiget_unlocktip_0 into itself and has no touch handling;
 * updateInfo and backStart do nothing.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.view.LayoutInflater;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockUnlockTipWeiget;

/**
 * 从布局文件加载的解锁提示
 * 
 * 
 */
public class LockUnlockTipsWeiget1 extends LockUnlockTipWeiget {
	
	public LockUnlockTipsWeiget1(LockManager lockManager,
			LockWeigetConfig tipsWeigetConfig) {
		super(lockManager, tipsWeigetConfig);
	}

	@Override
	protected void setView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Passing this as the root attaches the inflated views directly as children of the widget.
		inflater.inflate(R.layout.weiget_unlocktip_0, this);
	}

	@Override
	protected void updateInfo() {
		
	}

	@Override
	public void backStart() {

	}

}
