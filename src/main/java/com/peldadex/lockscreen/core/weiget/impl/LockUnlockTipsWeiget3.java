/*
 * A drag-to-target unlock. initView places a thumb image at (BASE_LOC, BASE_TOP), a lock image DIS
 * to its right and a strip of five dots between them. Touches on cv show the thumb, move it, and
 * on release unlock only if it ends near the lock. Otherwise backHome puts it back. A background
 * thread ticks every 55 ms and posts alpha steps through handler, so the dots fade in a staggered
 * loop.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.R;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.view.impl.OnSlideUnlockCallBack;
import com.peldadex.lockscreen.core.weiget.LockUnlockTipWeiget;
import com.peldadex.lockscreen.view.CircleView;
import com.peldadex.publiclibrary.utils.Utils;

public class LockUnlockTipsWeiget3 extends LockUnlockTipWeiget {

	private CircleView cv;
	private ImageView dy_iv;
	private RelativeLayout.LayoutParams newparams;
	private OnSlideUnlockCallBack slideUnlockCallBack;
	private R.drawable dot;
	private R.drawable lock;
	/**
	 * dp2px sets these to pixel values, from the same dp values on every instance. They are static,
	 * so every instance shares the converted values.
	 */
	private static float BASE=1;
	private static int SIZE = 40;
	private static int DOT_SIZE = 4;
	private static int DIS = 225;
	private static int BASE_LOC = 50;
	private static int BASE_TOP = 500;
	private static int TIME = 2000;
	private static int DOT_LOC = 65;
	private static int DOT_COUNT =5;
	
	
	protected static final long SLEEP_TIME = 55;
	/**
	 * tickCount and pauseTicks are read and written only by the dot thread.
	 */
	private int tickCount = 0;
	private int pauseTicks = 0;
	private float[] dotAlphas ={ 1, 1 ,1 ,1,1,1};
	private RelativeLayout rl_dot;
	private static final float MAX_C = 1.4f;
	
	/**
	 * A start value of 10000 keeps trueX and trueY far from the lock, so ifUnlock is false until a
	 * MOVE or backHome sets them.
	 */
	private int mLastMoveX = 10000;
	private int mLastMoveY = 10000;
	private int trueX=10000;
	private int trueY=10000;
	
	
	/**
	 * Created on the constructing thread. reload and alpDot post through it, so their view changes
	 * run on that thread and not on the dot thread.
	 */
	Handler handler = new Handler();
	
	
	@Override
	protected void updateInfo() {

	}
	
	@Override
	public void backStart() {
		// backStart and reload share one reset path.
		reload();
	}
	
	public void setSlideUnlockCallBack(
			OnSlideUnlockCallBack slideUnlockCallBack) {
		this.slideUnlockCallBack = slideUnlockCallBack;
	}
	
	@Override
	protected void setView() {
		dp2px();
		
		cv = new CircleView(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(
				getContext(), 120), Utils.dip2px(
				getContext(), 120));
		// cv sits 10dp up and left of the thumb's home; myinvalidate relies on the 10dp top
		// offset.
		params.leftMargin = BASE_LOC - Utils.dip2px(getContext(), 10);
		params.topMargin = BASE_TOP - Utils.dip2px(getContext(), 10);
		cv.setLayoutParams(params);
		addView(cv);
	}

	public LockUnlockTipsWeiget3(LockManager lockManager,
			LockWeigetConfig widgetConfig) {
		super(lockManager, widgetConfig);
		initView();
	}

	private void dp2px() {
		// BASE is static and is never set back to 1, so a scaled value stays in effect for later
		// instances too.
		if(mLockManager.getDisplayWidth()<540){
			BASE = 0.8888889f;
		}
		SIZE = Utils.dip2px(getContext(),40 * BASE);
		DOT_SIZE = Utils.dip2px(getContext(),4 * BASE);
		DIS = Utils.dip2px(getContext(),225 * BASE);
		BASE_LOC = Utils.dip2px(getContext(),50 * BASE);
		BASE_TOP = Utils.dip2px(getContext(),500 * BASE);
		// TIME and DOT_COUNT are not converted.
		DOT_LOC = Utils.dip2px(getContext(),65 * BASE);
	}

	private void initView() {
		
		newInCircle();
		
		newparams = new RelativeLayout.LayoutParams(SIZE,
				SIZE);
		
		ImageView dy_iv_lk = new ImageView(getContext());
		dy_iv_lk.setImageDrawable(loadDrawable("slide_unlock_bg"));
		RelativeLayout.LayoutParams lockParams = new RelativeLayout.LayoutParams(
				SIZE, SIZE);
		// Example: with BASE 1 and 2 px per dp, the thumb's home is (100, 1000) and the lock is at
		// (550, 1000).
		lockParams.leftMargin = DIS + BASE_LOC;
		lockParams.topMargin = BASE_TOP;
		dy_iv_lk.setLayoutParams(lockParams);
		addView(dy_iv_lk);
		
		
		
		rl_dot = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams dotsParams = new RelativeLayout.LayoutParams(
				SIZE / 2 *(DOT_COUNT + 1), SIZE);
		dotsParams.leftMargin = BASE_LOC + DOT_LOC;
		dotsParams.topMargin = BASE_TOP;
		rl_dot.setLayoutParams(dotsParams);

		addView(rl_dot);
		initDot();
		
		cv.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// These coordinates are relative to cv, not to the screen.
				int x = (int) event.getX();
				int y = (int) event.getY();

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					cv.setVisibility(View.INVISIBLE);
					dy_iv.setVisibility(View.VISIBLE);
					break;
				case MotionEvent.ACTION_MOVE:
					mLastMoveX = x;
					mLastMoveY = y;
					myinvalidate(x,y);
					break;
				case MotionEvent.ACTION_UP:
					
					// ifUnlock uses trueX and trueY from the last MOVE, or from backHome or the
					// 10000 start if no MOVE came.
					if(ifUnlock()){
						
						if2Unlock();
					}else{
						cv.setVisibility(View.VISIBLE);
						backHome();
						dy_iv.setVisibility(View.INVISIBLE);
					}
					break;
				default:
					break;
				}
				return true;
			}
		});
	}
	
	
	@Override
	public void reload() {
		// Posting lets myinvalidate call reload in the middle of a gesture; the reset then runs
		// after the current touch handling.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				cv.setVisibility(View.VISIBLE);
				backHome();
				dy_iv.setVisibility(View.INVISIBLE);
				invalidate();
				
			}
		});
	}

	private boolean ifUnlock() {
		
		int cenDotX = DIS+BASE_LOC;
		int cenDotY = BASE_TOP;
		// The hit test is a box within 60 px, not dp, of the lock's top-left corner. Example: lock
		// at (550, 1000) accepts trueX 491 to 609. On a hit the thumb snaps onto the lock.
		if(trueX>cenDotX-60&&trueX<cenDotX+60&&trueY>cenDotY-60&&trueY<cenDotY+60){
			cv.setVisibility(View.INVISIBLE);
			dy_iv.setVisibility(View.VISIBLE);
			myinvalidate2(cenDotX,cenDotY);
			return true;
			
		}
		
		
		return false;
	}

	private void newInCircle() {
		dy_iv = new ImageView(getContext());
		dy_iv.setImageDrawable(loadDrawable("slide_unlock_touch_bg"));
		RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(
				SIZE, SIZE);
		thumbParams.leftMargin = BASE_LOC;
		thumbParams.topMargin = BASE_TOP;
		dy_iv.setLayoutParams(thumbParams);
		addView(dy_iv);
	}
	
	protected void myinvalidate(int x, int y) {
		 // Adding BASE_TOP minus 10dp turns y into parent coordinates, since cv's top sits 10dp
		 // above BASE_TOP. x gets only a fixed 15dp.
		 trueX = x+Utils.dip2px(getContext(), 15);
		 trueY = BASE_TOP+y-Utils.dip2px(getContext(), 10);
		System.out.println(trueX + "...."+trueY);
		// Any other position resets the thumb through reload.
		if(trueX>=0&&trueX <= mLockManager.getDisplayWidth()-SIZE&&(trueY<= mLockManager.getDisplayHeight() - SIZE||trueY>=mLockManager.getDisplayHeight()+SIZE)){
			newparams.leftMargin = trueX;
			newparams.topMargin =   trueY;
			dy_iv.setLayoutParams(newparams);
		}else{
			reload();
		}
	}
	/**
	 * Puts the thumb back at its home, far from the lock image, so a tap alone does not unlock.
	 */
	private void backHome() {
		trueX = BASE_LOC;
		trueY = BASE_TOP;
		myinvalidate2(BASE_LOC, BASE_TOP);
	}

	protected void myinvalidate2(int x, int y) {
		
		 // This local shadows the newparams field, so the shared field is left unchanged here.
		 RelativeLayout.LayoutParams newparams = new RelativeLayout.LayoutParams(SIZE,
					SIZE);
			newparams.leftMargin = x;
			newparams.topMargin =   y;
			dy_iv.setLayoutParams(newparams);
	}

	private void initDot() {
		// The tags "mydot1" to "mydot5" are how initAlp and alpDot find each dot.
		for (int i = 1; i <= DOT_COUNT; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setImageDrawable(loadDrawable("slide_unlock_dot"));
			RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(
					DOT_SIZE, DOT_SIZE);
			dotParams.leftMargin = SIZE/2*i;
			dotParams.topMargin = SIZE/2;
			dot.setLayoutParams(dotParams);
			dot.setTag("mydot" + i);
			rl_dot.addView(dot);
		}

		// 每隔一段时间暂停几帧,其余每帧都让各个点的透明度递减
		new Thread(){
			public void run() {
				initAlp();
				// Ticks every 55 ms. When tickCount % 20 == 1 the fade pauses for that tick and the
				// next three, so 16 of every 20 ticks fade.
				while (true) {
					try {
						Thread.sleep(SLEEP_TIME);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					tickCount++;
					if(pauseTicks>0){
						pauseTicks--;
					}else{
					 if (tickCount % 20 == 1) {
						pauseTicks=3;
						}else{
							for (int i = 1; i <= DOT_COUNT; i++) {
								alpDot(i);
							}
						}
					}
				}
			}
		}.start();
	}
	
	@SuppressLint("NewApi")
	private void initAlp(){
		for (int i = 1; i <=DOT_COUNT; i++) {
			ImageView tag = (ImageView) rl_dot.findViewWithTag("mydot" + i);
			// Alpha rises with the index, from 0.332 for dot 1 to 0.996 for dot 5. dotAlphas is read
			// from index 1, so dotAlphas[0] is unused.
			float theAlp= 0.166f*(i+1);
			tag.setAlpha(theAlp);
			dotAlphas[i] =theAlp;
		}
	}

	private void alpDot(final int dotIndex) {
		handler.post(new Runnable() {
			@SuppressLint("NewApi")
			@Override
			public void run() {
				ImageView tag = (ImageView) rl_dot.findViewWithTag("mydot" + dotIndex);
				// Each fading tick lowers alpha by 0.05, and a value below 0.2 wraps to 1.
				// Example: dot 1 starts at 0.332 and goes 0.282, 0.232, 0.182, then back to 1,
				// while dot 5 takes 16 ticks, so the dots stay out of step.
				dotAlphas[dotIndex] -=0.05f;
				if(dotAlphas[dotIndex]<0.2f){
					dotAlphas[dotIndex] = 1;
				}
				// The int overload of ImageView.setAlpha takes 0 to 255, so the fraction is scaled
				// by 255.
				tag.setAlpha((int) (255*dotAlphas[dotIndex]));
				invalidate();
			}
		});
		
	}
}
