/*
 * Inflates the weiget_time_2 layout with a single hour-minute text and sizes itself like
 * LockTimeWeiget0: three quarters of the display width plus Utils.dip2px for 2, by a quarter of
 * the display width. It acts as a PassShowOnlistener only when the lock config is named
 * "android_l". In that case LockManager is given this widget as its listener. show() slides the
 * widget 1000 px up while fading it out, then marks it GONE. hidden() slides it back down from
 * 1000 px above while fading it in, then marks it VISIBLE. reload() also restores visibility,
 * undoing a previous show().
 */
package com.peldadex.lockscreen.core.weiget.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.listener.PassShowOnlistener;
import com.peldadex.lockscreen.core.weiget.LockTimeWeiget;
import com.peldadex.lockscreen.view.TextViewPlus;
import com.peldadex.publiclibrary.utils.Utils;

public class LockTimeWeiget2 extends LockTimeWeiget implements PassShowOnlistener{


    public LockTimeWeiget2(LockManager lockManager, LockWeigetConfig lockWeigetConfig) {
        super(lockManager, lockWeigetConfig);
    }
    @Override
    protected void setView() {

        LayoutInflater.from(getContext()).inflate(R.layout.weiget_time_2,this);
        timeHM= (TextViewPlus) findViewById(R.id.time_h_m);
        // getName must not return null, or equals throws here; for any other config name the
        // widget is never registered and its show and hidden run only if called directly.
        if(mLockManager.getLockConfig().getLockAllConfig().getName().equals("android_l")){
            mLockManager.registPassShowListener(this);
        }
        updateInfo();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure((mLockManager.getDisplayWidth()*3)/4+Utils.dip2px(getContext(),2),(mLockManager.getDisplayWidth())/4);
    }

    @Override
    public void reload() {
        // Setting VISIBLE after the inherited reload brings the widget back even if show() had
        // left it GONE.
        super.reload();
        this.setVisibility(View.VISIBLE);
    }
    @Override
    public void hidden() {
        // Alpha runs from 0 to 1 and the Y offset from -1000 px to 0, together over 300 ms. The
        // set is created with true, so both children share one interpolator. No visibility check
        // is made first, so this plays even when the widget is already showing.
        AnimationSet animSet = new AnimationSet(true);
        AlphaAnimation appearAnimation=new AlphaAnimation(0,1);
        TranslateAnimation translateAnimation=new TranslateAnimation(0,0,-1000,0);
        animSet.addAnimation(appearAnimation);
        animSet.addAnimation(translateAnimation);
        animSet.setDuration(300);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation only moves the drawing, so the final visibility has to be set when
                // it ends.
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
            startAnimation(animSet);
    }

    @Override
    public void show() {
        // Skipped when already GONE, so the exit animation does not replay on a widget that is no
        // longer shown.
        if(getVisibility()!=View.GONE){
            AnimationSet animSet = new AnimationSet(true);
            // The Y offset goes from 0 to -1000 px, an absolute pixel distance, not a fraction of
            // the widget's height.
            TranslateAnimation translateAnimation=new TranslateAnimation(0,0,0,-1000);
            AlphaAnimation disappearAnimation=new AlphaAnimation(1,0);
            animSet.addAnimation(translateAnimation);
            animSet.addAnimation(disappearAnimation);
            animSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Without this the widget would snap back into place after the animation,
                    // since the animation does not change the view's real position.
                    setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animSet.setDuration(300);
            startAnimation(animSet);
        }
    }
}
