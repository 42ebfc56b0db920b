/*
 * Lock screen main view that stacks a show view, a cover and a password view inside a layout twice
 * the display height. The password view rests one view-height down, its hidden position. Tweens on
 * its top margin slide it between that position and 0. Dragging moves it directly, and on release
 * it settles hidden or shown. onUpdate turns its top margin into cover progress. Taps on the main
 * view unlock after a long enough slide and send JUMP otherwise.
 */
package com.peldadex.lockscreen.core.view.impl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;

import com.peldadex.lockscreen.core.tween.ViewContainer;
import com.peldadex.lockscreen.core.tween.ViewContainerAccessor;
import com.peldadex.lockscreen.core.view.LockMainView;
import com.peldadex.lockscreen.core.view.LockModule;
import com.peldadex.lockscreen.utils.LOG;

public class AndroidLLockMainView extends LockMainView {


    public AndroidLLockMainView(Context context) {
        super(context);
    }

    /**
     * Replaced on each show or hide, so each new tween starts from the view's current margins.
     */
    private ViewContainer viewContainer;

    //根据滑动过程动画
    private void passVerticalMove(float deltaY) {
        // Negative deltas are ignored, so the password view can't be dragged above its shown
        // position (topMargin 0).
        if (deltaY >= 0) {
            RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) mLockPassView.getLayoutParams();
            mlp.height = configManager.getDisplayHeight();
            mlp.topMargin = (int) deltaY;
            mLockPassView.setLayoutParams(mlp);
        }
    }

    /**
     * 设置密码界面下划隐藏，否则弹回显示
     */
    private void setPassOntouchListener() {
        mLockPassView.setOnTouchListener(new OnTouchListener() {
            // Kept in the listener object so that ACTION_MOVE can measure from the point recorded
            // on ACTION_DOWN.
            float startY = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = motionEvent.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        passVerticalMove(motionEvent.getRawY() - startY);
                        return true;
                    case MotionEvent.ACTION_UP:
                        // If the view has moved down more than a quarter of its height it hides,
                        // otherwise it springs back. With height 1920, the threshold is 480.
                        if (((MarginLayoutParams) mLockPassView.getLayoutParams()).topMargin > ((RelativeLayout.LayoutParams) mLockPassView.getLayoutParams()).height / 4) {
                            hiddenPassView();
                        } else {
                            showPassView();
                        }
                        return true;
                }
                return false;
            }
        });

    }


    @Override
    public void event2Module(LockModule.ModuleEvent event) {
        LOG.e("AndroidLLockMainView event2Module => " + event);
        if (event == LockModule.ModuleEvent.TO_SHOW_PASS){
            showPassView();
        } else {
            // Back only hides the password view while it is showing, and it is still forwarded to
            // the parent afterwards.
            if (event == LockModule.ModuleEvent.BACK_PRESSED && !isPassViewHidden){
                hiddenPassView();
            }
            super.event2Module(event);
        }
    }

    @Override
    protected void hiddenPassView(){
        // The flag is set before the animation starts, so onPause and BACK_PRESSED see the view as
        // hidden straight away.
        isPassViewHidden = true;
        manager.notificationModuleEvent(ModuleEvent.HIDDE_PASS);
        viewContainer = new ViewContainer();
        viewContainer.setView(mLockPassView);
        // The target top margin equals the view's height, the same resting position setView uses.
        // Back.OUT overshoots slightly over 0.8 seconds.
        Tween.to(viewContainer, ViewContainerAccessor.POSITION_Y, 0.8f).target(mLockPassView.getLayoutParams().height).ease(Back.OUT).start(manager.getTweenManager());
        mLockPassView.clearPassword();
    }


    @Override
    public void onPause() {
        LOG.e("AndroidLLockMainView onPause => "+this);
        if (!isPassViewHidden) {
            // On pause the view snaps to hidden without a tween.
            isPassViewHidden = true;
            RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) mLockPassView.getLayoutParams();
            mlp.topMargin = mLockPassView.getLayoutParams().height;
            mLockPassView.setLayoutParams(mLockPassView.getLayoutParams());
            mLockPassView.clearPassword();
            // onUpdate stops calling updateCover once topMargin reaches height, so progress is
            // reset to 0 here directly.
            updateCover(0);
        }
        super.onPause();
    }

    float touchStartRawX = 0;
    float touchStartRawY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartRawX = event.getRawX();
                touchStartRawY = event.getRawY();
                manager.notificationModuleEvent(LockModule.ModuleEvent.TAP_DOWN);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                float slideX = event.getRawX() - touchStartRawX;
                float slideY = event.getRawY() - touchStartRawY;
                // Running tweens are stopped first, so a show or hide animation does not keep
                // moving the view after the tap.
                manager.getTweenManager().killAll();
                manager.notificationModuleEvent(LockModule.ModuleEvent.TAP_UP);
                // Threshold is 100 raw pixels on either axis. A slide of (150, 20) unlocks, while
                // (40, 60) sends JUMP.
                if (Math.abs(slideX) > 100 || Math.abs(slideY) > 100) {
                    manager.unlock();
                } else {
                    manager.notificationModuleEvent(LockModule.ModuleEvent.JUMP);
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLockPassView.getLayoutParams();
        // Runs only while the password view is at least partly up. p = 1 − topMargin/height, so
        // with height 1000 and top 250, p = 0.75, and at top 0, p = 1.
        if (layoutParams.topMargin < layoutParams.height){
            float p = Math.abs(1f - (float)layoutParams.topMargin / layoutParams.height);
            updateCover(p);
        }
    }

    @Override
    protected void setView() {
        int displayWidth = configManager.getDisplayWidth();
        int displayHeight = configManager.getDisplayHeight();
        // Twice the display height leaves room for the password view to rest below the visible
        // area.
        mLayoutParams = new LayoutParams(displayWidth, displayHeight * 2);
        setLayoutParams(mLayoutParams);

        mLockShowView = moduleFactory.createLockShowView(getContext());
        lockModules.add(mLockShowView);
        addView(mLockShowView);

        initCover();

        mLockPassView = manager.getLockModuleFactory().createLockPassView(
                getContext());
        lockModules.add(mLockPassView);
        addView(mLockPassView);
        MarginLayoutParams mlp = (MarginLayoutParams) mLockPassView
                .getLayoutParams();
        // The password view starts hidden: its top margin equals its own height.
        mlp.topMargin = mLockPassView.getLayoutParams().height;
        mLockPassView.setLayoutParams(mLockPassView.getLayoutParams());

        setPassOntouchListener();
    }


    @Override
    protected void showPassView() {
        // The flag is cleared before the tween, so a BACK_PRESSED during the animation still hides
        // the view.
        isPassViewHidden = false;
        manager.notificationModuleEvent(ModuleEvent.SHOW_PASS);
        viewContainer = new ViewContainer();
        viewContainer.setView(mLockPassView);
        // Target 0 brings the view's top to the container's top; it takes 0.5 seconds, faster than
        // hiding.
        Tween.to(viewContainer, ViewContainerAccessor.POSITION_Y, 0.5f).target(0).ease(Back.OUT).start(manager.getTweenManager());
    }
}
