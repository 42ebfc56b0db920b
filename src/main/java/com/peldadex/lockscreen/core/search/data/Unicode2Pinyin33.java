/*
 * map[c - 49104][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 49104 to 50591, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin33 {
    public static byte[][][] map = PinyinTable.build(33);
}
