/*
 * map[c - 13392][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 13392 to 14879, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin9 {
    public static byte[][][] map = PinyinTable.build(9);
}
