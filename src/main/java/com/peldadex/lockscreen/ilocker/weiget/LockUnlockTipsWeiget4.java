/*
 * A lock-screen tip widget with three bottom controls: call, unlock and camera. Call and camera
 * follow an upward drag by raising their bottom margin. On release, a drag of at least 100 px
 * stores a dial or image-capture intent with the manager and unlocks; a shorter drag sends a JUMP
 * module event instead. The unlock knob can be dragged in any direction within the display width
 * and shows a fading background while pressed. Releasing it more than 100 px from the bottom
 * center opens search. SHOW_PASS and HIDDE_PASS module events slide the whole widget out and back
 * in.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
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
import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.view.LockModule;
import com.peldadex.lockscreen.core.weiget.LockUnlockTipWeiget;
import com.peldadex.lockscreen.utils.LOG;
import com.peldadex.publiclibrary.utils.Utils;

public class LockUnlockTipsWeiget4 extends LockUnlockTipWeiget {

    /**
     * Containers found in setView. Each touch listener moves its own container by changing its
     * layout margins.
     */
    private RelativeLayout lCallIV;
    private RelativeLayout lUnlockIV;
    private RelativeLayout lCameraIV;
    /**
     * Background image added as child 0 of lUnlockIV in setView. It is shown on press and hidden
     * on release and in onPause.
     */
    private ImageView lUnlockbgIV;

    public LockUnlockTipsWeiget4(Context context, LockWeigetConfig configManager) {
        super(context, configManager);
    }

    @Override
    protected void updateInfo() {
    }

    /**
     * Clearing the animation drops the fill-after alpha left by showUnlockBg, so the next press
     * starts a fresh fade from 0.3.
     */
    private void hiddenUnlockBg() {
        lUnlockbgIV.setVisibility(INVISIBLE);
        lUnlockbgIV.clearAnimation();
    }

    private void setListener() {
        lCallIV.setOnTouchListener(new View.OnTouchListener() {
            // y is the raw Y at ACTION_DOWN, and params is cached there; MOVE and UP reuse both,
            // so they rely on a DOWN having come first.
            float y = 0;
            RelativeLayout.LayoutParams params;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        // y minus the raw Y is the upward travel. A DOWN at 1800 and UP at 1650
                        // gives 150, so the dialer intent is used; an UP at 1750 gives 50, which
                        // sends JUMP. Any downward release is negative and also sends JUMP.
                        if ((y - event.getRawY()) < 100) {
                            manager.notificationModuleEvent(LockModule.ModuleEvent.JUMP);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_DIAL, null);
                            manager.setUnlockIntent(intent);
                            manager.unlock();
                        }
                        // Either outcome drops the button back to its resting margin.
                        params.bottomMargin = 0;
                        lCallIV.setLayoutParams(params);
                    }
                    break;
                    case MotionEvent.ACTION_DOWN:
                        params = (RelativeLayout.LayoutParams) lCallIV.getLayoutParams();
                        y = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int d = (int) (y - event.getRawY());
                        // Only upward travel moves the button; a downward drag leaves the margin
                        // at its last value.
                        if (d > 0) {
                            params.bottomMargin = d;
                            lCallIV.setLayoutParams(params);
                        }
                        break;
                    default:
                        // Other actions, including ACTION_CANCEL, are not consumed here and do not
                        // reset the margin.
                        return false;
                }
                return true;
            }
        });
        lCameraIV.setOnTouchListener(new View.OnTouchListener() {
            float y = 0;
            RelativeLayout.LayoutParams params;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        int d = (int) (y - event.getRawY());
                        if ((d) < 100) {
                            manager.notificationModuleEvent(LockModule.ModuleEvent.JUMP);
                        } else {
                            // The capture intent is stored with setUnlockIntent before unlock() is
                            // called, in the same order as the call button.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            manager.setUnlockIntent(intent);
                            manager.unlock();
                        }
                        params.bottomMargin = 0;
                        lCameraIV.setLayoutParams(params);
                    }
                    break;
                    case MotionEvent.ACTION_DOWN:
                        params = (RelativeLayout.LayoutParams) lCameraIV.getLayoutParams();
                        y = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        int d = (int) (y - event.getRawY());
                        if (d > 0) {
                            params.bottomMargin = d;
                            lCameraIV.setLayoutParams(params);
                        }
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });

        lUnlockIV.setOnTouchListener(new OnTouchListener() {
            // x and y hold the raw touch point at ACTION_DOWN. baseWidth and oleft hold the knob's
            // measured width and its centered left margin at that moment.
            float y = 0;
            float x = 0;
            RelativeLayout.LayoutParams params;
            int baseWidth;
            int oleft;

            @SuppressWarnings("deprecation")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // A cancelled drag is put back like a release, and opens nothing.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        hiddenUnlockBg();
                        // Release distance is measured from the bottom-center of the display.
                        // Squared values are compared to avoid a square root. For example, on
                        // 1080x1920 a release at (540, 1700) gives dx=0, dy=220, 48400 > 10000, so
                        // search opens.
                        int dx = (int) (event.getRawX() - (configManager.getDisplayWidth() / 2.0F));
                        int dy = (int) (configManager.getDisplayHeight() - event.getRawY());
                        int distanceSquared = dx * dx + dy * dy;
                        if (distanceSquared > 100 * 100 && event.getAction() == MotionEvent.ACTION_UP) {
                            manager.openSearch();
                        }

                        // Restores the resting layout. Adding CENTER_HORIZONTAL re-centers the
                        // knob, because the params built at DOWN position it only by leftMargin.
                        params.leftMargin = 0;
                        params.bottomMargin = 0;
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        lUnlockIV.setLayoutParams(params);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        showUnlockBg();
                        // Fresh params carry only ALIGN_PARENT_BOTTOM plus an explicit left
                        // margin, so MOVE can place the knob anywhere through its margins. For
                        // example, a 1080 px display and a 150 px knob give leftMargin 465.
                        params = new RelativeLayout.LayoutParams(lUnlockIV.getMeasuredWidth(), lUnlockIV.getMeasuredHeight());
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        baseWidth = lUnlockIV.getMeasuredWidth();
                        params.leftMargin = (configManager.getDisplayWidth() - baseWidth) / 2;
                        oleft = params.leftMargin;
                        params.bottomMargin = 0;
                        y = event.getRawY();
                        x = event.getRawX();
                        lUnlockIV.setLayoutParams(params);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int vy = (int) (y - event.getRawY());
                        // The horizontal finger offset is added to the start margin, then clamped
                        // to [0, displayWidth - baseWidth]. With oleft 465 and a 700 px swipe
                        // right, 1165 is clamped to 930.
                        int vx = (int) (event.getRawX() - x + oleft);
                        if (vx < 0) {
                            vx = 0;
                        }
                        if (vx > configManager.getDisplayWidth() - baseWidth) {
                            vx = configManager.getDisplayWidth() - baseWidth;
                        }
                        // vy is clamped to 0 so the knob never goes below the bottom edge.
                        if (vy < 0) {
                            vy = 0;
                        }
                        //判断是否超过中心区域
                        float cy = y - event.getRawY();
                        float cx = event.getRawX() - x;
                        // 900 is 30 squared. While the finger stays within 30 px of the down
                        // point, the knob is not moved.
                        if (cx * cx + cy * cy < 900) {
                            return true;
                        }
                        params.leftMargin = vx;
                        params.bottomMargin = vy;
                        lUnlockIV.setLayoutParams(params);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Fades the knob background from 0.3 to full alpha over 200 ms. fillAfter keeps it opaque.
     * Visibility is set in onAnimationStart because hiddenUnlockBg left it INVISIBLE.
     */
    private void showUnlockBg() {
        final AnimationSet set = new AnimationSet(true);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        set.addAnimation(alphaAnimation);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                lUnlockbgIV.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        set.setFillAfter(true);
        set.setDuration(200);
        lUnlockbgIV.startAnimation(set);
    }

    /**
     * Brings the widget back by sliding it up from 1000 px below while fading in over 300 ms.
     */
    private void onPassHidden() {
        final AnimationSet set = new AnimationSet(true);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 1000f, 0f);
        set.addAnimation(alphaAnimation);
        set.addAnimation(translateAnimation);
        set.setDuration(300);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(VISIBLE);
            }
        });
        // onPassShow leaves the widget GONE, and a GONE widget runs no animation.
        setVisibility(VISIBLE);
        this.startAnimation(set);
    }

    /**
     * Slides the widget 1000 px down while fading out over 300 ms, then sets it GONE. The early
     * return skips replaying this when it is already gone.
     */
    private void onPassShow() {
        if (getVisibility() == GONE) {
            return;
        }
        final AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 0f, 1000f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }
        });
        set.setDuration(300);
        this.startAnimation(set);
    }

    /**
     * The superclass handles every code first. Here SHOW_PASS hides the tips and HIDDE_PASS
     * restores them; other codes get no extra handling.
     */
    @Override
    public void event2Module(LockModule.ModuleEvent code) {
        super.event2Module(code);
        switch (code) {
            case SHOW_PASS:
                onPassShow();
                break;
            case HIDDE_PASS:
                onPassHidden();
                break;
        }
    }

    @Override
    protected void setView() {
        // Inflates the layout and builds the unlock knob from two images. The background goes at
        // index 0, filling the container. The icon goes at index 1, 50 dp square and centered with
        // 5 dp padding, so it draws above the background. setListener runs last because the
        // listeners use the fields assigned here.
        LayoutInflater.from(getContext()).inflate(R.layout.weiget_unlocktip_4, this);
        lCallIV = (RelativeLayout) findViewById(R.id.l_call);
        lUnlockIV = (RelativeLayout) findViewById(R.id.l_unlock);
        lCameraIV = (RelativeLayout) findViewById(R.id.l_camera);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(getContext(), 50), Utils.dip2px(getContext(), 50));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        lUnlockbgIV = new ImageView(getContext());
        lUnlockbgIV.setScaleType(ImageView.ScaleType.FIT_XY);
        loadImage(lUnlockbgIV, "other", weigetTheme.getSkin(), "l_unlock_bg.png");
        lUnlockIV.addView(lUnlockbgIV, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ImageView lUnlockIlIV = new ImageView(getContext());
        loadImage(lUnlockIlIV, "other", weigetTheme.getSkin(), "l_unlock.png");
        lUnlockIlIV.setPadding(Utils.dip2px(getContext(), 5), Utils.dip2px(getContext(), 5), Utils.dip2px(getContext(), 5), Utils.dip2px(getContext(), 5));
        lUnlockIV.addView(lUnlockIlIV, 1, params);
        loadImage((ImageView) findViewById(R.id.l_call_image), "other", weigetTheme.getSkin(), "l_call.png");
        loadImage((ImageView) findViewById(R.id.l_camera_image), "other", weigetTheme.getSkin(), "l_camera.png");
        hiddenUnlockBg();
        setListener();
    }

    @Override
    public void onPause() {
        // Makes the widget visible again, undoing a GONE left by onPassShow. It also drops the
        // camera button's margin and hides the knob background. The call button's margin is not
        // touched here.
        super.onPause();
        LOG.d("LockUnlockTipsWeiget4 reload =>" + this);
        this.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lCameraIV.getLayoutParams();
        params.bottomMargin = 0;
        lCameraIV.setLayoutParams(params);
        hiddenUnlockBg();
    }
}
