/*
 * Central store for lock-screen settings. Switches, lock mode, PIN and pattern secrets and the
 * font path live in the XMLock preferences; custom background paths live in a database through
 * MyDBOpener; display size is kept in memory. Preference setters commit synchronously. The
 * background and font setters also log a tracker event and notify lock modules of the change.
 * Display width and height stay zero until initDisplayMetrics is called from an activity.
 */
package com.peldadex.lockscreen.core.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.ScreenService;
import com.peldadex.lockscreen.core.config.date.LockConfigLoader;
import com.peldadex.lockscreen.core.entity.LockMode;
import com.peldadex.lockscreen.core.helper.MyDBOpener;
import com.peldadex.lockscreen.core.view.LockModule;
import com.peldadex.publiclibrary.tracker.XMTracker;
import com.peldadex.publiclibrary.utils.Utils;

import java.util.List;

public class ConfigManager {

	private static final String SP_NAME = "XMLock";

	/**
	 * Sentinel for "no custom choice", returned as the font path when none was stored.
	 */
	public static final String DEFAULT = "Default";

	public static final String LOCK_ON = "lock_on";
	public static final String LOCK_MODE = "lock_mode";
	public static final String LOCK_PASS_PIN = "lock_pass_pin";
	public static final String LOCK_PASS_LINE = "lock_pass_line";
	public static final String SEARCH_ACCESS = "search_access";
	public static final String UNLOCK_TONE_ONE = "unlock_tone_one";

	public static final String LOCK_FONT = "lock_font";
	public static final String LOCK_BACKGROUND = "lock_background";

	private LockManager manager;
	private SharedPreferences sp;

	private LockDateConfig lockDateConfig;

	private int displayHeight;
	private int displayWidth;

	private MyDBOpener db;

	public ConfigManager(LockManager manager) {
		this.manager = manager;
		this.sp = this.manager.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		LockConfigLoader.initConfigLoader(this.manager);
		initConfig();
		db = new MyDBOpener(this.manager);
	}

	private void initConfig() {
		lockDateConfig = new LockDateConfig();
	}

	public static boolean isDefaultParam(String value) {
		return DEFAULT.equals(value);
	}

	/**
	 * Turns "1,2,3,4" into {1,2,3,4}, and missing trailing places stay -1, so "5,6" gives
	 * {5,6,-1,-1}. Null gives null, while more than four parts or a non-numeric part throws.
	 */
	private int[] splitPinPass(String str) {
		if (str == null) {
			return null;
		}
		String[] strs = str.split(",");
		int[] pin = new int[] { -1, -1, -1, -1 };
		for (int i = 0; i < strs.length; i++) {
			pin[i] = Integer.valueOf(strs[i]);
		}
		return pin;
	}

	public void enableLock(boolean enable) {
		sp.edit().putBoolean(LOCK_ON, enable).commit();
		// Turning the lock on also starts ScreenService; turning it off only stores the flag.
		if (enable) {
			manager.startService(new Intent(manager, ScreenService.class));
		}
	}

	public void enableLockMode(LockMode mode) {
		sp.edit().putString(LOCK_MODE, mode.toString()).commit();
	}

	public void enableSearchAccess(boolean enable) {
		sp.edit().putBoolean(SEARCH_ACCESS, enable).commit();
	}

	public void enableUnlockTone(boolean enable) {
		sp.edit().putBoolean(UNLOCK_TONE_ONE, enable).commit();
	}

	public List<String> getCustomBgList() {
		List<String> list = db.queryAllFromBg();
		// With no saved backgrounds, three defaults from the current theme are appended. For theme
		// beauty1 these are .../beauty1/bg/default_bg_0.jpg through default_bg_2.jpg.
		if (list.isEmpty()) {
			String currThemeName = manager.getThemeManager().getCurrThemeName();
			for (int i = 0; i < 3; i++) {
				list.add("assets://com.zenritec.lockscreen.plugin/" + currThemeName
						+ "/bg/default_bg_" + i + ".jpg");
			}
		}
		return list;
	}

	public String getCustomFontPath() {
		return sp.getString(LOCK_FONT, DEFAULT);
	}

	public int getDisplayHeight() {
		return displayHeight;
	}

	public float getDisplayScale() {
		// Scale against a 720-pixel reference width, e.g. 1080 gives 1.5; before
		// initDisplayMetrics runs the width is 0, so the scale is 0.
		return getDisplayWidth() / 720f;
	}

	public int getDisplayWidth() {
		return displayWidth;
	}

	public LockDateConfig getLockDateConfig() {
		return lockDateConfig;
	}

	public LockMode getLockMode() {
		// Stored as the mode's toString and read back through LockMode.toLockMode; when unset this
		// yields NONE.
		return LockMode.toLockMode(sp.getString(LOCK_MODE,
				LockMode.NONE.toString()));
	}

	public String getLockPassLine() {
		return sp.getString(LOCK_PASS_LINE, null);
	}

	public int[] getLockPassPin() {
		// An unset PIN reads as {-1,-1,-1,-1}.
		return splitPinPass(sp.getString(LOCK_PASS_PIN, "-1,-1,-1,-1"));
	}

	public void initDisplayMetrics(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = Utils.getDisplayWidth(context);
		int height = Utils.getDisplayHeight(context);
		setDisplayWidth(width);
		setDisplayHeight(height);
	}

	public boolean isLockEnable() {
		// Lock, search access and unlock tone all default to on when never saved, so
		// ScreenReceiver locks before any setting is written.
		return sp.getBoolean(LOCK_ON, true);
	}

	public boolean isSearchAccessEnable() {
		return sp.getBoolean(SEARCH_ACCESS, true);
	}

	public boolean isUnlockToneEnable() {
		return sp.getBoolean(UNLOCK_TONE_ONE, true);
	}

	public void setCustomBgList(List<String> list) {
		XMTracker.onEvent(manager, "Config", "config_set_bg", null, 0L);
		// Existing rows are deleted first, so the list replaces the stored set. An empty list
		// clears it, and getCustomBgList then falls back to the theme defaults.
		db.deleteAllOnBg();
		for (int i = 0; i < list.size(); i++) {
			db.insertToBg(list.get(i));
		}
		manager.notificationModuleEvent(LockModule.ModuleEvent.CHANGE_BACKGROUND);
	}

	public void setCustomFontPath(String path) {
		XMTracker.onEvent(manager, "Config", "config_set_font", path, 0L);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(LOCK_FONT, path);
		editor.commit();
		manager.notificationModuleEvent(LockModule.ModuleEvent.CHANGE_FONT);
	}

	public void setDisplayHeight(int displayHeight) {
		this.displayHeight = displayHeight;
	}

	public void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}

	public void setLockPassLine(String line) {
		sp.edit().putString(LOCK_PASS_LINE, line).commit();
	}

	public void setLockPin(int[] pins) {
		// Inverse of splitPinPass: {1,2,3,4} is stored as "1,2,3,4", with no trailing comma.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < pins.length; i++) {
			sb.append(pins[i]);
			if (i != pins.length - 1) {
				sb.append(",");
			}
		}
		sp.edit().putString(LOCK_PASS_PIN, sb.toString()).commit();
	}

}
