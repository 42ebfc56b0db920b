/*
 * map[c - 22320][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 22320 to 23807, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin15 {
    public static byte[][][] map = PinyinTable.build(15);
}
