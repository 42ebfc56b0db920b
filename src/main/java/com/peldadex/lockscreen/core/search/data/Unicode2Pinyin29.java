/*
 * map[c - 43152][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 43152 to 44639, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin29 {
    public static byte[][][] map = PinyinTable.build(29);
}
