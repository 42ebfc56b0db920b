/*
 * Matching in toLockMode is exact and case-sensitive: "PIN" gives PIN, while "pin", an empty
 * string or null give NONE.
 */
package com.peldadex.lockscreen.core.entity;

/**
 * How the lock screen is unlocked: no password, a PIN or a pattern (line).
 */
public enum LockMode {
	NONE, PIN, LINE;

	/**
	 * The inverse of toString(); an unknown or null value gives NONE.
	 */
	public static LockMode toLockMode(String mode) {
		for (LockMode lockMode : values()) {
			if (lockMode.toString().equals(mode)) {
				return lockMode;
			}
		}
		return NONE;
	}
}
