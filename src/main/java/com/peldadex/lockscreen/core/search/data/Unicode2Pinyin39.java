/*
 * map[c - 58032][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 58032 to 59519, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin39 {
    public static byte[][][] map = PinyinTable.build(39);
}
