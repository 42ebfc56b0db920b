/*
 * Abstract date widget: a DateHelper built from the lock config's date settings formats the
 * current week day and date into whichever of weekTV and dateTV a subclass created in setView, on
 * each updateInfo.
 */
package com.peldadex.lockscreen.core.weiget;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.helper.DateHelper;
import com.peldadex.lockscreen.view.TextViewPlus;

import java.util.Date;

/**
 * 日期抽象类
 */
public abstract class LockDateWeiget extends LockWeiget {
	private DateHelper mDateHelper;

	protected TextViewPlus weekTV;
	protected TextViewPlus dateTV;

	public LockDateWeiget(LockManager lockscreen, LockWeigetConfig lockWeigetConfig) {
		super(lockscreen, lockWeigetConfig);

		mDateHelper = new DateHelper(lockscreen.getLockConfig().getLockDateConfig());

		// updateInfo()为刷新日期，刷新的频率为小时
		updateTime = 60 * 60;

		// setView runs after the helper and updateTime are set, so a subclass's setView can rely
		// on both.
		setView();
	}

	@Override
	public void updateInfo() {
		Date date = new Date();
		// Each view is optional; a subclass may create only one of them, and both take the widget
		// config's font from the fonts folder.
		if (weekTV != null) {
			weekTV.setText(mDateHelper.getWeek(date));
			weekTV.setCustomFont(getContext(), "fonts/" + mLockWeigetConfig.getFont());
		}
		if (dateTV != null) {
			dateTV.setText(mDateHelper.getDate(date));
			dateTV.setCustomFont(getContext(), "fonts/" + mLockWeigetConfig.getFont());
		}
	}

	@Override
	public void reload() {
	}

}
