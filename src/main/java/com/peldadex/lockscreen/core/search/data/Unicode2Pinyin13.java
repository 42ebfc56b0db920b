/*
 * map[c - 19344][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 19344 to 20831, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin13 {
    public static byte[][][] map = PinyinTable.build(13);
}
