/*
 * Shows a guide overlay above other apps while the user changes a system setting. Callers start
 * the service with the setting's name in the "type" extra; onHandleIntent stores it in a field and
 * posts a delayed message, and the handler then builds the view for that type and adds it to the
 * window manager, sized from the view itself. The field is read only when the message is handled,
 * so a newer intent arriving within the delay sets the type for the pending message as well.
 */
package com.peldadex.lockscreen.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.peldadex.lockscreen.view.HomeAppSettingView;

/**
 * 专门处理设置/清除默认桌面事件以及关闭系统锁屏事件，
 * 弹出悬浮窗口指导用户完成操作
 */
public class HomeSettingService extends IntentService {

    public static final String EXTRA_TAG = "type";
    public static final String CLOSE_SYSTEM_LOCK = "close_system_lock";
    public static final String CLEAR_DEFAULT_HOME = "clear_default_home";
    public static final String SET_DEFAULT_HOME = "set_default_home";

    private WindowManager.LayoutParams params;
    private WindowManager windowManager;
    /**
     * Bound to the looper of the thread that creates the service object, the main thread, so the
     * view is added there rather than on the IntentService worker thread.
     */
    private Handler handler = new HomeSettingHandler();
    private String type;

    public HomeSettingService() {
        super("HomeSettingService");
    }

    private View createFloatView(String type) {
        View subView = HomeAppSettingView.create(getApplicationContext(), type);
        if (subView != null) {
            windowManager = (WindowManager) getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            params = new WindowManager.LayoutParams();
            params.width = ((HomeAppSettingView) subView).getViewWidth();
            params.height = ((HomeAppSettingView) subView).getViewHeight();
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        return subView;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_TAG)) {
            type = intent.getExtras().getString(EXTRA_TAG);
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private class HomeSettingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View view = null;
            if ((view = createFloatView(type)) != null) {
                windowManager.addView(view, params);
            }
        }
    }

}
