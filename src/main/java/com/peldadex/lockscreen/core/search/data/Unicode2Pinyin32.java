/*
 * map[c - 47616][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 47616 to 49103, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin32 {
    public static byte[][][] map = PinyinTable.build(32);
}
