/*
 * map[c - 37200][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 37200 to 38687, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin25 {
    public static byte[][][] map = PinyinTable.build(25);
}
