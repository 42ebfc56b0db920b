/*
 * Receives the unlock gesture's touch points as float coordinates, from the first point to the
 * last.
 */
package com.peldadex.lockscreen.core.listener;

/**
 * 解锁手势的开始、移动与结束回调
 *
 */
public interface OnLockListener {

    public void start(float x, float y);

    public void move(float x, float y);

    public void end(float lastX, float lastY);

}
