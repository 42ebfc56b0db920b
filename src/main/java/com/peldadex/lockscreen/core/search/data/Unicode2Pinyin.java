/*
 * Maps a UTF-16 character value to its pinyin table entry by picking one of forty table classes
 * from the value's block number and indexing that class's map with the offset inside the block.
 * The returned two-dimensional array holds one byte array per reading, and
 * ChineseDigitsMatch.createDigits calls it for identifier characters other than ASCII letters and
 * digits, keeping the result per character.
 */
package com.peldadex.lockscreen.core.search.data;

public class Unicode2Pinyin {

    // Each Unicode2PinyinN table covers a block of 1488 consecutive code points.
    public static byte[][] getPinYin(int unicode)
    {
        // The quotient picks the table and the remainder the row, e.g. 20013 / 1488 = 13 with
        // remainder 20013 - 19344 = 669, so the entry is Unicode2Pinyin13.map[669].
        switch (unicode/1488)
        {
            case 0:
                // Callers pass a char, so the value is never negative and the remainder stays in 0
                // to 1487.
                return Unicode2Pinyin0.map[unicode%1488];

            case 1:
                return Unicode2Pinyin1.map[unicode%1488];

            case 2:
                return Unicode2Pinyin2.map[unicode%1488];

            case 3:
                return Unicode2Pinyin3.map[unicode%1488];

            case 4:
                return Unicode2Pinyin4.map[unicode%1488];

            case 5:
                return Unicode2Pinyin5.map[unicode%1488];

            case 6:
                return Unicode2Pinyin6.map[unicode%1488];

            case 7:
                return Unicode2Pinyin7.map[unicode%1488];

            case 8:
                return Unicode2Pinyin8.map[unicode%1488];

            case 9:
                return Unicode2Pinyin9.map[unicode%1488];

            case 10:
                return Unicode2Pinyin10.map[unicode%1488];

            case 11:
                return Unicode2Pinyin11.map[unicode%1488];

            case 12:
                return Unicode2Pinyin12.map[unicode%1488];

            case 13:
                return Unicode2Pinyin13.map[unicode%1488];

            case 14:
                return Unicode2Pinyin14.map[unicode%1488];

            case 15:
                return Unicode2Pinyin15.map[unicode%1488];

            case 16:
                return Unicode2Pinyin16.map[unicode%1488];

            case 17:
                return Unicode2Pinyin17.map[unicode%1488];

            case 18:
                return Unicode2Pinyin18.map[unicode%1488];

            case 19:
                return Unicode2Pinyin19.map[unicode%1488];

            case 20:
                return Unicode2Pinyin20.map[unicode%1488];

            case 21:
                return Unicode2Pinyin21.map[unicode%1488];

            case 22:
                return Unicode2Pinyin22.map[unicode%1488];

            case 23:
                return Unicode2Pinyin23.map[unicode%1488];

            case 24:
                return Unicode2Pinyin24.map[unicode%1488];

            case 25:
                return Unicode2Pinyin25.map[unicode%1488];

            case 26:
                return Unicode2Pinyin26.map[unicode%1488];

            case 27:
                return Unicode2Pinyin27.map[unicode%1488];

            case 28:
                return Unicode2Pinyin28.map[unicode%1488];

            case 29:
                return Unicode2Pinyin29.map[unicode%1488];

            case 30:
                return Unicode2Pinyin30.map[unicode%1488];

            case 31:
                return Unicode2Pinyin31.map[unicode%1488];

            case 32:
                return Unicode2Pinyin32.map[unicode%1488];

            case 33:
                return Unicode2Pinyin33.map[unicode%1488];

            case 34:
                return Unicode2Pinyin34.map[unicode%1488];

            case 35:
                return Unicode2Pinyin35.map[unicode%1488];

            case 36:
                return Unicode2Pinyin36.map[unicode%1488];

            case 37:
                return Unicode2Pinyin37.map[unicode%1488];

            case 38:
                return Unicode2Pinyin38.map[unicode%1488];

            case 39:
                return Unicode2Pinyin39.map[unicode%1488];

            // Blocks 0 to 39 reach 40 * 1488 = 59520, so any value from 59520 up to the char
            // maximum 65535 gets null, and createDigits then leaves that character without
            // readings.
            default:
                return null;
        }
    }
}
