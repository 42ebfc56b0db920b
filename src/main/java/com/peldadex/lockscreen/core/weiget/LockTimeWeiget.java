/*
 * Abstract time widget: the constructor builds a DateHelper from the lock config's date settings
 * and then calls setView, where a subclass creates any of the six text views. Each updateInfo
 * reads the clock once and writes the helper's matching formatted text into every view that
 * exists, each with the English font from the widget config, so a subclass can show a full time,
 * hour and minute together, or separate parts.
 */
package com.peldadex.lockscreen.core.weiget;

import android.graphics.Bitmap;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.helper.DateHelper;
import com.peldadex.lockscreen.view.TextViewPlus;

import java.util.Date;

/**
 * 时间显示抽象类
 */
public abstract class LockTimeWeiget extends LockWeiget {
	private DateHelper mDateHelper;

	protected TextViewPlus timeAll;
	protected TextViewPlus timeHM;
	protected TextViewPlus timeHour;
	protected TextViewPlus timeMinut;
	protected TextViewPlus timeSecond;
	protected TextViewPlus timeAmPm;

	public LockTimeWeiget(LockManager lockscreen, LockWeigetConfig lockWeigetConfig) {
		super(lockscreen, lockWeigetConfig);
		// Created before setView so a subclass's setView and the first updateInfo can use it.
		mDateHelper = new DateHelper(lockscreen.getLockConfig().getLockDateConfig());
		
		setView();
	}

	@Override
	public void updateInfo() {
		// A single Date for all fields keeps hour, minute, second and AM/PM from the same instant,
		// even across a minute boundary.
		Date date = new Date();
		if (timeAll != null) {
			timeAll.setText(mDateHelper.getTimeAll(date));
			timeAll.setCustomFont(getContext(), "fonts/" + mLockWeigetConfig.getFontEn());
		}
		if (timeHM != null) {
			timeHM.setText(mDateHelper.getTimeHM(date));
			timeHM.setCustomFont(getContext(), "fonts/" + mLockWeigetConfig.getFontEn());
		}
		if (timeHour != null) {
			timeHour.setText(mDateHelper.getTimeHour(date));
			timeHour.setCustomFont(getContext(), "fonts/" + mLockWeigetConfig.getFontEn());
		}
		if (timeMinut != null) {
			timeMinut.setText(mDateHelper.getTimeMinuts(date));
			timeMinut.setCustomFont(getContext(), "fonts/" + mLockWeigetConfig.getFontEn());
		}

		if (timeSecond != null) {
			timeSecond.setText(mDateHelper.getTimeSecond(date));
			timeSecond.setCustomFont(getContext(), "fonts/" + mLockWeigetConfig.getFontEn());
		}
		if (timeAmPm != null) {
			timeAmPm.setText(mDateHelper.getTimeAmPm(date));
			timeAmPm.setCustomFont(getContext(), "fonts/" + mLockWeigetConfig.getFontEn());
		}
	}
	
	/**
	 * 按当前部件的类型和皮肤加载图片
	 * 
	 * @param picName
	 * @param isCache
	 * @return
	 */
	protected Bitmap loadBitmap(String picName, boolean isCache) {
		// Picks the image folder from this widget's type and skin and passes isCache through to
		// the base loader, so subclasses give only the picture name.
		return super.loadBitmap(mLockWeigetConfig.getType(), mLockWeigetConfig.getSkin(), picName, isCache);
	}

	@Override
	public void reload() {
	}	
}
