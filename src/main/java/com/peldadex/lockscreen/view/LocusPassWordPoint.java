/*
 * Holds one point of a pattern grid: its x and y position, its grid index counted from 0, and
 * which of three state codes it is in.
 */
package com.peldadex.lockscreen.view;

public class LocusPassWordPoint {
	/** 点的状态：正常状态 */
	public static int STATE_NORMAL = 0;
	/** 点的状态：按下状态 */
	public static int STATE_CHECK = 1;
	/** 点的状态：不正确状态 */
	public static int STATE_CHECK_ERROR = 2;

	/** 点的状态 */
	public int state = STATE_NORMAL;
	/** 宫格顺序，第一个为0 */
	public int index = 0;

	public float x, y;

	public LocusPassWordPoint() {

	}

	public LocusPassWordPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}


}
