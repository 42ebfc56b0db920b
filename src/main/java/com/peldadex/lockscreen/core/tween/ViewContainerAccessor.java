/*
 * Lets the tween engine read and write a container's x and y through numbered tween types. X and Y
 * each use one value slot, and XY uses two, x before y. getValues fills the slots and setValues
 * writes them back in the same order.
 */
package com.peldadex.lockscreen.core.tween;

import aurelienribon.tweenengine.TweenAccessor;

public class ViewContainerAccessor implements TweenAccessor<ViewContainer> {
    public static final int POSITION_X = 1;
    public static final int POSITION_Y = 2;
    public static final int POSITION_XY = 3;

    @Override
    public int getValues(ViewContainer target, int tweenType, float[] returnValues) {
        // The returned count tells the engine how many slots of returnValues were filled.
        int returnValue;
        switch (tweenType) {
            case POSITION_X:
                returnValues[0] = target.getX();
                returnValue = 1;
                break;
            case POSITION_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                returnValue = 2;
                break;
            case POSITION_Y:
                returnValues[0] = target.getY();
                returnValue = 1;
                break;
            default:
                // Unknown types return -1; the assert only fires when assertions are enabled at
                // runtime.
                assert false;
                returnValue = -1;
        }

        return returnValue;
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
            case POSITION_XY:
                // newValues[0] is x and newValues[1] is y, the same order getValues used for
                // POSITION_XY.
                target.setX(newValues[0]);
                target.setY(newValues[1]);
                break;
            default:
                assert false;
        }
    }
}
