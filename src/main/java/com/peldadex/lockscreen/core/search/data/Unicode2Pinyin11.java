/*
 * map[c - 16368][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 16368 to 17855, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin11 {
    public static byte[][][] map = PinyinTable.build(11);
}
