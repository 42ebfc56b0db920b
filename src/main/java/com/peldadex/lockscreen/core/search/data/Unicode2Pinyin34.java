/*
 * map[c - 50592][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 50592 to 52079, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin34 {
    public static byte[][][] map = PinyinTable.build(34);
}
