/*
 * map[c - 23808][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 23808 to 25295, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin16 {
    public static byte[][][] map = PinyinTable.build(16);
}
