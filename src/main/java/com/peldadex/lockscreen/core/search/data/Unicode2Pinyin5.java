/*
 * map[c - 7440][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 7440 to 8927, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin5 {
    public static byte[][][] map = PinyinTable.build(5);
}
