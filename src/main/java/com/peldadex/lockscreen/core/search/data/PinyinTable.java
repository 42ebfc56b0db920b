/*
 * Fills one block of the pinyin lookup by asking pinyin4j for every code point in it. Each
 * Unicode2PinyinN class calls build with its own N once, when that class loads. The output format
 * is set the same way for every block, so all tables agree.
 */
package com.peldadex.lockscreen.core.search.data;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Builds one Unicode2PinyinN table from pinyin4j's data: the readings of the 1488 code points from
 * N*1488, lower case without tone, ü as v, null for a code point that has none.
 */
class PinyinTable {

    private static final int TABLE_SIZE = 1488;

    static byte[][][] build(int table) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        byte[][][] map = new byte[TABLE_SIZE][][];
        try {
            for (int i = 0; i < TABLE_SIZE; i++) {
                // The code point is table * 1488 + i; e.g. table 13 with i 0 gives 19344.
                String[] readings = PinyinHelper.toHanyuPinyinStringArray((char) (table * TABLE_SIZE + i), format);
                if (readings != null) {
                    map[i] = new byte[readings.length][];
                    for (int j = 0; j < readings.length; j++) {
                        // Each reading is stored as bytes in the platform's default charset.
                        map[i][j] = readings[j].getBytes();
                    }
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // Rethrown unchecked; from a table's static initializer this makes loading that class
            // fail.
            throw new IllegalStateException(e);
        }
        return map;
    }
}
