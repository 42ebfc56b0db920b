/*
 * map[c - 17856][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 17856 to 19343, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin12 {
    public static byte[][][] map = PinyinTable.build(12);
}
