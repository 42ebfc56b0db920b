/*
 * Keeps the current lock theme's name in the XMLock preferences and caches LockTheme objects from
 * LockConfigLoader, keyed by name. The constructor sets up the loader before reading the saved
 * name, which defaults to beauty1, and preloads that theme. getTheme and getCurrTheme load a theme
 * on first request and return the same cached instance after that. isCurrTheme relies on this
 * caching because it compares themes by reference.
 */
package com.peldadex.lockscreen.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldadex.lockscreen.core.config.LockTheme;
import com.peldadex.lockscreen.core.config.date.LockConfigLoader;
import com.peldadex.publiclibrary.tracker.XMTracker;

import java.util.HashMap;

public class ThemeManager {

	private static final String THEME_NAME = "themeName";

	private static final String SP_NAME = "XMLock";

	private LockManager manager;
	private SharedPreferences sp;
	private HashMap<String, LockTheme> allThemes;
	private String currTheme;

	public ThemeManager(LockManager manager) {
		allThemes = new HashMap<String, LockTheme>();
		this.manager = manager;
		sp = this.manager.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		LockConfigLoader.initConfigLoader(manager);
		currTheme = sp.getString(THEME_NAME, "beauty1");
		loadAllConfig(currTheme);
	}

	private LockTheme loadAllConfig(String name) {
		// The loader's result is cached even when it is null, so a name that failed to load is not
		// retried.
		LockTheme theme = allThemes.containsKey(name) ? allThemes.get(name)
				: LockConfigLoader.getInstance().loadConfig(name);
		if (!allThemes.containsKey(name)) {
			allThemes.put(name, theme);
		}
		return theme;
	}

	public void changeTheme(LockTheme theme) {
		XMTracker.onEvent(manager, "config", "change_theme", theme.getName(),
				0L);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(THEME_NAME, theme.getName());
		editor.commit();
		currTheme = theme.getName();
	}

	public LockTheme getCurrTheme() {
		return getTheme(getCurrThemeName());
	}

	public String getCurrThemeName() {
		return currTheme;
	}

	public LockTheme getTheme(String themeName) {
		return loadAllConfig(themeName);
	}

	public boolean isCurrTheme(LockTheme theme) {
		return theme == getTheme(currTheme);
	}
}
