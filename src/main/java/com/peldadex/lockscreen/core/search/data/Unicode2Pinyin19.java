/*
 * map[c - 28272][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 28272 to 29759, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin19 {
    public static byte[][][] map = PinyinTable.build(19);
}
