/*
 * A LockPassView whose own setView, reload, update and stop overrides all do nothing, so no PIN or
 * pattern input is added or checked here.
 */
package com.peldadex.lockscreen.core.view.impl;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.view.LockPassView;

/**
 * 无密码
 */
public class CustomPassNoneView extends LockPassView {

	public CustomPassNoneView(LockManager lockManager) {
		super(lockManager);
	}

	@Override
	protected void setView() {

	}

	@Override
	public void reload() {

	}

	@Override
	public void update() {

	}

	@Override
	public void stop() {
	}

}
