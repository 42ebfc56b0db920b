/*
 * A slide-to-unlock bar whose square thumb the user drags horizontally. setView adds a stretched
 * background and the thumb, and this class is the thumb's touch listener. ACTION_MOVE writes the
 * thumb position into touchLP.leftMargin. ACTION_UP runs actionUp, which animates the thumb to the
 * track end and unlocks when it is past three quarters of the track, or otherwise back to the
 * start. A HIDDE_PASS event and onPause also return the thumb to margin 0.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.view.LockModule;
import com.peldadex.lockscreen.core.weiget.LockUnlockTipWeiget;
import com.peldadex.lockscreen.utils.LOG;

public class LockUnlockTipsWeiget6 extends LockUnlockTipWeiget implements View.OnTouchListener {
    private ImageView slideTouchBgIV;
    /**
     * Shared by drag, release, HIDDE_PASS and onPause. leftMargin is the thumb position, kept in
     * [0, width - thumb width].
     */
    private RelativeLayout.LayoutParams touchLP;

    public LockUnlockTipsWeiget6(Context context, LockWeigetConfig configManager) {
        super(context, configManager);
        // The cast relies on the superclass constructor having already assigned RelativeLayout
        // params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.bottomMargin = 220;
        setLayoutParams(params);

    }

    @Override
    protected void updateInfo() {
    }

    private void actionUp() {
        // allLong is the track length. A 600 px bar with a 100 px thumb gives 500, so the unlock
        // threshold is 375.
        int allLong = getMeasuredWidth() - slideTouchBgIV.getMeasuredWidth();
        Animation animation;
        if (touchLP.leftMargin > allLong * 3 / 4) {
            // Translation deltas are relative to the current spot. The thumb covers the remaining
            // distance to the end in 50 ms, or returns to 0 in 100 ms. Margins are committed only
            // in onAnimationEnd.
            animation = new TranslateAnimation(0, allLong - touchLP.leftMargin, 0, 0);
            animation.setDuration(50);
        } else {
            animation = new TranslateAnimation(0, 0 - touchLP.leftMargin, 0, 0);
            animation.setDuration(100);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Rechecks the same threshold. unlock() is called only when the thumb is placed at
                // the track end.
                if (touchLP.leftMargin <= allLong * 3 / 4) {
                    touchLP.leftMargin = 0;
                    slideTouchBgIV.setLayoutParams(touchLP);
                } else {
                    touchLP.leftMargin = allLong;
                    slideTouchBgIV.setLayoutParams(touchLP);
                    manager.unlock();
                }

            }
        });
        slideTouchBgIV.startAnimation(animation);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE: {
                // keep the thumb centered under the finger, relative to this widget's left edge
                int x = (int) event.getRawX() - (configManager.getDisplayWidth() - getLayoutParams().width) / 2 - slideTouchBgIV.getMeasuredWidth() / 2;
                // Positions outside the track are ignored rather than clamped, so the thumb stays
                // at its last valid margin.
                if (x >= 0 && x <= getMeasuredWidth() - slideTouchBgIV.getMeasuredWidth()) {
                    touchLP.leftMargin = x;
                }
                slideTouchBgIV.setLayoutParams(touchLP);
            }
            break;
            case MotionEvent.ACTION_UP: {
                actionUp();
            }
            break;
            default:
                // Any other action is handed to the widget's own onTouchEvent, and its result is
                // returned.
                return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void event2Module(LockModule.ModuleEvent code) {
        super.event2Module(code);
        switch (code) {
            case HIDDE_PASS:
                onPassHidden();
                break;
        }
    }

    public void onPassHidden() {
        // Runs after 50 ms. It animates the thumb left by a full track length and then sets the
        // margin to 0.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                int allLong = getMeasuredWidth() - slideTouchBgIV.getMeasuredWidth();
                Animation animation = new TranslateAnimation(0, 0 - allLong, 0, 0);
                animation.setDuration(100);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        touchLP.leftMargin = 0;
                        slideTouchBgIV.setLayoutParams(touchLP);
                    }
                });
                slideTouchBgIV.startAnimation(animation);
            }
        }, 50);
    }

    @Override
    protected void setView() {
        ImageView bgIV = new ImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getLayoutParams().width, getLayoutParams().height);
        bgIV.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bgIV, 0, params);
        loadImage(bgIV, weigetTheme.getType(), weigetTheme.getSkin(), "slide_unlock_bg.png");
        slideTouchBgIV = new ImageView(getContext());
        // The thumb is square, with its side equal to the bar's height. It is added at index 1 so
        // it draws above the background.
        touchLP = new RelativeLayout.LayoutParams(getLayoutParams().height, getLayoutParams().height);
        touchLP.addRule(RelativeLayout.ALIGN_LEFT);
        slideTouchBgIV.setLayoutParams(touchLP);
        slideTouchBgIV.setScaleType(ImageView.ScaleType.FIT_XY);
        slideTouchBgIV.setOnTouchListener(this);
        loadImage(slideTouchBgIV, weigetTheme.getType(), weigetTheme.getSkin(), "slide_unlock_touch_bg.png");
        addView(slideTouchBgIV, 1);
    }

    @Override
    public void onPause() {
        LOG.e("LockUnlockTipsWeiget6 onPause => " + this);
        // The thumb is reset to the start before the superclass pause runs.
        touchLP.leftMargin = 0;
        slideTouchBgIV.setLayoutParams(touchLP);
        super.onPause();
    }
}
