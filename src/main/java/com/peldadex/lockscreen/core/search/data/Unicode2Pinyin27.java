/*
 * map[c - 40176][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 40176 to 41663, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin27 {
    public static byte[][][] map = PinyinTable.build(27);
}
