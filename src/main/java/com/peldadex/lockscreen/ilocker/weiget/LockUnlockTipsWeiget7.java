/*
 * Builds a horizontal slide-to-unlock bar: a background image, animated dots, an outer ring and a
 * draggable knob, all stacked in this RelativeLayout widget. setView creates the children, and its
 * padding value must be set before any of them is built. The knob's touch listener drags it by
 * changing one shared LayoutParams object and decides on release whether to call manager.unlock()
 * or send the knob back. A HIDDE_PASS module event animates the knob back to the start, and
 * onPause resets it and stops the dots.
 */
package com.peldadex.lockscreen.ilocker.weiget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldadex.lockscreen.core.config.LockWeigetConfig;
import com.peldadex.lockscreen.core.config.date.LockImageLoader;
import com.peldadex.lockscreen.core.view.LockModule;
import com.peldadex.lockscreen.core.weiget.LockUnlockTipWeiget;
import com.peldadex.lockscreen.utils.LOG;
import com.peldadex.lockscreen.view.CircleView;
import com.peldadex.lockscreen.view.DotView;
import com.peldadex.publiclibrary.utils.Utils;

public class LockUnlockTipsWeiget7 extends LockUnlockTipWeiget implements View.OnTouchListener {
    private DotView dotView;
    private CircleView outCircleView;
    private ImageView inCircleView;
    /**
     * The single object holding the knob's position; MOVE, UP, the slide-back animation and
     * onPause all change its leftMargin in place.
     */
    private RelativeLayout.LayoutParams inCircleViewLayoutParams;
    private int padding;

    public LockUnlockTipsWeiget7(Context context, LockWeigetConfig weigetEntity) {
        super(context, weigetEntity);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
        // The margin is a raw pixel value, applied by writing the parent-supplied params back
        // after changing them.
        lp.bottomMargin = 220;

        this.setLayoutParams(lp);
    }

    private void actionUp() {


        // The knob can travel from 0 to allMoveSize; releasing at or before three quarters sends
        // it back. Example: width 600, knob 120, so travel 480 and threshold 360; a margin of 300
        // goes back to 0 and shows the ring again, while 400 jumps to 480 and unlocks.
        int allMoveSize = this.getMeasuredWidth() - inCircleView.getMeasuredWidth();
        if(inCircleViewLayoutParams.leftMargin<=allMoveSize*3/4){
            inCircleViewLayoutParams.leftMargin = 0;
            inCircleView.invalidate();
            outCircleView.setVisibility(View.VISIBLE);
        }else{
            inCircleViewLayoutParams.leftMargin = allMoveSize;
            inCircleView.invalidate();
            manager.unlock();
        }

    }

    private void inCircleBackStart(){
        final int allLong = this.getMeasuredWidth() - inCircleView.getMeasuredWidth();
        // After a 50 ms delay, the knob is animated left by the full travel over 100 ms, as if it
        // starts at the far end.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation = new TranslateAnimation(0,
                		0 - allLong, 0, 0);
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
                        // A TranslateAnimation only moves the drawing, so the real margin is set
                        // to 0 here at the end; otherwise the knob would reappear where its layout
                        // params left it.
                        inCircleViewLayoutParams.leftMargin = 0;
                        inCircleView.setLayoutParams(inCircleViewLayoutParams);
                        outCircleView.setVisibility(View.VISIBLE);
                    }
                });
                inCircleView.startAnimation(animation);
            }
        },50);
    }

    private void newDotView() {

        dotView = new DotView(getContext());
        dotView.setDotSize(Utils.dip2px(getContext(),4));
        // The dot strip is sized to a third of the widget's layout height, so that height must
        // already be set when setView runs.
        dotView.setSize(this.getLayoutParams().height / 3);
        dotView.setDotCount(5);
        String [] drawableDots = LockImageLoader.compoundPath(theme.getName(),weigetTheme.getType(),weigetTheme.getSkin(),"slide_unlock_dot.png");
        dotView.setDrawableUrl(drawableDots);

        dotView.init();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        dotView.setLayoutParams(lp);
        dotView.startDot(true);
        this.addView(dotView);
    }

    private void newInCircle() {
        inCircleView = new ImageView(getContext());
        // The knob is a square as tall as the widget, so its travel is the widget width minus that
        // height.
        inCircleViewLayoutParams = new RelativeLayout.LayoutParams(this.getLayoutParams().height, this.getLayoutParams().height);
        inCircleViewLayoutParams.addRule(RelativeLayout.ALIGN_LEFT);
        inCircleView.setPadding(padding,padding,padding,padding);
        inCircleView.setLayoutParams(inCircleViewLayoutParams);
        inCircleView.setScaleType(ImageView.ScaleType.FIT_XY);
        inCircleView.setOnTouchListener(this);
        loadImage(inCircleView, weigetTheme.getType(), weigetTheme.getSkin(), "slide_unlock_touch_bg.png");
        // Inserted at index 1, just above the background and below the dots and the ring.
        this.addView(inCircleView, 1);
    }

    private void newLockView() {
        ImageView lockIV = new ImageView(this.getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.getLayoutParams().width, this.getLayoutParams().height);
        lockIV.setScaleType(ImageView.ScaleType.FIT_END);
        lockIV.setPadding(padding,padding,padding,padding);
        // Index 0 puts the background image behind every other child.
        this.addView(lockIV, 0, lp);
        loadImage(lockIV, weigetTheme.getType(), weigetTheme.getSkin(), "slide_unlock_bg.png");

    }

    private void newOutCircle() {
        outCircleView = new CircleView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.getLayoutParams().height, this.getLayoutParams().height);
        lp.addRule(RelativeLayout.ALIGN_LEFT);
        outCircleView.setLayoutParams(lp);
        outCircleView.setFocusable(false);
        String [] drawableUrl = LockImageLoader.compoundPath(theme.getName(),weigetTheme.getType(),weigetTheme.getSkin(),"slide_unlock_touch_bg.png");
        outCircleView.setCircleUrl(drawableUrl);
        outCircleView.initView();
        this.addView(outCircleView);
    }

    @Override
    public void event2Module(LockModule.ModuleEvent event) {
        super.event2Module(event);
        LOG.e("LockUnlockTiopsWeiget7 event2Module => "+event);
        switch(event){

            case HIDDE_PASS:
                // Sends the knob back to the start when this module event arrives; all other
                // events only reach the superclass.
                inCircleBackStart();
                break;
        }
    }

    @Override
    public void onPause() {
        LOG.e("LockUnlockTipsWeiget7 onPause => "+this);
        // Resets the knob to the start and stops the dot animation, so a paused screen does not
        // keep a half-dragged knob.
        inCircleViewLayoutParams.leftMargin = 0;
        inCircleView.setLayoutParams(inCircleViewLayoutParams);
        dotView.startDot(false);
        super.onPause();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean result = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The ring is hidden while the finger is down, and actionUp shows it again only
                // when the knob goes back.
                outCircleView.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_UP:
                actionUp();
                break;
            case MotionEvent.ACTION_MOVE:
                // Turns the finger's screen x into a knob margin, assuming the widget is centred
                // on the display. Example: display 1080, widget 600 (left edge at 240), knob 120,
                // rawX 400 gives 400 - 240 - 60 = 100.
                int _x = (int) event.getRawX()-(configManager.getDisplayWidth()-this.getLayoutParams().width)/2-inCircleView.getMeasuredWidth()/2;
                // Out-of-range positions leave the last margin unchanged, so the knob stops at
                // either end instead of leaving the bar.
                if(_x>=0&&_x<=this.getMeasuredWidth()-inCircleView.getMeasuredWidth()){
                    inCircleViewLayoutParams.leftMargin = _x;
                }
                inCircleView.setLayoutParams(inCircleViewLayoutParams);
                break;
            default:
                // Actions other than DOWN, UP and MOVE go to this widget's own onTouchEvent, and
                // its result is returned.
                result = super.onTouchEvent(event);
                break;
        }
        return result;
    }

    @Override
    protected void setView() {
        // Must come first, because the knob and the background read padding when they are created.
        padding = Utils.dip2px(getContext(),15);
        // Build order sets the final stacking, back to front: background, knob, dots, ring.
        newDotView();
        newLockView();
        newOutCircle();
        newInCircle();

    }

    @Override
    protected void updateInfo() {

    }
}
