/*
 * map[c - 8928][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 8928 to 10415, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin6 {
    public static byte[][][] map = PinyinTable.build(6);
}
