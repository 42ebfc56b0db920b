/*
 * map[c - 53568][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 53568 to 55055, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin36 {
    public static byte[][][] map = PinyinTable.build(36);
}
