package com.peldadex.lockscreen.core.listener;

/**
 * 密码键盘的显示与隐藏
 *
 */
public interface PassShowOnlistener {
    /**
     * 显示键盘
     */
    public void show();
    /**
     * 隐藏键盘
     */
    public void hidden();
}
