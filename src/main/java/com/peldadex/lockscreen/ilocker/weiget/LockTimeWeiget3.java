/*
 * Shows hours and minutes in one text view inside a widget that fills the whole display. setView
 * inflates the layout, resizes the text box from the display width and then fills the text.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;

public class LockTimeWeiget3 extends LockTimeWeiget {

	public LockTimeWeiget3(Context context, LockWeigetConfig model) {
		super(context, model);
	}

	@Override
	protected void setView() {
		LayoutInflater.from(getContext()).inflate(R.layout.weiget_time_3, this);
		timeHM = (TextViewPlus) findViewById(R.id.time_h_m);
		// Sizing is done before updateInfo so the first text is drawn in the final box.
		setViewLayout();
		updateInfo();
	}

	/**
	 * 修改样式 大小 根据布局样式不一同
	 */
	private void setViewLayout() {
		setViewLayoutOne(timeHM);
	}

	/**
	 * The box is 1/4 of the display width wide and a quarter of that tall; with a 1080 px display
	 * that is 270 px by 270 / 4 = 67 px, since the division rounds down.
	 */
	private void setViewLayoutOne(TextViewPlus tvp) {
		ViewGroup.LayoutParams params = tvp.getLayoutParams();
		params.width = configManager.getDisplayWidth() / 4;
		params.height = params.width / 4;
		tvp.setLayoutParams(params);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 根据布局样式不一同
		super.onMeasure(MeasureSpec.makeMeasureSpec(configManager.getDisplayWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(configManager.getDisplayHeight(), MeasureSpec.EXACTLY));
	}
}
