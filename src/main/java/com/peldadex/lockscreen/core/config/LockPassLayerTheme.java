/*
 * Describes the password layer of a lock theme through four strings: its kind, style, skin and
 * font. It has plain getters and setters and a readable toString.
 */
package com.peldadex.lockscreen.core.config;

public class LockPassLayerTheme {

	/**
	 * Keys under which LockTheme looks up the PIN and pattern layer configurations in its map,
	 * matching the kinds noted for type.
	 */
	public static final String PIN = "pin";
	public static final String LINE = "line";

	// 类型：line/pin
	private String type;

	// 样式：normal/all
	private String style;

	// 皮肤
	private String skin;

	// 字体。Default/具体的字体文件名
	private String font;

	public LockPassLayerTheme() {
		super();
	}
	

	public LockPassLayerTheme(String type, String style, String skin, String font) {
		super();
		this.type = type;
		this.style = style;
		this.skin = skin;
		this.font = font;
	}


	public String getFont() {
		return font;
	}

	public String getSkin() {
		return skin;
	}

	public String getStyle() {
		return style;
	}

	public String getType() {
		return type;
	}

	public void setFont(String font) {
		this.font = font;
	}

	public void setSkin(String skin) {
		this.skin = skin;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "LockPassConfig [type=" + type + ", style=" + style + ", skin="
				+ skin + ", font=" + font + "]";
	}

}
