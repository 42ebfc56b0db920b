/*
 * map[c - 1488][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 1488 to 2975, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin1 {
    public static byte[][][] map = PinyinTable.build(1);
}
