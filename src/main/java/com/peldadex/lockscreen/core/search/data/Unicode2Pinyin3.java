/*
 * map[c - 4464][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 4464 to 5951, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin3 {
    public static byte[][][] map = PinyinTable.build(3);
}
