/*
 * Date widget inflated straight into itself that can slide out of view and back as a
 * PassShowOnlistener. It registers with the LockManager only when the configured name is
 * android_l; for other configs, hidden and show are not called through that registration. show
 * slides the widget up 1000 px while fading it out and leaves it GONE. hidden makes it visible and
 * slides it back down while fading it in. reload makes it visible again without animation.
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.listener.PassShowOnlistener;
import com.peldadex.lockscreen.core.weiget.LockDateWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;

/**
 * 锁屏日期控件实现8
 */
public class LockDateWeiget8 extends LockDateWeiget implements PassShowOnlistener{

    public LockDateWeiget8(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager,lockWeigetConfig);
    }


    @Override
    protected void setView() {
        LayoutInflater.from(getContext()).inflate(R.layout.weiget_date_8,this);

        weekTV = (TextViewPlus) findViewById(R.id.week);
        dateTV = (TextViewPlus) findViewById(R.id.date);

        if (mLockManager.getLockConfig().getLockAllConfig().getName()
                .equals("android_l")){
            mLockManager.registPassShowListener(this);
        }
        updateInfo();
    }

    @Override
    public void reload() {
        // Forces visibility back on after reloading, so a widget left GONE by show reappears.
        super.reload();
        setVisibility(VISIBLE);
    }

    @Override
    public void hidden() {
        // Sharing one interpolator, the fade from 0 to 1 and the drop from 1000 px above run
        // together for 300 ms.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,-1000,0);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(300);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // show leaves the view GONE, and a GONE view runs no animation.
        setVisibility(VISIBLE);
        startAnimation(animationSet);
    }

    @Override
    public void show() {
        // Skipped once the view is GONE, so repeat calls after the exit has finished do nothing. A
        // call during the 300 ms run still restarts the animation.
        if (getVisibility() != GONE){
            AnimationSet animationSet = new AnimationSet(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(0,0,0,-1000);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hides the view only after the animation ends, so it stays on screen while it
                    // slides up.
                    setVisibility(GONE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            animationSet.setDuration(300);
            startAnimation(animationSet);
        }
    }
}
