/*
 * Carries one "pass" entry of a theme's config.json, built by LockConfigLoader and keyed there by
 * its type.
 */
package com.peldadex.lockscreen.core.config;

/**
 * Config of one pass view of a theme: type ("pin" or "line"), style (a class name in core.view.impl), skin and
 * font. LockPassLayerTheme holds these fields.
 */
public class LockPassConfig extends LockPassLayerTheme {

	public LockPassConfig(String type, String style, String skin, String font) {
		super(type, style, skin, font);
	}
}
