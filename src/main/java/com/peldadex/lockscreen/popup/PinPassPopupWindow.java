/*
 * Shows a full-screen popup with a four-digit keypad that either checks typed digits against the
 * stored PIN or sets a new PIN by taking it twice. showWindow builds an instance, inflates and
 * wires the keypad, and shows it. Each key press goes through setPin, which fills or clears one
 * slot of pin, then through notifyPin, which redraws the four indicators and decides on success,
 * error or the next phase. popupWindow is static, so the static dismiss closes whichever window
 * was shown last.
 */
package com.peldadex.lockscreen.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.publiclibrary.utils.Utils;

/**
 * Description:4位密码弹窗
 */

public class PinPassPopupWindow implements View.OnClickListener {

    private Context context;
    private int type;
    private PopupCallBack popupCallBack;

    /**
     * Indicator images; index i shows whether pin[i] is filled.
     */
    private ImageView[] pinIVs = new ImageView[4];
    /**
     * Index equals the code passed to setPin: 0 to 9 are digits, BACK_BTN (10) is backspace and
     * OTHER_BTN (11) is cancel.
     */
    private View[] numViews = new View[12];
    private View middlePass;
    private TextView topTip;

    private static final int BACK_BTN = 10;
    private static final int OTHER_BTN = 11;
    /**
     * Marks an empty slot; notifyPin and setPin treat any negative value as empty.
     */
    private static final int DEFAULT_PIN = -1;

    private static PopupWindow popupWindow;

    /**
     * Comparison target: the stored PIN in access mode, or the first entry while a new PIN is
     * being confirmed.
     */
    private int[] pinPass = {DEFAULT_PIN, DEFAULT_PIN, DEFAULT_PIN, DEFAULT_PIN};
    /**
     * In set mode, true while the first entry is typed and false during the confirming entry.
     */
    private boolean isInput = true;
    /**
     * Digits typed so far, filled left to right and cleared right to left.
     */
    private int[] pin = {DEFAULT_PIN, DEFAULT_PIN, DEFAULT_PIN, DEFAULT_PIN};

    private PinPassPopupWindow(Context ct, int t, PopupCallBack callBack) {
        context = ct;
        type = t;
        popupCallBack = callBack;
        if (type == PassPupupConstants.PASS_ACCESS) {
            pinPass = LockConfig.getLockConfig().getLockPassPin();
        } else {
            isInput = true;
        }
    }

    /**
     * 显示设置Pin密码的window
     *
     * @param ct    上下文
     * @param root  容器
     * @param type  0->设置，1->验证
     * @param call  回调接口
     */
    public static void showWindow(Context ct, View root, int type, PopupCallBack call) {
        PinPassPopupWindow setPinPassPopupWindow = new PinPassPopupWindow(ct, type, call);
        // The window fills the screen, so the translucent background set below dims everything
        // behind the keypad.
        popupWindow = new PopupWindow(setPinPassPopupWindow.getView(),
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);

        //响应系统返回键
        //响应点击其他区域消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
        // root only decides which window the popup attaches to; Gravity.CENTER with zero offsets
        // centres it.
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    /**
     * 获取视图界面
     */
    private View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.setting_pass_pin, null);
        initView(view);
        return view;
    }

    /**
     * 初始化界面
     */
    private void initView(View view) {
        pinIVs[0] = (ImageView) view.findViewById(R.id.pin_1);
        pinIVs[1] = (ImageView) view.findViewById(R.id.pin_2);
        pinIVs[2] = (ImageView) view.findViewById(R.id.pin_3);
        pinIVs[3] = (ImageView) view.findViewById(R.id.pin_4);

        numViews[0] = view.findViewById(R.id.num_0);
        numViews[1] = view.findViewById(R.id.num_1);
        numViews[2] = view.findViewById(R.id.num_2);
        numViews[3] = view.findViewById(R.id.num_3);
        numViews[4] = view.findViewById(R.id.num_4);
        numViews[5] = view.findViewById(R.id.num_5);
        numViews[6] = view.findViewById(R.id.num_6);
        numViews[7] = view.findViewById(R.id.num_7);
        numViews[8] = view.findViewById(R.id.num_8);
        numViews[9] = view.findViewById(R.id.num_9);
        numViews[OTHER_BTN] = view.findViewById(R.id.cancel);
        numViews[BACK_BTN] = view.findViewById(R.id.num_back);

        middlePass = view.findViewById(R.id.middle_pass);
        topTip = (TextView) view.findViewById(R.id.top_tip);

        // Must run after numViews is filled, because it reads and resizes each key's layout
        // params.
        initNumOnClick();
    }

    /**
     * 获得按下特效
     */
    private AnimationSet getTouchDownEffect() {
        // Press effect: over 150 ms the key shrinks to 70% about its centre while alpha rises from
        // 0.7 to 1; fillAfter holds that pressed look until the release effect replaces it.
        AnimationSet as = new AnimationSet(true);

        ScaleAnimation scaleAnimationIn = new ScaleAnimation(1f, 0.7f, 1f, 0.7f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimationIn = new AlphaAnimation(0.7f, 1f);

        as.addAnimation(alphaAnimationIn);
        as.addAnimation(scaleAnimationIn);

        as.setDuration(150);
        as.setFillAfter(true);

        return as;
    }

    /**
     * 获取放开特效
     */
    private AnimationSet getTouchUpEffect() {
        // Release effect: over 100 ms the key grows back to full size and returns to alpha 0.7,
        // the same resting look initNumOnClick gives every key.
        AnimationSet as = new AnimationSet(true);

        ScaleAnimation scaleAnimationOut = new ScaleAnimation(0.7f, 1f, 0.7f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimationOut = new AlphaAnimation(1f, 0.7f);

        as.addAnimation(alphaAnimationOut);
        as.addAnimation(scaleAnimationOut);

        as.setDuration(100);
        as.setFillAfter(true);

        return as;
    }

    /**
     * 初始化数字按钮事件监听
     */
    private void initNumOnClick() {
        for (int i = 0; i < numViews.length; i++) {
            //响应数字按钮
            if (i <= BACK_BTN) {
                //修改大小
                ViewGroup.LayoutParams imageParams = numViews[i].getLayoutParams();
                // Each key becomes a square one sixth of the display width, e.g. 1080 px wide
                // gives 180 x 180; context must be an Activity or this cast throws.
                imageParams.width = (int) (Utils.getDisplayWidth((Activity) context) * (1.0f / 6));
                imageParams.height = imageParams.width;
                numViews[i].setLayoutParams(imageParams);

                //默认透明度
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.7f, 0.7f);
                alphaAnimation.setFillAfter(true);
                numViews[i].startAnimation(alphaAnimation);

                // Final copy of the loop index, so each listener reports its own digit or
                // BACK_BTN.
                final int pinCode = i;

                numViews[i].setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            //按下效果
                            case MotionEvent.ACTION_DOWN:
                                // Input is taken on ACTION_DOWN, so each press enters exactly one
                                // digit or one backspace, whatever the release does.
                                setPin(pinCode);//设置密钥
                                v.startAnimation(getTouchDownEffect());
                                break;
                            //放开效果
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_OUTSIDE:
                                v.startAnimation(getTouchUpEffect());
                                break;
                        }
                        //此处需为true
                        return true;
                    }
                });
            }
            //响应其他按钮
            else {
                numViews[i].setOnClickListener(this);
            }
        }
    }

    /**
     * pin密码改变提示
     */
    private void notifyPin() {
        boolean isMatch = true;
        int pinSize = 0;

        //根据pin密钥修改图标
        for (int i = 0; i < pin.length; i++) {
            if (pin[i] < 0) {
                pinIVs[i].setImageResource(R.drawable.pin_pass_n);
            } else {
                // Slots fill left to right, so the last filled index plus one is the count, e.g.
                // {3, 7, -1, -1} gives 2.
                pinSize = i + 1;
                pinIVs[i].setImageResource(R.drawable.pin_pass_s);
            }

            //判断密钥是否一致
            if (pin[i] != pinPass[i]) {
                isMatch = false;
            }
        }

        if (type == PassPupupConstants.PASS_ACCESS) {
            //密码一致
            if (isMatch) {
                if (popupCallBack != null) {
                    // The stored PIN stays: what follows may keep PIN mode, e.g. a pattern
                    // that is not set in the end.
                    popupCallBack.success();
                }
            }
            //密码错误
            else {
                // A mismatch counts as an error only once four digits are in; shorter entries only
                // redraw.
                if (pinSize == 4) {
                    passError();
                }
            }
        } else if (type == PassPupupConstants.PASS_SET) {
            //设置密码
            if (isInput) {
                if (pinSize == 4) {
                    // First entry complete: keep it as the target, empty pin and switch to
                    // confirming. The recursive call redraws empty indicators and shows the
                    // confirm tip; with pinSize 0 it goes no deeper.
                    for (int i = 0; i < 4; i++) {
                        pinPass[i] = pin[i];
                        pin[i] = DEFAULT_PIN;
                    }
                    isInput = false;
                    notifyPin();//调用递归
                }
            }
            //再次输入密码
            else {
                topTip.setText(R.string.pin_pass_tip_again);

                if (pinSize == 4) {
                    // Confirmed: save the PIN, close the window, then report success.
                    if (isMatch) {
                        if (popupCallBack != null) {
                            LockConfig.getLockConfig().setLockPin(pin);
                            dismiss();
                            popupCallBack.success();
                        }
                    }
                    //密码输入错误
                    else {
                        //重新输入
                        isInput = true;
                        for (int i = 0; i < 4; i++) {
                            pinPass[i] = DEFAULT_PIN;
                            pin[i] = DEFAULT_PIN;
                        }
                        topTip.setText(R.string.set_pin_error);
                        notifyPin();
                    }
                }
            }
        }
    }

    /**
     * 密码错误
     */
    private void passError() {
        Animation passErrorAnimation = AnimationUtils.loadAnimation(context, R.anim.pass_error);
        passErrorAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // pin is cleared at once so taps during the shake start a new entry, but the
                // indicators are redrawn only at the end, so the four filled dots stay visible
                // while shaking.
                for (int i = 0; i < pin.length; i++) {
                    pin[i] = DEFAULT_PIN;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                notifyPin();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        middlePass.startAnimation(passErrorAnimation);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel key has this listener; cancel closes the window without calling the
        // callback.
        switch (v.getId()) {
            //删除数据
            case R.id.num_back:
                setPin(BACK_BTN);
                break;
            //取消输入
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    /**
     * 点击数字改变pin密钥
     *
     * @param pinCode 数字或退格键
     */
    private void setPin(int pinCode) {
        //数字按钮
        if (pinCode < BACK_BTN) {
            //赋值
            for (int i = 0; i < pin.length; i++) {
                // The digit goes into the first empty slot; when all four are filled no slot is
                // found and the digit is dropped.
                if (pin[i] < 0) {
                    pin[i] = pinCode;
                    break;
                }
            }

            notifyPin();
        }
        //退格删除
        else if (pinCode == BACK_BTN) {
            // Clears the last filled slot, e.g. {1, 2, -1, -1} becomes {1, -1, -1, -1}; on an
            // empty entry nothing changes and only the redraw happens.
            for (int i = (pin.length - 1); i >= 0; i--) {
                if (pin[i] >= 0) {
                    pin[i] = DEFAULT_PIN;
                    break;
                }
            }
            notifyPin();
        }
    }

    /**
     * 取消弹窗
     */
    public static void dismiss() {
        // Before any showWindow call popupWindow is null and this does nothing.
        if (popupWindow != null)
            popupWindow.dismiss();
    }
}
