/*
 * Builds a lock-screen tip bar with three drag targets: call, unlock and camera icons inflated
 * from one layout, each showing a drawable that loadDrawable returns for its name. The call and
 * camera icons follow an upward drag by raising their bottom margin. Past 100 pixels they hand a
 * dial or image-capture intent to the lock manager and ask the main view to unlock, while a short
 * drag calls jump() on the show view instead. The unlock icon moves freely in two dimensions and
 * unlocks on release when far enough from the display's bottom centre. Each touch handler brackets
 * the gesture with setScreenTouching on the shared lock manager.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.listener.PassShowOnlistener;
import com.peldadex.lockscreen.core.weiget.LockUnlockTipWeiget;

/**
 * 此类负责 UnlockTips 的显示和隐藏、,滑至拨号界面
 */
public class LockUnlockTipsWeiget4 extends LockUnlockTipWeiget implements PassShowOnlistener {

    /**
     * The widget itself, as returned by inflate; its measured width bounds the unlock icon's
     * horizontal drag.
     */
    private View parentView;
    private ImageView lCallIV;
    private ImageView lUnlockIV;
    private ImageView lCameraIV;
    
    public LockUnlockTipsWeiget4(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager, lockWeigetConfig);
    }

    @Override
    protected void setView() {
        // Inflating with this as root attaches the layout to the widget and returns the widget, so
        // parentView measures the whole bar.
        parentView = LayoutInflater.from(getContext()).inflate(R.layout.weiget_unlocktip_4, this);
        lCallIV = (ImageView) findViewById(R.id.l_call);
        lUnlockIV = (ImageView) findViewById(R.id.l_unlock);
        lCameraIV = (ImageView) findViewById(R.id.l_camera);
        // setImageDrawable replaces whatever image the layout gave each icon with the drawable
        // loadDrawable returns for that name.
        lCallIV.setImageDrawable(loadDrawable("l_call"));
        lUnlockIV.setImageDrawable(loadDrawable("l_unlock"));
        lCameraIV.setImageDrawable(loadDrawable("l_camera"));
        // Listeners are attached only after all three views are found, because the touch handlers
        // capture them.
        setListener();
    }

    @Override
    protected void updateInfo() {

    }

    private void setListener() {
        mLockManager.registPassShowListener(this);
        lCallIV.setOnTouchListener(new View.OnTouchListener() {

            // Kept on the listener so values taken on DOWN carry through the MOVE and UP events of
            // the same gesture; a MOVE or UP arriving without a prior DOWN would find layoutParams
            // null.
            float startY;
            RelativeLayout.LayoutParams layoutParams;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLockManager.setScreenTouching(true);
                        // The layout's own params object is reused and mutated, so the icon keeps
                        // its other layout rules while only bottomMargin changes.
                        layoutParams = (RelativeLayout.LayoutParams) lCallIV.getLayoutParams();
                        startY = event.getRawY();
                        handled = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // startY minus the current Y is the upward distance; anything under 100
                        // pixels, including downward drags, plays jump() instead. For example,
                        // pressing at y=1500 and releasing at 1450 gives 50, so jump() runs.
                        if (startY - event.getRawY() < 100) {
                            mLockManager.getLockShowView().jump();
                        }
                        mLockManager.setScreenTouching(false);
                        // The icon snaps back to its resting position whatever the outcome.
                        layoutParams.bottomMargin = 0;
                        lCallIV.setLayoutParams(layoutParams);
                        handled = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Positive values mean the finger is above the press point; pressing at
                        // y=1500 and moving to 1380 gives 120, which lifts the icon 120 pixels and
                        // crosses the 100 threshold.
                        int callMargin = (int) (startY - event.getRawY());
                        if (callMargin > 0) {
                            layoutParams.bottomMargin = callMargin;
                            lCallIV.setLayoutParams(layoutParams);
                            // Each MOVE event beyond 100 pixels repeats this step; the dial intent
                            // is stored on the manager before unLockFilter() is called.
                            if (callMargin > 100) {
                                mLockManager.setScreenTouching(false);
                                Intent intent = new Intent(Intent.ACTION_DIAL, null);
                                mLockManager.setUnlockIntent(intent);
                                mLockManager.getLockMainView().unLockFilter();
                            }
                        }
                        handled = true;
                        break;
                    // Other actions, such as cancel, return false and leave the screen-touching
                    // flag as it was.
                    default:
                        break;
                }
                return handled;
            }
        });

        // Same drag logic as the call icon, except that the intent handed over requests image
        // capture.
        lCameraIV.setOnTouchListener(new View.OnTouchListener() {

            float startY;
            RelativeLayout.LayoutParams layoutParams;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLockManager.setScreenTouching(true);
                        layoutParams = (RelativeLayout.LayoutParams) lCameraIV.getLayoutParams();
                        startY = event.getRawY();
                        handled = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Touching is cleared before the jump check here, the reverse of the call
                        // handler's order; both then reset the margin.
                        mLockManager.setScreenTouching(false);

                        if (startY - event.getRawY() < 100) {
                            mLockManager.getLockShowView().jump();
                        }
                        layoutParams.bottomMargin = 0;
                        lCameraIV.setLayoutParams(layoutParams);
                        handled = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int cameraMargin = (int) (startY - event.getRawY());
                        if (cameraMargin > 0) {
                            layoutParams.bottomMargin = cameraMargin;
                            lCameraIV.setLayoutParams(layoutParams);
                            if (cameraMargin > 100) {
                                mLockManager.setScreenTouching(false);
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                mLockManager.setUnlockIntent(intent);
                                mLockManager.getLockMainView().unLockFilter();
                            }
                        }
                        handled = true;
                        break;
                    default:
                        break;
                }
                return handled;
            }
        });
        lUnlockIV.setOnTouchListener(new View.OnTouchListener() {
            // Gesture state for the unlock icon: the press coordinates, the starting left margin
            // and the icon's measured width at press time.
            float startY;
            float startX;
            int startLeftMargin;
            RelativeLayout.LayoutParams layoutParams;
            int baseWidth;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLockManager.setScreenTouching(true);
                        // New params at the measured size drop the layout's centring rule, so
                        // explicit margins can place the icon during the drag.
                        layoutParams = new RelativeLayout.LayoutParams(lUnlockIV.getMeasuredWidth(), lUnlockIV.getMeasuredHeight());
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        baseWidth = lUnlockIV.getMeasuredWidth();
                        // Left margin that centres a span of 1.5 icon widths; a 1080-pixel bar
                        // with a 200-pixel icon gives (1080 - 300) / 2 = 390.
                        startLeftMargin = (int) ((parentView.getMeasuredWidth() - baseWidth * 1.5f) / 2);
                        layoutParams.leftMargin = startLeftMargin;
                        layoutParams.bottomMargin = 0;
                        startY = event.getRawY();
                        startX = event.getRawX();
                        lUnlockIV.setLayoutParams(layoutParams);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Upward finger motion raises bottomMargin, and horizontal motion shifts
                        // leftMargin from its starting value.
                        int bottomMargin = (int) (startY - event.getRawY());
                        int leftMargin = (int) (event.getRawX() - startX + startLeftMargin);
                        // The clamps keep leftMargin between 0 and the parent width minus 1.5 icon
                        // widths (0 to 780 in the example above) and keep the icon from going
                        // below the bottom edge.
                        if (leftMargin < 0) {
                            leftMargin = 0;
                        }
                        if (leftMargin > parentView.getMeasuredWidth() - baseWidth * 1.5f) {
                            leftMargin = (int) (parentView.getMeasuredWidth() - baseWidth * 1.5f);
                        }
                        if (bottomMargin < 0) {
                            bottomMargin = 0;
                        }
                        layoutParams.leftMargin = leftMargin;
                        layoutParams.bottomMargin = bottomMargin;
                        lUnlockIV.setLayoutParams(layoutParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        mLockManager.setScreenTouching(false);
                        // The release point is measured from the bottom centre of the display, not
                        // of this view.
                        int x = (int) (event.getRawX() - mLockManager.getDisplayWidth() / 2f);
                        int y = (int) (mLockManager.getDisplayHeight() - event.getRawY());
                        // Compares squared distance with (4 × icon width)²; for a 200-pixel icon
                        // the threshold is 800 pixels, so releasing at x=300, y=900 gives 90000 +
                        // 810000 = 900000 > 640000 and unlocks.
                        if (x * x + y * y > layoutParams.width * 4 * layoutParams.width * 4) {
                            mLockManager.getLockMainView().unLockFilter();
                        }
                        // Margins are cleared and the centre and bottom rules restored, so the
                        // icon returns to its resting place on the next layout.
                        layoutParams.leftMargin = 0;
                        layoutParams.bottomMargin = 0;
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        lUnlockIV.setLayoutParams(layoutParams);
                        break;
                    default:
                        break;
                }
                // Returning true for every action keeps the whole gesture routed to this listener.
                return true;
            }
        });
    }

    @Override
    public void backStart() {
        // Delegates to hidden(), which slides the bar in from below.
        hidden();
    }

    @Override
    public void reload() {
        super.reload();
        setVisibility(VISIBLE);
        // Makes the widget visible and removes any lift left on the call and camera icons; the
        // unlock icon's params are not touched here.
        RelativeLayout.LayoutParams callLayoutParams = (RelativeLayout.LayoutParams) lCallIV.getLayoutParams();
        callLayoutParams.bottomMargin = 0;
        lCallIV.setLayoutParams(callLayoutParams);

        RelativeLayout.LayoutParams cameraLayoutParams = (RelativeLayout.LayoutParams) lCameraIV.getLayoutParams();
        cameraLayoutParams.bottomMargin = 0;
        lCameraIV.setLayoutParams(cameraLayoutParams);
    }

    @Override
    public void hidden() {
        // Plays an entrance: a 300 ms fade from transparent to opaque, combined with a slide up
        // from 1000 pixels below.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 1000.0f, 0.0f);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(300);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end state is VISIBLE, matching the animation's final opaque frame.
                setVisibility(VISIBLE);
            }
        });
        // A GONE widget runs no animation, so it is made visible before it starts.
        setVisibility(VISIBLE);
        startAnimation(animationSet);
    }

    /**
     * 淡出
     */
    @Override
    public void show() {

    	// A GONE widget is left as it is; otherwise it slides 1000 pixels down while fading out
    	// over 300 ms.
    	if(this.getVisibility() != View.GONE){
	         AnimationSet animationSet = new AnimationSet(true);
	
	         TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 1000.0f);
	         AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
	         animationSet.addAnimation(translateAnimation);
	         animationSet.addAnimation(alphaAnimation);
	         animationSet.setAnimationListener(new Animation.AnimationListener()
	         {
	           public void onAnimationStart(Animation animation) {
	           }
	
	           public void onAnimationRepeat(Animation animation)
	           {
	           }
	
	           public void onAnimationEnd(Animation animation) {
	             // GONE is applied only when the exit animation ends, so the view stays drawn
	             // while it plays; hidden() sets VISIBLE again to bring it back.
	             LockUnlockTipsWeiget4.this.setVisibility(View.GONE);
	           }
	         });
	         animationSet.setDuration(300L);
	
    	startAnimation(animationSet);
    	}
}
}
