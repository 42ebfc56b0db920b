/*
 * Holder for a lock theme's main-layer style and font strings; both stay null when the no-argument
 * constructor is used.
 */
package com.peldadex.lockscreen.core.config;

public class LockMainLayerTheme {

	// 样式：normal/all
	private String style = null;
	// 字体
	private String font = null;
	
	public LockMainLayerTheme(String style, String font) {
		super();
		this.style = style;
		this.font = font;
	}

	public LockMainLayerTheme() {
		super();
	}

	public String getFont() {
		return font;
	}

	public String getStyle() {
		return style;
	}

	public void setFont(String font) {
		this.font = font;
	}

	public void setStyle(String style) {
		this.style = style;
	}

}
