/*
 * Turns a theme's JSON config into a LockAllConfig: the main entry, the pass entries keyed by type
 * and the widget list in file order. initConfigLoader must run before getInstance, which otherwise
 * returns null, and a second init replaces the instance. Any read or parse failure, including a
 * missing required key, comes out of loadConfig as an IllegalStateException naming the theme
 * folder.
 */
package com.peldadex.lockscreen.core.config.date;

import android.content.Context;

import com.peldadex.lockscreen.core.config.LockAllConfig;
import com.peldadex.lockscreen.core.config.LockMainConfig;
import com.peldadex.lockscreen.core.config.LockPassConfig;
import com.peldadex.lockscreen.core.config.LockShowConfig;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a theme's config.json from assets/com.zenritec.lockscreen.plugin/&lt;theme&gt;/.
 */
public class LockConfigLoader {

	public static final String ASSET_ROOT = "com.zenritec.lockscreen.plugin/";

	private static LockConfigLoader instance;

	private Context mContext;

	private LockConfigLoader(Context context) {
		mContext = context;
	}

	public static void initConfigLoader(Context context) {
		instance = new LockConfigLoader(context);
	}

	public static LockConfigLoader getInstance() {
		return instance;
	}

	public LockAllConfig loadConfig(String themeFolder) {
		try {
			JSONObject json = new JSONObject(readAsset(ASSET_ROOT + themeFolder + "/config.json"));
			JSONObject main = json.getJSONObject("main");
			// style is required; an absent font gives null rather than an error.
			LockMainConfig mainConfig = new LockMainConfig(main.getString("style"), main.optString("font", null));

			Map<String, LockPassConfig> passConfigs = new HashMap<String, LockPassConfig>();
			JSONArray passes = json.getJSONArray("pass");
			for (int i = 0; i < passes.length(); i++) {
				JSONObject pass = passes.getJSONObject(i);
				// Keyed by type, so a second entry with the same type replaces the first.
				passConfigs.put(pass.getString("type"), new LockPassConfig(pass.getString("type"),
						pass.getString("style"), pass.getString("skin"), pass.optString("font", null)));
			}

			List<LockWeigetConfig> weigetConfigs = new ArrayList<LockWeigetConfig>();
			JSONArray weigets = json.getJSONArray("widgets");
			for (int i = 0; i < weigets.length(); i++) {
				JSONObject w = weigets.getJSONObject(i);
				// Optional keys fall back: width and height to "wrap", x and y to 0, isJump to
				// false, and the rule and font keys to null.
				weigetConfigs.add(new LockWeigetConfig(w.getString("type"), w.getString("style"),
						w.getString("skin"), w.optString("width", "wrap"), w.optString("height", "wrap"),
						w.optString("h_rule", null), w.optString("v_rule", null), w.optInt("x"), w.optInt("y"),
						w.optString("fontZh", null), w.optString("fontEn", null), w.optBoolean("isJump")));
			}
			// The theme's name fills both of the first two arguments.
			return new LockAllConfig(json.getString("name"), json.getString("name"), mainConfig, passConfigs,
					new LockShowConfig(weigetConfigs));
		} catch (Exception e) {
			throw new IllegalStateException("theme config of " + themeFolder + " can't be read", e);
		}
	}

	private String readAsset(String path) throws Exception {
		InputStream in = mContext.getAssets().open(path);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Bytes are gathered whole and decoded once, so a UTF-8 character split across two reads
		// stays intact.
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
