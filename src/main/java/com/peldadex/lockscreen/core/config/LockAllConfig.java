/*
 * Plain holder for one theme's lock configuration: an id and a name, the main style and font
 * settings, the password configurations keyed by kind, and the widget layout settings. LockConfig
 * fills one through LockConfigLoader.loadConfig when it is built.
 */
package com.peldadex.lockscreen.core.config;

import java.util.Map;

public class LockAllConfig {

	private String id;
	private String name;
	private LockMainConfig mLockMainConfig;
	/**
	 * Keyed by password kind; the getters below read the "pin" and "line" entries.
	 */
	private Map<String, LockPassConfig> mLockPassConfigs;
	private LockShowConfig mLockShowConfig;

	public LockAllConfig() {
	}

	public LockAllConfig(String id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * The map and the config objects are stored by reference, so later changes to them through the
	 * caller's references show up here.
	 */
	public LockAllConfig(String id, String name, LockMainConfig mLockMainConfig, Map<String, LockPassConfig> mLockPassConfigs,
			LockShowConfig mLockShowConfig) {
		super();
		this.id = id;
		this.name = name;
		this.mLockMainConfig = mLockMainConfig;
		this.mLockPassConfigs = mLockPassConfigs;
		this.mLockShowConfig = mLockShowConfig;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public LockMainConfig getLockMainConfig() {
		return mLockMainConfig;
	}

	public void setLockMainConfig(LockMainConfig mLockMainConfig) {
		this.mLockMainConfig = mLockMainConfig;
	}

	public Map<String, LockPassConfig> getLockPassConfigs() {
		return mLockPassConfigs;
	}

	public void setLockPassConfigs(Map<String, LockPassConfig> mLockPassConfigs) {
		this.mLockPassConfigs = mLockPassConfigs;
	}

	/**
	 * Throws NullPointerException if the map was never set, as with the no-argument and
	 * two-argument constructors, and returns null when the map has no "pin" entry.
	 */
	public LockPassConfig getLockPassPinConfig() {
		return mLockPassConfigs.get("pin");
	}

	public LockPassConfig getLockPassLineConfig() {
		return mLockPassConfigs.get("line");
	}

	public LockShowConfig getLockShowConfig() {
		return mLockShowConfig;
	}

	public void setLockShowConfig(LockShowConfig mLockShowConfig) {
		this.mLockShowConfig = mLockShowConfig;
	}
}
