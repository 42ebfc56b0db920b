/*
 * One-method callback; implementers define what unlock() does when it is invoked.
 */
package com.peldadex.lockscreen.core.view.impl;

/**
 * 滑动解锁回调函数
 */
public interface OnSlideUnlockCallBack {
	public void unlock();
}
