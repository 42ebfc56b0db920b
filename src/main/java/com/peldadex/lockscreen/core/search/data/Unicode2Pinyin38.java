/*
 * map[c - 56544][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 56544 to 58031, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin38 {
    public static byte[][][] map = PinyinTable.build(38);
}
