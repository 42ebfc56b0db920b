/*
 * Shows a full-screen dimmed popup with a pattern grid. It either checks a drawn pattern against
 * the one stored in LockConfig (PASS_ACCESS) or records a new one drawn twice (PASS_SET).
 * showWindow builds a fresh instance that holds the step state, inflates its view and shows it,
 * while the single static popupWindow lets callers close it through dismiss. Results reach the
 * caller only through PopupCallBack.success; failed is never called here.
 */
package com.peldadex.lockscreen.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenritec.lockscreen.plugin.android_l.R;
import com.peldadex.lockscreen.core.config.LockConfig;
import com.peldadex.lockscreen.view.LocusPassWordViewSetting;
import com.peldadex.publiclibrary.utils.Utils;

public class LinePassPopupWindow {

    /**
     * Static, so only the most recently shown popup is reachable: showing another replaces this
     * reference, and dismiss closes only the newest one.
     */
    private static PopupWindow popupWindow;

    private Context context;
    private LocusPassWordViewSetting locusPassWordView;

    /**
     * Holds the stored pattern in PASS_ACCESS, or the first drawing during PASS_SET until the
     * repeat confirms it.
     */
    private String passLine;

    private TextView linePassTip;

    private PopupCallBack popupCallBack;

    /**
     * True while PASS_SET waits for the first drawing, false while it waits for the repeat.
     */
    private boolean isInput;

    public static void showWindow(Context ct, View parentView, int type, PopupCallBack popupCallBack) {

        popupWindow = new PopupWindow(new LinePassPopupWindow(ct, type, popupCallBack).getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable together with a background drawable, so the popup takes key input such as back
        // rather than leaving it to the screen underneath.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    private int type;

    private LinePassPopupWindow(Context ct, int type, PopupCallBack popupCallBack) {
        this.context = ct;
        this.type = type;
        this.popupCallBack = popupCallBack;
        // Any type other than PASS_ACCESS starts the two-step setting flow.
        if (type == PassPupupConstants.PASS_ACCESS) {
            passLine = LockConfig.getLockConfig().getLockPassLine();
        } else {
            isInput = true;
        }
    }

    private View getView() {
        final View view = LayoutInflater.from(context).inflate(R.layout.lock_custom_pass_line_setting, null);
        initView(view);
        return view;
    }

    private void initView(final View view) {
        linePassTip = (TextView) view.findViewById(R.id.line_pass_tips);
        linePassTip.setText(R.string.line_pass_tip_set);
        linePassTip.setTextColor(Color.WHITE);
        locusPassWordView = (LocusPassWordViewSetting) view.findViewById(R.id.pass_line);
        locusPassWordView.setPasswordMinLength(4);

        ViewGroup.LayoutParams passLineLayoutParams = locusPassWordView
                .getLayoutParams();
        // Square grid five sixths of the display width; for example, a 1080 px wide screen gives
        // 900 x 900. The cast requires the context to be an Activity.
        passLineLayoutParams.width = (int) (Utils.getDisplayWidth((Activity) context) * 5 / 6f);
        passLineLayoutParams.height = passLineLayoutParams.width;
        locusPassWordView.setLayoutParams(passLineLayoutParams);
        
        locusPassWordView.setOnCompleteListener(new LocusPassWordViewSetting.OnCompleteListener() {
            
            @Override
            public void onComplete(String password) {
                if (type == PassPupupConstants.PASS_ACCESS) {
                    // If no pattern is stored, passLine is null and equals returns false, so every
                    // attempt shows the error.
                    if (password.equals(passLine)) {
                        locusPassWordView.clearPassword();
                        if (popupCallBack != null) {
                            popupCallBack.success();
                        }
                    } else {
                        linePassTip.setText(R.string.line_pass_error_tip);
                        linePassTip.setTextColor(Color.RED);
                        // The red error text lasts one second, the same time as the error mark on
                        // the grid, and then the normal prompt returns.
                        view.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                linePassTip.setText(R.string.line_pass_tip_set);
                                linePassTip.setTextColor(Color.WHITE);
                            }
                        }, 1000L);
                        locusPassWordView.markError(1000L);
                    }
                } else if (type == PassPupupConstants.PASS_SET) {
                    // The first drawing is only remembered; nothing is saved until the repeat
                    // matches.
                    if (isInput) {
                        passLine = password;
                        isInput = false;
                        linePassTip.setText(R.string.line_pass_tip_set_again);
                        locusPassWordView.clearPassword();
                    } else {
                        if (password.equals(passLine)) {
                            locusPassWordView.clearPassword();
                            // The pattern is saved before the callback runs, so the caller only
                            // has to change the mode.
                            LockConfig.getLockConfig().setLockPassLine(passLine);
                            if (popupCallBack != null) {
                                popupCallBack.success();
                            }
                        } else {
                            // A mismatch restarts from the first drawing instead of asking for the
                            // repeat again.
                            isInput = true;
                            passLine = null;
                            linePassTip.setText(R.string.set_pin_error);
                            view.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    linePassTip.setText(R.string.line_pass_tip_set);
                                    linePassTip.setTextColor(Color.WHITE);
                                }
                            }, 1000L);
                            locusPassWordView.markError(1000L);
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing if no popup has been shown yet.
     */
    public static void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
