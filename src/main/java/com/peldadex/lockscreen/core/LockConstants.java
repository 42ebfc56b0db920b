/*
 * Groups six string constants naming lock settings: mode, PIN and line passwords, unlock tone,
 * lock on and search access.
 */
package com.peldadex.lockscreen.core;

public interface LockConstants {

    String LOCK_MODE = "lock_mode";
    String LOCK_PASS_PIN = "lock_pass_pin";
    String LOCK_PASS_LINE = "lock_pass_line";
    String UNLOCK_TONE_ONE="unlock_tone_one";
    String LOCK_ON="lock_on";
    String SEARCH_ACCESS="search_access";

}
