/*
 * map[c - 14880][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 14880 to 16367, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin10 {
    public static byte[][][] map = PinyinTable.build(10);
}
