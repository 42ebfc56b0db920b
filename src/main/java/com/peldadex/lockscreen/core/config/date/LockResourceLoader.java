/*
 * Finds a picture by trying its asset paths in order and returning the first that decodes, or null
 * if none does. Decoded pictures may be kept in a map keyed by path and name for reuse.
 * initResourceLoader must run first, and decoding reads the assets of the LockManager's current
 * activity.
 */
package com.peldadex.lockscreen.core.config.date;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.peldadex.lockscreen.core.LockManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads a theme's pictures (PNG, named without extension) from assets/com.zenritec.lockscreen.plugin/:
 * &lt;theme&gt;/&lt;type&gt;/ for the types bg, pre and other; else atom/&lt;type&gt;/&lt;skin&gt;/, then the
 * default skin atom/&lt;type&gt;/theme0_&lt;type&gt;/, then &lt;theme&gt;/other/.
 */
public class LockResourceLoader {

	private static LockResourceLoader instance;

	private LockManager mLockManager;
	private Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	private LockResourceLoader(LockManager lockManager) {
		mLockManager = lockManager;
	}

	public static void initResourceLoader(LockManager lockManager) {
		instance = new LockResourceLoader(lockManager);
	}

	public static LockResourceLoader getInstance() {
		return instance;
	}

	public Bitmap loadBitmap(String theme, String type, String skin, String pic, boolean isCache) {
		String[] paths;
		if ("bg".equals(type) || "pre".equals(type) || "other".equals(type)) {
			paths = new String[]{theme + "/" + type + "/"};
		} else {
			// E.g. theme "t1", type "clock", skin "s2" and pic "dial" try atom/clock/s2/dial.png,
			// then atom/clock/theme0_clock/dial.png, then t1/other/dial.png.
			paths = new String[]{"atom/" + type + "/" + skin + "/", "atom/" + type + "/theme0_" + type + "/",
					theme + "/other/"};
		}
		for (String path : paths) {
			String key = path + pic + ".png";
			// The map is read even when isCache is false, so a picture cached by an earlier call
			// is still reused.
			Bitmap bitmap = cache.get(key);
			if (bitmap == null) {
				bitmap = decode(LockConfigLoader.ASSET_ROOT + key);
				// Only found pictures are stored; a miss is retried on every call.
				if (bitmap != null && isCache) {
					cache.put(key, bitmap);
				}
			}
			if (bitmap != null) {
				return bitmap;
			}
		}
		return null;
	}

	public Bitmap loadBitmap(String theme, String type, String skin, String pic) {
		return loadBitmap(theme, type, skin, pic, false);
	}

	/**
	 * This ImageView form always caches; the four-argument form never adds to the map.
	 */
	public void loadBitmap(ImageView imageView, String theme, String type, String skin, String pic) {
		imageView.setImageBitmap(loadBitmap(theme, type, skin, pic, true));
	}

	private Bitmap decode(String assetPath) {
		try {
			InputStream in = mLockManager.getActivity().getAssets().open(assetPath);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			// No picture at this path: the next place is tried.
			return null;
		}
	}
}
