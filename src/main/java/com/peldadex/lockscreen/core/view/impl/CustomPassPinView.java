/*
 * Four-digit PIN pad: it lays out ten digit keys, a back key, an emergency key and four indicator
 * dots, then sizes and dims the keys. Pressing a key calls setPin, which edits the shared pin
 * array and calls notifyPin to redraw the dots and compare them against the stored PIN from
 * LockConfig. A full match clears the entry and unlocks after a short delay. Four wrong digits
 * play an error animation that clears the entry. The lookups in initView need the layout from
 * setView to be attached already.
 */
package com.peldadex.lockscreen.core.view.impl;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.core.config.date.LockResourceLoader;
import com.peldadex.lockscreen.core.view.LockPassView;
import com.peldadex.lockscreen.utils.ScreenTracker;

/**
 * 九宫格lock按钮
 */
public class CustomPassPinView extends LockPassView implements OnClickListener {
	
	/**
	 * Marks an empty slot in pin; notifyPin treats any negative entry as not yet entered.
	 */
	private final static int DEFAULT_PIN = -1;
	/**
	 * Index of the back key in numViews; passed to setPin it means delete the last digit, while
	 * values below it are digits.
	 */
	private final static int BACK_BTN = 10;
	/**
	 * Index of the emergency key in numViews; setPin leaves the entry unchanged for this value.
	 */
	private final static int OTHER_BTN = 11;
	
	private ImageView[] pinIVs= new ImageView[4];
	/**
	 * Slots 0-9 hold the digit keys; BACK_BTN and OTHER_BTN fill the last two.
	 */
	private View[] numViews = new View[12];
	private View middlePass;

	/**
	 * Keys rest at startAlpha and full size; a press animates them to endAlpha and endScale, and
	 * release animates them back.
	 */
	private float startAlpha = 0.7f;
	private float endAlpha = 1.0f;
	private float endScale = 0.7f;
	private float startScale = 1.0f;
	
	/**
	 * Entered digits, filled left to right; its length of four is the PIN length that notifyPin
	 * and setPin assume.
	 */
	private int[] pin = {DEFAULT_PIN,DEFAULT_PIN,DEFAULT_PIN,DEFAULT_PIN};
	
	public CustomPassPinView(LockManager lockManager) {
		super(lockManager);
		initView();
	}

	@Override
	protected void setView() {
		View view = LayoutInflater
				.from(getContext())
				.inflate(
						R.layout.lock_custom_pass_pin,null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		view.setLayoutParams(layoutParams);
		addView(view);
	}
	
	/**
	 * @Title: initView
	 * @Description: 初始化界面
	 */
	private void initView(){
		initNumView();
		initNumOnClick();
	}
	
	private void loadBitmap(ImageView view,String picName) {
		// Resolves picName through the skin chosen by the lock-wide and PIN-pad config, so each
		// call reads the current LockConfig.
		LockResourceLoader.getInstance().loadBitmap(view,LockConfig.getLockConfig().getLockAllConfig().getName(),LockConfig.getLockConfig().getLockAllConfig().getLockPassPinConfig().getType(),LockConfig.getLockConfig().getLockAllConfig().getLockPassPinConfig().getSkin(), picName);
	}
	
	/**
	 * @Title: initNumView
	 * @Description: 初始化数字按钮
	 */
	private void initNumView(){
		pinIVs[0] = (ImageView)findViewById(R.id.pin_1);
		pinIVs[1] = (ImageView)findViewById(R.id.pin_2);
		pinIVs[2] = (ImageView)findViewById(R.id.pin_3);
		pinIVs[3] = (ImageView)findViewById(R.id.pin_4);
		numViews[0] = findViewById(R.id.num_0);
		numViews[1] = findViewById(R.id.num_1);
		numViews[2] = findViewById(R.id.num_2);
		numViews[3] = findViewById(R.id.num_3);
		numViews[4] = findViewById(R.id.num_4);
		numViews[5] = findViewById(R.id.num_5);
		numViews[6] = findViewById(R.id.num_6);
		numViews[7] = findViewById(R.id.num_7);
		numViews[8] = findViewById(R.id.num_8);
		numViews[9] = findViewById(R.id.num_9);
		numViews[OTHER_BTN] = findViewById(R.id.num_other);
		numViews[BACK_BTN] = findViewById(R.id.num_back);
		middlePass = findViewById(R.id.middle_pass);
		setImageResource();
	}
	
	/**
	 * @Title: setImageResource
	 * @Description: 设置lock按钮的背景图片
	 */
	private void setImageResource(){
		for(int i=0;i<pinIVs.length;i++){
			loadBitmap(pinIVs[i], "pin_pass_n");
		}
		for(int i=0;i<numViews.length;i++){
			// Digit keys get images pin_0 to pin_9 and the back key gets pin_b; the emergency key
			// at index 11 keeps its layout look and is never cast to ImageView.
			if(i<BACK_BTN){
				loadBitmap((ImageView)(numViews[i]), "pin_"+i);
			}
			if(i == BACK_BTN){
				loadBitmap((ImageView)(numViews[i]), "pin_b");
			}
		}
	}

	/**
	 * 按钮点击缩放效果
	 */
	private AnimationSet getTouchDownEffect() {
		// Press feedback: over 150 ms the key brightens from 0.7 to full alpha and shrinks to 70%
		// around its centre. Fill-after holds that state until the release animation replaces it.
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnim = new ScaleAnimation(startScale, endScale,
				startScale, endScale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alphaAnim = new AlphaAnimation(startAlpha, endAlpha);
		animationSet.addAnimation(alphaAnim);
		animationSet.addAnimation(scaleAnim);
		animationSet.setDuration(150);
		animationSet.setFillAfter(true);
		return animationSet;
	}
	
	/**
	 * 按钮抬起缩放效果
	 */
	private AnimationSet getTouchUpEffect() {
		// Release feedback is the exact reverse in 100 ms. It leaves the key dimmed at 0.7 and
		// back at full size, the same resting look set in initNumOnClick.
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnim = new ScaleAnimation(endScale, startScale,
				endScale, startScale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alphaAnim = new AlphaAnimation(endAlpha, startAlpha);
		animationSet.addAnimation(alphaAnim);
		animationSet.addAnimation(scaleAnim);
		animationSet.setDuration(100);
		animationSet.setFillAfter(true);
		return animationSet;
	}

	/**
	 * @Title: initNumOnClick
	 * @Description: 初始化数字按钮事件
	 */
	private void initNumOnClick() {
		for (int i=0;i<numViews.length;i++) {
			ViewGroup.LayoutParams imageParams = numViews[i].getLayoutParams();
			// Every key is made square at one sixth of the display width, e.g. a display 1080 px
			// wide gives 180 x 180.
			imageParams.width = ((int) (mLockManager.getDisplayWidth() * (1f/6f)));
			imageParams.height = imageParams.width;
			// Digits and back (indices 0-10) are driven by raw touches; only the emergency key
			// uses a click listener.
			if(i<=BACK_BTN){
				numViews[i].setLayoutParams(imageParams);
				// A 0.7-to-0.7 alpha animation with fill-after dims the key at rest without
				// changing its real alpha.
				AlphaAnimation anim = new AlphaAnimation(startAlpha,startAlpha);
	            anim.setFillAfter(true);
				numViews[i].startAnimation(anim);
				//数字按钮
				final int pinCode = i;
				numViews[i].setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// The key is registered on ACTION_DOWN, not on release, so a press that
						// slides off still counts.
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN: {
							setPin(pinCode);
							v.startAnimation(getTouchDownEffect());
							break;
						}
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_OUTSIDE:{
							v.startAnimation(getTouchUpEffect());
							break;
						}
						}
						// Returning true consumes the gesture, so these keys never reach onClick.
						return true;
					}
				});
			}else{
				//紧急拨号
				numViews[i].setOnClickListener(this);
			}
		}
	}

	/**
	 * 刷新密码指示点，输入完整时校验密码
	 */
	private void notifyPin() {
		// Every slot is compared with the stored PIN, empty ones included, so a match needs all
		// four entries to equal it. The stored array must have at least four entries.
		int[] pinPass = LockConfig.getLockConfig().getLockPassPin();
		boolean isMatch = true;
		int pinSize = 0;
		for (int i = 0; i < pin.length; i++) {
			if (pin[i] < 0) {
				loadBitmap(pinIVs[i], "pin_pass_n");
			} else {
				// pinSize ends one past the last filled slot. For example, 5,2,8,-1 gives 3, which
				// neither unlocks nor errors, so input continues.
				pinSize = i + 1;
				loadBitmap(pinIVs[i], "pin_pass_s");
			}
			if (pin[i] != pinPass[i]) {
				isMatch = false;
			}
		}
	
		if (isMatch) {
			passOK();
		} else if (pinSize == 4) {
			passError();
		}
	}
	
	/**
	 * 密码正确
	 */
	private void passOK() {
		// The entry is cleared before the unlock so a reused view starts empty; the dots keep
		// their filled look until reload calls notifyPin.
		for (int i = 0; i < pin.length; i++) {
			pin[i] = DEFAULT_PIN;
		}
		// This Handler posts to the calling thread's looper, here the UI thread of the touch
		// listener, and delays unLock by 200 ms.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mLockManager.unLock();
			}
		},200);
	}
	
	private void passError() {
		ScreenTracker.pinErrorBtn(getContext());
		// The entry is emptied when the error animation starts, so new presses begin a fresh PIN.
		// The dots are only redrawn as empty at its end, through notifyPin.
		final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.pass_error);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				for (int i = 0; i < pin.length; i++) {
					pin[i] = DEFAULT_PIN;
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				notifyPin();
			}
		});
		middlePass.startAnimation(animation);
	}

	/**
	 * @Title: setPin
	 * @Description: 数字键追加一位，返回键从末位删除一位
	 * @param num
	 */
	private void setPin(int num) {
		// A digit fills the first empty slot. When all four are full the digit is dropped, yet
		// notifyPin still runs and rechecks.
		if(num < BACK_BTN){
			for (int i = 0; i < pin.length; i++) {
				if (pin[i] < 0) {
					pin[i] = num;
					break;
				}
			}
			notifyPin();
			return;
		}
		// Back scans from the end and clears the last filled slot, e.g. 4,7,-1,-1 becomes
		// 4,-1,-1,-1; an empty entry is left unchanged.
		if(num == BACK_BTN){
			for (int i = 3; i >= 0; i--) {
				if (pin[i] >= 0) {
					pin[i] = DEFAULT_PIN;
					break;
				}
			}
			notifyPin();
			return;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.num_other:
			Intent i = new Intent();
			// FLAG_ACTIVITY_NEW_TASK lets startActivity work from the view's context even when
			// that context is not an Activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction("com.android.phone.EmergencyDialer.DIAL");
			getContext().startActivity(i);
			break;
		case R.id.num_back:
			setPin(BACK_BTN);
			break;
		default:
			break;
		}
	}


	@Override
	public void reload() {
		// Redraws the dots from the current entry and reruns the match check.
		notifyPin();
	}

	@Override
	public void update() {
		
	}

	@Override
	public void stop() {
	}

}
