/*
 * Wraps a theme's list of LockWeigetConfig entries. The list is held and returned by reference, so
 * changes made through the getter also change this object.
 */
package com.peldadex.lockscreen.core.config;

import java.util.ArrayList;
import java.util.List;

public class LockShowConfig {

	/**
	 * This empty initial list is always replaced by the constructor's argument, which may be null.
	 */
	private List<LockWeigetConfig> mLockWeigetConfigs = new ArrayList<LockWeigetConfig>();

	public LockShowConfig(List<LockWeigetConfig> mLockWeigetConfigs) {
		this.mLockWeigetConfigs = mLockWeigetConfigs;
	}

	public List<LockWeigetConfig> getmLockWeigetConfigs() {
		return mLockWeigetConfigs;
	}

	public void setmLockWeigetConfigs(List<LockWeigetConfig> mLockWeigetConfigs) {
		this.mLockWeigetConfigs = mLockWeigetConfigs;
	}

}
