/*
 * map[c - 20832][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 20832 to 22319, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin14 {
    public static byte[][][] map = PinyinTable.build(14);
}
