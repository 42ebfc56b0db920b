/*
 * Shows hours and minutes in one text view and slides it away while the password pad is shown.
 * setView inflates the layout and fills the text; onMeasure fixes the size from the display width.
 * Module events drive the two animations: SHOW_PASS slides the widget up and fades it out, then
 * hides it, and HIDDE_PASS slides and fades it back in. The animations run only when isJump() is
 * true, and onPause brings the widget back so it is visible on the next show.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.view.LockModule;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.utils.LOG;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.publiclibrary.utils.Utils;

public class LockTimeWeiget2 extends LockTimeWeiget {

	public LockTimeWeiget2(Context context, LockWeigetConfig model) {
		super(context, model);
	}

	@Override
	protected void setView() {
		LayoutInflater.from(getContext()).inflate(R.layout.weiget_time_2, this);
		timeHM = (TextViewPlus) findViewById(R.id.time_h_m);
		updateInfo();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Exact size of 3/4 of the display width plus 2 dp by 1/4 of the display width, for
		// example 810 px plus 2 dp by 270 px on a 1080 px display.
		super.onMeasure(
				MeasureSpec.makeMeasureSpec((configManager.getDisplayWidth() * 3) / 4
						+ Utils.dip2px(getContext(), 2), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(configManager.getDisplayWidth() / 4, MeasureSpec.EXACTLY));
	}

	@Override
	public void event2Module(LockModule.ModuleEvent event) {
		// The base class handles the event first; the switch only adds the animations.
		super.event2Module(event);
		switch (event) {
			case SHOW_PASS:
				if (isJump()) {
					onPassShow();
				}
				break;
			case HIDDE_PASS:
				if (isJump()) {
					onPassHidden();
				}
				break;
		}
	}

	private void onPassShow() {
		// An already hidden widget is not animated again, so a repeated SHOW_PASS does not replay
		// the slide-out.
		if (getVisibility() == GONE)
			return;
		// The translate moves the view 1000 px upward while the alpha goes from opaque to clear,
		// both over 300 ms with a shared interpolator.
		AnimationSet pass = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
				-1000);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		pass.addAnimation(translateAnimation);
		pass.addAnimation(alphaAnimation);
		pass.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding at the end keeps the widget gone once the animation no longer holds it
				// off screen.
				setVisibility(GONE);
			}
		});
		pass.setDuration(300);
		startAnimation(pass);
	}

	private void onPassHidden() {
		// The reverse of onPassShow: it starts 1000 px above and transparent and ends in place.
		// Unlike onPassShow it runs even if the widget is already visible.
		AnimationSet pass = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		TranslateAnimation aAnimation = new TranslateAnimation(0, 0, -1000, 0);
		pass.addAnimation(alphaAnimation);
		pass.addAnimation(aAnimation);
		pass.setDuration(300);
		pass.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Sets VISIBLE at the end to undo the GONE left by onPassShow.
				setVisibility(VISIBLE);
			}
		});
		startAnimation(pass);
	}

	@Override
	public void onPause() {
		LOG.e("LockTimeWeiget2 opnPause => " + isJump());
		// Restoring on pause means the widget is not left hidden if the screen is paused while the
		// password pad is up.
		if (isJump()) {
			onPassHidden();
		}
		super.onPause();
	}
}
