/*
 * Describes one lock theme: its id and name, a lockmenu string, a cover colour, and the
 * configurations of its main, password and show layers. Password layers sit in a map keyed by
 * LockPassLayerTheme.PIN and LINE. Objects are filled by a constructor or by setters, and any
 * field not set stays null.
 */
package com.peldadex.lockscreen.core.config;

import android.graphics.Color;

import java.util.Map;

public class LockTheme {

	private String id;
	private String name;
	private String lockmenu;

	/**面的封面背景颜色，如#FFFFFF*/
	private String cover;
	private LockMainLayerTheme mLockMainConfig;

	private Map<String, LockPassLayerTheme> mLockPassConfigs;

	private LockShowLayerTheme mLockShowConfig;

	public LockTheme() {
	}

	public LockTheme(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public LockTheme(String id, String name,
			LockMainLayerTheme lockMainConfig,
			Map<String, LockPassLayerTheme> lockPassConfigs,
			LockShowLayerTheme lockShowConfig) {
		this.id = id;
		this.name = name;
		this.mLockMainConfig = lockMainConfig;
		this.mLockPassConfigs = lockPassConfigs;
		this.mLockShowConfig = lockShowConfig;
	}

	public int getCover() {
		// The colour text is parsed on each call, e.g. "#FFFFFF" gives 0xFFFFFFFF.
		// Color.parseColor throws if the text is unset or is not a colour.
		return Color.parseColor(cover);
	}

	public String getId() {
		return id;
	}

	public LockMainLayerTheme getLockMainConfig() {
		return mLockMainConfig;
	}

	public Map<String, LockPassLayerTheme> getLockPassConfigs() {
		return mLockPassConfigs;
	}

	public LockPassLayerTheme getLockPassLineConfig() {
		// Returns null when the map lacks the key and throws when no map was set.
		return mLockPassConfigs.get(LockPassLayerTheme.LINE);
	}

	public LockPassLayerTheme getLockPassPinConfig() {
		return mLockPassConfigs.get(LockPassLayerTheme.PIN);
	}

	public LockShowLayerTheme getLockShowConfig() {
		return mLockShowConfig;
	}

	public String getLockmenu() {
		return lockmenu;
	}

	public String getName() {
		return name;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLockMainConfig(LockMainLayerTheme mainConfig) {
		this.mLockMainConfig = mainConfig;
	}

	public void setLockPassConfigs(
			Map<String, LockPassLayerTheme> lockPassConfigs) {
		this.mLockPassConfigs = lockPassConfigs;
	}

	public void setLockShowConfig(LockShowLayerTheme lockShowConfig) {
		this.mLockShowConfig = lockShowConfig;
	}

	public void setLockmenu(String lockmenu) {
		this.lockmenu = lockmenu;
	}

	public void setName(String name) {
		this.name = name;
	}

}
