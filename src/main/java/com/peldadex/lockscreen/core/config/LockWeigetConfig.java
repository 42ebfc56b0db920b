/*
 * Describes one widget's type, style, skin, fonts and placement, and turns the placement into
 * RelativeLayout parameters. Theme text such as "match", "wrap", "left" or "v-center" is converted
 * once, in the string constructor or the string setters, into LayoutParams sizes and
 * RelativeLayout rule verbs. getLayoutParams then scales pixel sizes and offsets by the ratio of
 * LockManager's display width to DEFAULT_DISPLAY_WIDTH. getFont chooses between the two font names
 * by the device locale's country.
 */
package com.peldadex.lockscreen.core.config;

import android.content.res.Resources;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.peldadex.lockscreen.MyApp;
import com.peldadex.lockscreen.core.LockManager;

public class LockWeigetConfig {

	private String type;
	private String style;
	private String skin;
	private int width;
	private int height;
	/**
	 * A value of 0 means no alignment rule, so x becomes the left margin; otherwise the field
	 * holds a RelativeLayout verb constant.
	 */
	private int h_rule = 0;
	private int v_rule = 0;
	/**
	 * Offsets are in design-width pixels, are scaled in getLayoutParams, and apply only when the
	 * matching rule is 0.
	 */
	private int x = 0;
	private int y = 0;
	private boolean isJump = false;
	private String fontZh;
	private String fontEn;

	/**
	 * Sizes default to WRAP_CONTENT, while type, style, skin and both fonts stay null.
	 */
	public LockWeigetConfig() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	/**
	 * Takes sizes and rule verbs that are already converted and stores them as given.
	 */
	public LockWeigetConfig(String type, String style, String skin, int width, int height, int h_rule, int v_rule, int x,
			int y,String fontZh, String fontEn,  boolean isJump) {

		this.type = type;
		this.style = style;
		this.skin = skin;
		this.width = width;
		this.height = height;
		this.h_rule = h_rule;
		this.v_rule = v_rule;
		this.x = x;
		this.y = y;
		this.fontZh = fontZh;
		this.fontEn = fontEn;
		this.isJump = isJump;
		
	}

	public LockWeigetConfig(String type, String style, String skin, String width, String height, String h_rule,
			String v_rule, int x, int y, String fontZh, String fontEn, boolean isJump) {

		this.type = type;
		this.style = style;
		this.skin = skin;
		this.width = formatSize(width);
		this.height = formatSize(height);
		this.h_rule = formatRule(h_rule);
		this.v_rule = formatRule(v_rule);
		this.x = x;
		this.y = y;
		this.fontZh = fontZh;
		this.fontEn = fontEn;
		this.isJump = isJump;
	}

	/**
	 * "match" and "wrap" map to the LayoutParams constants, and anything else is parsed as an
	 * integer. So "120" gives 120, while null or text like "12dp" falls back to WRAP_CONTENT.
	 */
	public int formatSize(String size) {
		if ("match".equals(size)) {
			return LayoutParams.MATCH_PARENT;
		} else if ("wrap".equals(size)) {
			return LayoutParams.WRAP_CONTENT;
		} else {
			try {
				return Integer.valueOf(size);
			} catch (Exception e) {
				return LayoutParams.WRAP_CONTENT;
			}
		}
	}

	/**
	 * A null or unknown name yields 0, which getLayoutParams treats as no rule; for example,
	 * "v-center" gives CENTER_VERTICAL.
	 */
	public int formatRule(String rule) {

		if ("left".equals(rule)) {
			return RelativeLayout.ALIGN_PARENT_LEFT;
		} else if ("right".equals(rule)) {
			return RelativeLayout.ALIGN_PARENT_RIGHT;
		} else if ("top".equals(rule)) {
			return RelativeLayout.ALIGN_PARENT_TOP;
		} else if ("bottom".equals(rule)) {
			return RelativeLayout.ALIGN_PARENT_BOTTOM;
		} else if ("v-center".equals(rule)) {
			return RelativeLayout.CENTER_VERTICAL;
		} else if ("h-center".equals(rule)) {
			return RelativeLayout.CENTER_HORIZONTAL;
		} else {
			return 0;
		}
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getSkin() {
		return skin;
	}

	public void setSkin(String skin) {
		this.skin = skin;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setWidth(String width) {
		this.width = formatSize(width);
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setHeight(String height) {
		this.height = formatSize(height);
	}

	public int getH_rule() {
		return h_rule;
	}

	public void setH_rule(int h_rule) {
		this.h_rule = h_rule;
	}

	public void setH_rule(String h_rule) {
		this.h_rule = formatRule(h_rule);
	}

	public int getV_rule() {
		return v_rule;
	}

	public void setV_rule(int v_rule) {
		this.v_rule = v_rule;
	}

	public void setV_rule(String v_rule) {
		this.v_rule = formatRule(v_rule);
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public String getFontEn() {
		return fontEn;
	}

	public String getFontZh() {
		return fontZh;
	}

	public String getFont() {

		Resources res = MyApp.get().getResources();
		// Compares the locale's country code, not its language: regions CN and TW pick fontZh, and
		// every other region, including an empty one, picks fontEn.
		String language = res.getConfiguration().locale.getCountry();
		if (language.equals("CN") || language.equals("TW")) {
			return getFontZh();
		} else {
			return getFontEn();
		}
	}

	public void setFontEn(String fontEn) {
		this.fontEn = fontEn;
	}

	public void setFontZh(String fontZh) {
		this.fontZh = fontZh;
	}

	public void setJump(boolean isJump) {
		this.isJump = isJump;
	}

	public boolean isJump() {
		return isJump;
	}

	public LayoutParams getLayoutParams() {

		LayoutParams layoutParams;

		// Positions and sizes are given for a 720px wide screen and scaled to the real width
		float offset = (float) LockManager.get().getDisplayWidth() / LockManager.DEFAULT_DISPLAY_WIDTH;

		// The float cast keeps the fractional factor, whereas integer division would truncate a
		// 1.5 ratio to 1. Example: with a display 1.5 times the design width, a width of 200
		// becomes 300 and an x of 40 becomes a 60-pixel left margin.
		layoutParams = new LayoutParams((int) (width * offset), (int) (height * offset));

		// Negative sizes are the MATCH_PARENT and WRAP_CONTENT markers and must not be scaled;
		// scaling -2 by 1.5 would give -3, which is not a valid marker, so the raw value is put
		// back.
		if (width < 0) {
			layoutParams.width = width;
		}
		if (height < 0) {
			layoutParams.height = height;
		}

		// Once a horizontal rule is set, x is ignored and no left margin is applied.
		if (h_rule != 0) {
			layoutParams.addRule(h_rule);
		} else {
			layoutParams.leftMargin = (int) (x * offset);
		}

		// Same choice on the vertical axis: a rule wins, and otherwise y becomes the scaled top
		// margin.
		if (v_rule != 0) {
			layoutParams.addRule(v_rule);
		} else {
			layoutParams.topMargin = (int) (y * offset);
		}

		return layoutParams;
	}

	@Override
	public String toString() {
		return "LockWeigetConfig [type=" + type + ", style=" + style + ", skin=" + skin + ", width=" + width + ", height="
				+ height + ", h_rule=" + h_rule + ", v_rule=" + v_rule + ", x=" + x + ", y=" + y + ", isJump=" + isJump
				+ ", fontZh=" + fontZh + ", fontEn=" + fontEn + "]";
	}

}
