/*
 * Holds one shared string constant, isLockOpen, for app-wide use.
 */
package com.peldadex.lockscreen;

public interface Constants {
    String isLockOpen = "isLockOpen";
}
