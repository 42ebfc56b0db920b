/*
 * Mutable pair of style and font strings for a theme's main settings; the no-argument constructor
 * leaves both null.
 */
package com.peldadex.lockscreen.core.config;

public class LockMainConfig {

	private String style;
	private String font;

	public LockMainConfig() {
		this.style = null;
		this.font = null;
	}

	public LockMainConfig(String style, String font) {
		this.style = style;
		this.font = font;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getStyle() {
		return style;
	}

	public void setFont(String font) {
		this.font = font;
	}

	public String getFont() {
		return font;
	}

}
