/*
 * Abstract unlock-hint widget: a subclass builds its views in setView and implements backStart,
 * which SlideLockMainView's hiddenPassView calls on every such widget. if2Unlock hands the unlock
 * to the registered OnSlideUnlockCallBack, if one is set.
 */
package com.peldadex.lockscreen.core.weiget;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.view.impl.OnSlideUnlockCallBack;

/**
 * 解锁提示部件
 */
public abstract class LockUnlockTipWeiget extends LockWeiget {

	public LockUnlockTipWeiget(LockManager lockscreen, LockWeigetConfig lockWeigetConfig) {
		super(lockscreen, lockWeigetConfig);
		setView();
	}

	@Override
	public void reload() {
	}

	/**
	 * 设置滑动解锁回调
	 * 
	 * @param slideUnlockCallBack
	 */
	public void setOnSlideUnlockCallBack(OnSlideUnlockCallBack slideUnlockCallBack) {
		this.slideUnlockCallBack = slideUnlockCallBack;
	}

	/**
	 * Null until setOnSlideUnlockCallBack is called; while null, if2Unlock does nothing.
	 */
	public OnSlideUnlockCallBack slideUnlockCallBack;

	/**
	 * 加载drawable
	 * 
	 * @param picName
	 * @return
	 */
	public Drawable loadDrawable(String picName) {
		// The bitmap is chosen by the config's type and skin, like the other widgets' loadBitmap
		// helpers.
		return new BitmapDrawable(loadBitmap(mLockWeigetConfig.getType(), mLockWeigetConfig.getSkin(), picName));
	}

	public abstract void backStart();

	/**
	 * 回调滑动面板，实现解锁
	 */
	public void if2Unlock() {
		if (slideUnlockCallBack != null)
			slideUnlockCallBack.unlock();
	}
}
