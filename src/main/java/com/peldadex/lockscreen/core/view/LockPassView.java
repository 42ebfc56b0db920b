/*
 * Base for the unlock layer. It is sized to the full display both through its layout params and in
 * onMeasure, and it builds its children in setView.
 */
package com.peldadex.lockscreen.core.view;

import android.widget.RelativeLayout;

import com.peldadex.lockscreen.core.LockManager;

/**
 * 解锁视图父类
 */
public abstract class LockPassView extends LockModuleView{

	public LockPassView(LockManager mLockManager) {
		super(mLockManager);
		// The width here equals the display width; CustomLockMainView reads this width to set its
		// starting left margin.
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				mLockManager.getDisplayWidth(), mLockManager.getDisplayHeight());
		setLayoutParams(p);
		setView(); // 加载组件
	}
	
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// Ignores the parent's specs and takes exactly the display size.
		super.onMeasure(MeasureSpec.makeMeasureSpec(mLockManager.getDisplayWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(mLockManager.getDisplayHeight(), MeasureSpec.EXACTLY));
    } 
}
