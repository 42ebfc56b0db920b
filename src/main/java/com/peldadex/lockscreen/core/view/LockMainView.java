/*
 * Base for the sliding main layer. It keeps its own layout params in mLayoutParams, which a
 * subclass must create inside setView, because the constructor calls setView and getLayoutParams
 * returns that field.
 */
package com.peldadex.lockscreen.core.view;

import android.widget.RelativeLayout;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.listener.OnLockListener;

public abstract class LockMainView extends LockModuleView {

	protected OnLockListener mOnLockListener;
	protected RelativeLayout.LayoutParams mLayoutParams;
	
	public LockMainView(LockManager mLockManager) {
		super(mLockManager);
		setView();
	}
	
	@Override
	public RelativeLayout.LayoutParams getLayoutParams() {
		// Returns mLayoutParams rather than the params the view actually holds, and this is null
		// until setView assigns it.
		return mLayoutParams;
	}
	public abstract void unLockFilter();
}
