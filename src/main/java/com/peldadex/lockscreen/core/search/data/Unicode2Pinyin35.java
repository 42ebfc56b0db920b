/*
 * map[c - 52080][k] holds the k-th reading's bytes for code point c.
 */
package com.peldadex.lockscreen.core.search.data;

/**
 * Readings of the code points 52080 to 53567, filled from pinyin4j when the class loads.
 */
public class Unicode2Pinyin35 {
    public static byte[][][] map = PinyinTable.build(35);
}
