/*
 * map[c - 25296][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 25296 to 26783, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin17 {
    public static byte[][][] map = PinyinTable.build(17);
}
