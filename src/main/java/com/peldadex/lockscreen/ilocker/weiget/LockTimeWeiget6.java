/*
 * Shows hours and minutes in 12-hour form, plus an am/pm label and a matching icon. setView
 * inflates the layout, keeps the three views and fills them; updateInfo picks the icon file and
 * label colour from the am/pm string.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.Hour;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.publiclibrary.utils.Utils;

import java.util.Date;

public class LockTimeWeiget6 extends LockTimeWeiget {
	/**
	 * Image view for the am/pm icon, loaded from the theme's "other" images for this widget's
	 * skin.
	 */
	private ImageView am_pmIV;

	public LockTimeWeiget6(Context context, LockWeigetConfig model) {
		super(context, model);
		// Runs after the base constructor has returned and applies the Roboto font file from
		// assets to the am/pm label.
		setFontToView(timeAmPm, "fonts/Roboto-Regular.ttf");
	}

	@Override
	protected void setView() {
		LayoutInflater.from(getContext()).inflate(R.layout.weiget_time_6, this);
		timeHM = (TextViewPlus) findViewById(R.id.time_h_m);
		timeAmPm = (TextViewPlus) findViewById(R.id.time_am_pm);
		// Bold is set on the label here, when the view is looked up.
		timeAmPm.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		am_pmIV = (ImageView) findViewById(R.id.am_pmIV);
		updateInfo();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Exact size of 3/4 of the display width plus 2 dp by 1/4 of the display width.
		super.onMeasure(
				MeasureSpec.makeMeasureSpec((configManager.getDisplayWidth() * 3) / 4
						+ Utils.dip2px(getContext(), 2), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(configManager.getDisplayWidth() / 4, MeasureSpec.EXACTLY));
	}

	@Override
	public void updateInfo() {
		// Reads the time once so the text, the label and the icon agree.
		Date date = new Date();
		if (timeHM != null) {
			String hour = mDateHelper.getTimeHour(date, Hour.HOUR_12);
			String minutes = mDateHelper.getTimeMinuts(date);
			timeHM.setText(hour + ":" + minutes);
		}
		if (timeAmPm != null) {
			timeAmPm.setText(mDateHelper.getTimeAmPm(date));
		}
		if (am_pmIV != null) {
			// Only the exact string "AM" selects the am image and colour; any other value the
			// helper returns takes the pm branch.
			if (mDateHelper.getTimeAmPm(date).equals("AM")) {
				loadImage(am_pmIV, "other", weigetTheme.getSkin(),
						"am.png");
				timeAmPm.setTextColor(getContext().getResources().getColor(R.color.am));
			} else {
				loadImage(am_pmIV, "other", weigetTheme.getSkin(),
						"pm.png");
				timeAmPm.setTextColor(getContext().getResources().getColor(R.color.pm));
			}
		}
	}
}
