/*
 * Static helpers that each report one lock screen or search event through the inherited onEvent,
 * passing a fixed category and action name. Only LockModeBtn and SearchTypeBtn pass a caller value
 * as the third argument; every other helper passes null for both trailing arguments.
 */
package com.peldadex.lockscreen.utils;

import android.content.Context;

import com.peldadex.publiclibrary.tracker.XMTracker;

/**
 * Description:锁屏事件跟踪
 */

public class ScreenTracker extends XMTracker {

    /**
     * 修改锁屏模式
     */
    public static void LockModeBtn(Context ct,String mode){
        // The chosen mode travels as the third argument so events can be told apart by mode.
        onEvent(ct, "Setting", "lock_mode", mode, null);
    }

    /**
     * 来电提醒
     */
    public static void CallTipBtn(Context ct){
        onEvent(ct, "ScreenLocker", "call_tip", null, null);
    }

    /**
     * 来信提醒
     */
    public static void MsgTipBtn(Context ct){
        onEvent(ct, "ScreenLocker", "msg_tip", null, null);
    }

    /**
     * 通过锁屏启动手机
     */
    public static void OpenScreen(Context ct){
        onEvent(ct, "ScreenLocker", "open_screen", null, null);
    }

    /**
     * 通过锁屏搜索信息
     */
    public static void SearchTypeBtn(Context ct,String type){
        onEvent(ct, "Search", "search_type", type, null);
    }

    /**
     * 通过搜索呼出电话或短信
     */
    public static void openSearchBtn(Context ct){
        onEvent(ct, "Search", "search_num", null, null);
    }

    /**
     * pin密码输入错误
     */
    public static void pinErrorBtn(Context ct){
        onEvent(ct, "ScreenLocker", "pin_pass_error", null, null);
    }

    /**
     * 手势密码输入错误
     */
    public static void lineErrorBtn(Context ct){
        onEvent(ct, "ScreenLocker", "line_pass_error", null, null);
    }

}
