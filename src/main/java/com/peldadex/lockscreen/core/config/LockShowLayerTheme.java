/*
 * Wraps the list of widget configurations for a lock theme's show layer.
 */
package com.peldadex.lockscreen.core.config;

import java.util.ArrayList;
import java.util.List;

public class LockShowLayerTheme {
	
	
	/**
	 * The constructor and setter replace this empty default with the caller's own list object.
	 */
	private List<LockWeigetConfig> mLockWeigetConfigs = new ArrayList<LockWeigetConfig>();
	
	
	public LockShowLayerTheme(List<LockWeigetConfig> mLockWeigetConfigs) {
		super();
		this.mLockWeigetConfigs = mLockWeigetConfigs;
	}


	public List<LockWeigetConfig> getmLockWeigetConfigs() {
		return mLockWeigetConfigs;
	}


	public void setmLockWeigetConfigs(List<LockWeigetConfig> mLockWeigetConfigs) {
		this.mLockWeigetConfigs = mLockWeigetConfigs;
	}


}
