/*
 * map[c][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 0 to 1487, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin0 {
    public static byte[][][] map = PinyinTable.build(0);
}
