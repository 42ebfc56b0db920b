/*
 * Contract each lock-screen part implements to receive update and pause calls and events from a
 * fixed set.
 */
package com.peldadex.lockscreen.core.view;

public interface LockModule {

    void onUpdate();
    void onPause();
    enum ModuleEvent {
        CHANGE_BACKGROUND, CHANGE_FONT, UNLOCK, HEART_EXPAND, HEART_COLLAPSED, TAP_DOWN, TAP_UP, JUMP, TO_SHOW_PASS, SHOW_PASS, HIDDE_PASS,REMIND_COMMENT,BACK_PRESSED
    }

    void event2Module(ModuleEvent event);

}
