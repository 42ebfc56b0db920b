/*
 * Shows the slide-to-unlock hint text and keeps its font in step with the theme. setView inflates
 * the layout, keeps the sliding text view and applies the font; a CHANGE_FONT event applies it
 * again. There is no time-based content, so updateInfo does nothing.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.view.LockModule;
import com.peldadex.lockscreen.core.weiget.LockUnlockTipWeiget;
import com.peldadex.lockscreen.utils.LOG;
import com.peldadex.lockscreen.view.SlideTextViewPlus;

public class LockUnlockTipsWeiget1 extends LockUnlockTipWeiget {

	public LockUnlockTipsWeiget1(Context context, LockWeigetConfig model) {
		super(context, model);
	}

	@Override
	protected void setView() {
		LayoutInflater.from(getContext()).inflate(R.layout.weiget_unlocktip_0,
				this);
		stvp = (SlideTextViewPlus) findViewById(R.id.stp_slide_unlock);
		// Must run after stvp is assigned, since initTypeface applies the font to that view.
		initTypeface();
	}
	
	@Override
	protected void updateInfo() {

	}
	
	@Override
	public void event2Module(LockModule.ModuleEvent event) {
		LOG.e("LockUnlockTipsWeiget1 event2Module =>" + event);
		// The font is reapplied before the base class sees the event.
		switch (event) {
		case CHANGE_FONT:
			initTypeface();
			break;
		}
		super.event2Module(event);
	}
	
	@Override
	public void initTypeface() {
		// The base typeface setup runs first, then the sliding hint text gets its own font.
		super.initTypeface();
		setFontToView(stvp, "");
	}
	
	private SlideTextViewPlus stvp;
	
}
