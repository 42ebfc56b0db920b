/*
 * map[c - 41664][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 41664 to 43151, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin28 {
    public static byte[][][] map = PinyinTable.build(28);
}
