/*
 * Read-only date display flags whose initial values never change, because the class has no
 * setters. The hour format is HOUR_24, isAPMBig and isWeekUpper are true, and the other flags are
 * false.
 */
package com.peldadex.lockscreen.core.config;

public class LockDateConfig {

	public static final int HOUR_24 = 24;
	public static final int HOUR_12 = 12;

	/**
	 * Meant to hold HOUR_24 or HOUR_12, but only HOUR_24 is ever assigned.
	 */
	private int hourFormat = HOUR_24;
	private boolean isAPMBig = true;
	private boolean isWeekUpper = true;
	private boolean isWeekBig = false;
	private boolean isMonthBig = false;
	private boolean isMonthNum = false;

	/**
	 * Protected, so only this package and subclasses can create one; LockConfig builds the
	 * instance it hands out.
	 */
	protected LockDateConfig() {
	}

	public int getHourFormat() {
		return hourFormat;
	}

	public boolean isAPMBig() {
		return isAPMBig;
	}

	public boolean isWeekBig() {
		return isWeekBig;
	}

	public boolean isWeekUpper() {
		return isWeekUpper;
	}

	public boolean isMonthBig() {
		return isMonthBig;
	}

	public boolean isMonthNum() {
		return isMonthNum;
	}
}
