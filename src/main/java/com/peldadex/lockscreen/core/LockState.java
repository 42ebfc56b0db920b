/*
 * Two-valued lock state reported by LockManager; HomeActivity treats only ON as locked.
 */
package com.peldadex.lockscreen.core;

public enum LockState {
	ON,
	OFF;
}
