/*
 * Tween Engine accessor that lets tweens read and write a ViewContainer's X, Y or both through its
 * getters and setters. The tween type constant selects the channels, and getValues returns how
 * many values it filled, which the engine needs to size its work.
 */
package com.peldadex.lockscreen.core.view.tween;

import aurelienribon.tweenengine.TweenAccessor;

public class ViewContainerAccessor implements TweenAccessor<ViewContainer> {

	public static final int POSITION_X = 1;
	public static final int POSITION_Y = 2;
	public static final int POSITION_XY = 3;

	@Override
	public int getValues(ViewContainer target, int tweenType, float[] returnValues) {
		// One value unless XY; an unknown type returns -1, and the assert fires only when
		// assertions are enabled.
		int result = 1;
		switch (tweenType) {
		case POSITION_X:
			returnValues[0] = target.getX();
			break;
		case POSITION_Y:
			returnValues[0] = target.getY();
			break;
		case POSITION_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			result = 2;
			break;
		default:
			assert false;
			result = -1;
			break;
		}
		return result;
	}

	@Override
	public void setValues(ViewContainer target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION_X:
			target.setX(newValues[0]);
			break;
		case POSITION_Y:
			target.setY(newValues[0]);
			break;
		// X comes from index 0 and Y from index 1, the same order getValues fills them.
		case POSITION_XY:
			target.setX(newValues[0]);
			target.setY(newValues[1]);
			break;
		default:
			assert false;
			break;
		}
	}

}
