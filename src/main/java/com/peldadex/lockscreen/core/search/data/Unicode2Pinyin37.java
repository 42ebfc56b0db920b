/*
 * map[c - 55056][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 55056 to 56543, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin37 {
    public static byte[][][] map = PinyinTable.build(37);
}
