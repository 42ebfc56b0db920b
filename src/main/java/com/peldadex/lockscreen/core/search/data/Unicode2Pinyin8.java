/*
 * map[c - 11904][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 11904 to 13391, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin8 {
    public static byte[][][] map = PinyinTable.build(8);
}
