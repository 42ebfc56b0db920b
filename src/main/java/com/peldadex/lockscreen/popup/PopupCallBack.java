package com.peldadex.lockscreen.popup;

/**
 * Description:弹窗回调接口
 */

public interface PopupCallBack {
    /**
     * PinPassPopupWindow calls only success().
     */
    void success();//成功

    void failed();//失败
}
