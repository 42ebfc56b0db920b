/*
 * map[c - 46128][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 46128 to 47615, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin31 {
    public static byte[][][] map = PinyinTable.build(31);
}
