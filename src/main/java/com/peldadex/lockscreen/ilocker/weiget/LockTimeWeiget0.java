/*
 * Shows the time as three separate text boxes for hour, minute and am/pm, filled from the shared
 * date helper in 12-hour form. setView inflates the layout, looks up the three views, resizes them
 * from the display width and then fills them once; onMeasure fixes the widget's own size from the
 * same display width.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.Hour;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.publiclibrary.utils.Utils;

import java.util.Date;

public class LockTimeWeiget0 extends LockTimeWeiget {

	public LockTimeWeiget0(Context context, LockWeigetConfig model) {
		super(context, model);
	}

	@Override
	protected void setView() {
		// The layout is inflated straight into this widget, so the three lookups below find their
		// views among its children.
		LayoutInflater.from(getContext()).inflate(R.layout.weiget_time_0, this);
		timeHour = (TextViewPlus) findViewById(R.id.time_hour);
		timeMinut = (TextViewPlus) findViewById(R.id.time_minut);
		timeAmPm = (TextViewPlus) findViewById(R.id.time_am_pm);
		// Sizing runs before the first updateInfo so the text is laid out in the final box sizes.
		setViewLayout();
		updateInfo();
	}

	/**
	 * 修改样式 大小 根据布局样式不一同
	 */
	private void setViewLayout() {
		setViewLayoutOne(timeHour);
		setViewLayoutOne(timeMinut);
		setViewLayoutOne(timeAmPm);
	}

	/**
	 * Each box is 4/15 of the display width wide and 1/4 of it tall; with a 1080 px wide display
	 * that gives 288 x 270 px.
	 */
	private void setViewLayoutOne(TextViewPlus tvp) {
		ViewGroup.LayoutParams params = tvp.getLayoutParams();
		params.width = configManager.getDisplayWidth() * 4 / 15;
		params.height = configManager.getDisplayWidth() / 4;
		tvp.setLayoutParams(params);
	}
	
	/**
	 * Passes computed pixel values to the parent measure: width is 4/5 of the display width plus 2
	 * dp, and height is 1/4 of the display width. For 1080 px that is 864 px plus 2 dp by 270 px.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 根据布局样式不一同
		super.onMeasure(
				(configManager.getDisplayWidth() * 4) / 5
						+ Utils.dip2px(getContext(), 2),
				configManager.getDisplayWidth() / 4);
	}

	@Override
	public void updateInfo() {
		// One Date is used for all three fields so hour, minute and am/pm always come from the
		// same instant. A view whose id is not in the layout is null and is skipped.
		Date date = new Date();
		if (timeHour != null)
			timeHour.setText(mDateHelper.getTimeHour(date, Hour.HOUR_12));
		if (timeMinut != null)
			timeMinut.setText(mDateHelper.getTimeMinuts(date));
		if (timeAmPm != null)
			timeAmPm.setText(mDateHelper.getTimeAmPm(date));
	}
}
