/*
 * map[c - 2976][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 2976 to 4463, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin2 {
    public static byte[][][] map = PinyinTable.build(2);
}
