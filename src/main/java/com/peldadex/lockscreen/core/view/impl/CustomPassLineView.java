/*
 * Pattern-lock unlock view: it inflates a centred layout and sets up the pattern view with skin
 * bitmaps scaled to the display width and a square size of five sixths of that width. When a
 * pattern is completed it is compared with the stored pattern from LockConfig. A match clears the
 * pattern and unlocks; a mismatch logs the error, shows a red tip for one second and marks the
 * pattern as wrong for the same time.
 */
package com.peldadex.lockscreen.core.view.impl;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.core.config.date.LockResourceLoader;
import com.peldadex.lockscreen.core.view.LockPassView;
import com.peldadex.lockscreen.utils.ScreenTracker;
import com.peldadex.lockscreen.view.LocusPassWordView;

public class CustomPassLineView extends LockPassView {
	
	/**
	 * The field initializer runs after the base constructor has already called setView; that is
	 * fine here because the handler is used only later, inside the completion callback.
	 */
	private Handler handler = new Handler();
	private TextView linePassTip;
	private LocusPassWordView locusPassWordView;

	public CustomPassLineView(LockManager mLockManager) {
		super(mLockManager);
	}

	private Bitmap loadBitmap(String name) {
		// Looks up the image by the config name and by the type and skin of the pass-line config.
		Bitmap b = LockResourceLoader.getInstance().loadBitmap(LockConfig
				.getLockConfig().getLockAllConfig().getName(), LockConfig
				.getLockConfig().getLockAllConfig().getLockPassLineConfig()
				.getType(), LockConfig.getLockConfig().getLockAllConfig()
				.getLockPassLineConfig().getSkin(), name);
		
		// 缩放
		if (mLockManager.getDisplayWidth() != LockManager.DEFAULT_DISPLAY_WIDTH) {
			// Scale factor is the display width over the default width; for example, a display
			// twice the default width doubles both sides of every bitmap.
			float f = (float) mLockManager.getDisplayWidth() / LockManager.DEFAULT_DISPLAY_WIDTH;
			b = Bitmap.createScaledBitmap(b, 
					(int)(b.getWidth()*f), (int)(b.getHeight()*f), true);
		}
		return b;
	}
	@Override
	protected void setView() {
		View pv = LayoutInflater.from(getContext()).inflate(
				R.layout.lock_custom_pass_line, null);
		RelativeLayout.LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.CENTER_IN_PARENT);
		pv.setLayoutParams(p);
		this.addView(pv);
		// bjTipLayout
		linePassTip = (TextView)findViewById(R.id.line_pass_tips);
		linePassTip.setText(R.string.line_pass_tip);
		linePassTip.setTextColor(Color.WHITE);
		// bjLoclePassWordView
		locusPassWordView = (LocusPassWordView) findViewById(R.id.pass_line);
		// Patterns shorter than four points are rejected by the pattern view.
		locusPassWordView.setPasswordMinLength(4); // 解锁密码最小个数
		locusPassWordView.setBitmap(loadBitmap("locus_line_error"), loadBitmap("locus_line"), loadBitmap("locus_round_click_error"), 
				loadBitmap("locus_round_click"), loadBitmap("locus_round_original"));
		ViewGroup.LayoutParams lp = locusPassWordView.getLayoutParams();
		// Example: with a width of 1080 the pattern view becomes 900 by 900.
		lp.width = (int)(mLockManager.getDisplayWidth()*5/6f);
		lp.height = lp.width;
		locusPassWordView.setLayoutParams(lp);
		
		locusPassWordView
				.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
					@Override
					public void onComplete(String mPassword) {
						if (mPassword.equals(LockConfig.getLockConfig()
								.getLockPassLine())) {
							// The pattern is cleared before unlocking, so it is not still shown
							// the next time the screen locks.
							locusPassWordView.clearPassword();
							mLockManager.unLock();
						} else {
							ScreenTracker.lineErrorBtn(getContext());
							linePassTip.setText(R.string.line_pass_error_tip);
							linePassTip.setTextColor(Color.RED);
							// Restores the normal tip after the same 1000 ms that markError uses,
							// so the text and the pattern reset together.
							handler.postDelayed(new Runnable(){
								@Override
								public void run() {
									linePassTip.setText(R.string.line_pass_tip);
									linePassTip.setTextColor(Color.WHITE);
								}}, 1000);
							locusPassWordView.markError(1000);
						}
					}
				});
	}

	@Override
	public void reload() {
		// 密码重新设置
		locusPassWordView.clearPassword();
	}
	
	@Override
	public void update() {

	}

	@Override
	public void stop() {

	}

}
