/*
 * Shows a floating panel of home-screen setting instructions, with a title, tip and step texts
 * plus two buttons. Instances come only from the static factory, which accepts exactly three type
 * strings and uses the type to choose the title. The panel's size is read from the inflated layout
 * so that the code adding the view can size its window. Either button, or the back key, removes
 * the view from the WindowManager, so it must have been added there first.
 */
package com.peldadex.lockscreen.view;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenritec.lockscreen.plugin.android_l.R;

/**
 * Home应用设置窗口
 *
 */
public class HomeAppSettingView extends RelativeLayout implements View.OnClickListener {

    private Button cancelBtn;
    private Button confirnBtn;

    private int height;
    private TextView homeSettingTipTV;

    private TextView homeSettingStep1TV;

    //主页应用设置的标题
    private TextView homeSettingTitleTV;

    private TextView homeSettingStep2TV;

    private View view;

    private int width;


    /**
     * Passes an empty type, which matches none of the title branches, so the title keeps the text
     * from the inflated layout.
     */
    private HomeAppSettingView(Context context) {
        this(context, "");
    }

    private HomeAppSettingView(Context context, String openSettingsType) {
        super(context);
        // Inflates the layout straight into this RelativeLayout. The views must exist before
        // initViews looks them up.
        LayoutInflater.from(context).inflate(
                R.layout.view_set_default_home, this);
        view = findViewById(R.id.home_setting_layout);
        initViews();
        // Only the first type takes its title from a string resource; the other two set literal
        // text.
        if ("clear_default_home".equals(openSettingsType)) {
            homeSettingTitleTV.setText(R.string.home_setting_title);
        } else if ("set_default_home".equals(openSettingsType)) {
            homeSettingTitleTV.setText("SET_DEFAULT_HOME");
        } else if ("close_system_lock".equals(openSettingsType)) {
            homeSettingTitleTV.setText("CLOSE_SYSTEM_LOCK");
        }
    }

    /**
     * 创建Home相关设置的自定义View
     *
     * @param context          上下文
     * @param openSettingsType 需要打开的设置窗口类型："clear_default_home"、"set_default_home" 或 "close_system_lock"
     * @return Home相关设置的自定义View，类型不合法时返回null
     */
    public static HomeAppSettingView create(Context context, String openSettingsType) {
        if (isTypeLegal(openSettingsType)) {
            return new HomeAppSettingView(context, openSettingsType);
        }
        return null;
    }

    /**
     * Removes this view through the "window" system service. The removal only works if the view
     * was added through that same manager.
     */
    private void hideFloatingView() {
        ((WindowManager) this.getContext().getSystemService("window")).removeView(this);
    }

    private void initViews() {
        // These are the layout-param values, which may be the negative MATCH_PARENT or
        // WRAP_CONTENT constants rather than pixel sizes.
        this.width = view.getLayoutParams().width;
        this.height = view.getLayoutParams().height;
        this.homeSettingTitleTV = (TextView) view.findViewById(R.id.home_setting_titleTV);
        this.homeSettingTipTV = (TextView) view.findViewById(R.id.home_setting_tipTV);
        this.homeSettingStep1TV = (TextView) view.findViewById(R.id.home_setting_step1TV);
        this.homeSettingStep2TV = (TextView) view.findViewById(R.id.home_setting_step2TV);
        this.cancelBtn = (Button) view.findViewById(R.id.home_setting_cancelBtn);
        this.confirnBtn = (Button) view.findViewById(R.id.home_setting_confirnBtn);
        // Both buttons share this listener, and onClick treats them the same way.
        this.cancelBtn.setOnClickListener(this);
        this.confirnBtn.setOnClickListener(this);
    }

    private static boolean isTypeLegal(String type) {
        if ("clear_default_home".equals(type)
                || "set_default_home".equals(type)
                || "close_system_lock".equals(type)) {
            return true;
        }
        return false;
    }

    public int getViewHeight() {
        return this.height;
    }

    public int getViewWidth() {
        return this.width;
    }


    @Override
    public void onClick(View v) {
        // With only a default branch, any click on either button closes the panel.
        switch (v.getId()) {
            default:
                hideFloatingView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("HomePlugin", "keycode: " + keyCode);
        boolean handle = false;
        // The back key is consumed and closes the panel; every other key goes to the normal
        // RelativeLayout handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handle = true;
            hideFloatingView();
        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }
}
