/*
 * Declares the public class ShortCutUtils, which has no fields or methods.
 */
package com.peldadex.lockscreen.utils;

public class ShortCutUtils {
}
