/*
 * map[c - 44640][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 44640 to 46127, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin30 {
    public static byte[][][] map = PinyinTable.build(30);
}
