/*
 * Clock format choice between 12-hour and 24-hour display.
 */
package com.peldadex.lockscreen.core.config;

public enum Hour {
	HOUR_12, HOUR_24;
}
