/*
 * map[c - 32736][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 32736 to 34223, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin22 {
    public static byte[][][] map = PinyinTable.build(22);
}
