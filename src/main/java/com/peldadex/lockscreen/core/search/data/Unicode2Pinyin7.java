/*
 * map[c - 10416][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 10416 to 11903, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin7 {
    public static byte[][][] map = PinyinTable.build(7);
}
