/*
 * map[c - 5952][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 5952 to 7439, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin4 {
    public static byte[][][] map = PinyinTable.build(4);
}
