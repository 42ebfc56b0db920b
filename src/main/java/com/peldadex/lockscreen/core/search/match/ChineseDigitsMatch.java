/*
 * Tests whether a query typed as phone-keypad digits or letters picks out characters of a target
 * string, where ASCII letters and digits count by their key and other characters by any of their
 * pinyin readings. match turns the query into key digits with createQuery and each target
 * character into a list of readings with createDigits, then tries each start position through
 * matchAll, which asks matchChar how far each character's readings carry the query. The
 * keypadDigits table, filled once by the static block, serves both the query and the pinyin
 * letters. A matched result's per-character map feeds markRedHtml, which highlights the matched
 * characters.
 */
package com.peldadex.lockscreen.core.search.match;

import com.peldadex.lockscreen.core.search.data.Unicode2Pinyin;

/**
 * 匹配数字、英文、中文拼音
 */
public class ChineseDigitsMatch {

    /**
     * Indexed by ASCII code 0 to 126; every entry not set below stays 0, the same value as the key
     * for '0', so a query space or punctuation mark counts as the digit 0.
     */
    static private byte[] keypadDigits = new byte[127];

    static {
        keypadDigits['a'] = keypadDigits['A'] = 2;
        keypadDigits['b'] = keypadDigits['B'] = 2;
        keypadDigits['c'] = keypadDigits['C'] = 2;

        keypadDigits['d'] = keypadDigits['D'] = 3;
        keypadDigits['e'] = keypadDigits['E'] = 3;
        keypadDigits['f'] = keypadDigits['F'] = 3;

        keypadDigits['g'] = keypadDigits['G'] = 4;
        keypadDigits['h'] = keypadDigits['H'] = 4;
        keypadDigits['i'] = keypadDigits['I'] = 4;

        keypadDigits['j'] = keypadDigits['J'] = 5;
        keypadDigits['k'] = keypadDigits['K'] = 5;
        keypadDigits['l'] = keypadDigits['L'] = 5;

        keypadDigits['m'] = keypadDigits['M'] = 6;
        keypadDigits['n'] = keypadDigits['N'] = 6;
        keypadDigits['o'] = keypadDigits['O'] = 6;

        keypadDigits['p'] = keypadDigits['P'] = 7;
        keypadDigits['q'] = keypadDigits['Q'] = 7;
        keypadDigits['r'] = keypadDigits['R'] = 7;
        keypadDigits['s'] = keypadDigits['S'] = 7;

        keypadDigits['t'] = keypadDigits['T'] = 8;
        keypadDigits['u'] = keypadDigits['U'] = 8;
        keypadDigits['v'] = keypadDigits['V'] = 8;

        keypadDigits['w'] = keypadDigits['W'] = 9;
        keypadDigits['x'] = keypadDigits['X'] = 9;
        keypadDigits['y'] = keypadDigits['Y'] = 9;
        keypadDigits['z'] = keypadDigits['Z'] = 9;

        keypadDigits['0'] = 0;
        keypadDigits['1'] = 1;
        keypadDigits['2'] = 2;
        keypadDigits['3'] = 3;
        keypadDigits['4'] = 4;
        keypadDigits['5'] = 5;
        keypadDigits['6'] = 6;
        keypadDigits['7'] = 7;
        keypadDigits['8'] = 8;
        keypadDigits['9'] = 9;
    }

    /**
     * Pairs the outcome with one flag per target character, true where that character consumed
     * query digits; match gives a null map on failure.
     */
    public static class ChineseDigitsMatchResult {
        private boolean matched;
        private boolean[] matchedMap;

        public boolean isMatched() {
            return matched;
        }

        public boolean[] getMatchedMap() {
            return matchedMap;
        }

        public ChineseDigitsMatchResult(boolean matched, boolean[] matchedMap) {
            this.matchedMap = matchedMap;
            this.matched = matched;
        }
    }

    /**
     * The first start index whose run reaches the end of the query wins. An empty query counts as
     * a match with an all-false map of the target's length, while a miss returns a null map, so
     * markRedHtml, which reads the map's length, must only get matched results.
     */
    public static ChineseDigitsMatchResult match(String target, String query) {
        if (query.length() == 0) {
            return new ChineseDigitsMatchResult(true, new boolean[target.length()]);
        }

        byte[] queryByteArr = createQuery(query);
        byte[][][] targetByteArr = createDigits(target);

        ChineseDigitsMatchResult result;

        for (int i = 0; i < targetByteArr.length; i++) {
            result = matchAll(targetByteArr, i, queryByteArr);
            if (result.isMatched()) {
                return result;
            }
        }
        return new ChineseDigitsMatchResult(false, null);
    }

    /**
     * queryStart is the index of the last query digit consumed, -1 before any. Characters without
     * readings are skipped without ending the run, but every other character must consume at least
     * one further digit or the run stops, and each takes the longest run its readings allow with
     * no retry of shorter ones. For target "Hello" and query "435", H takes 4, e takes 3 and l
     * takes 5, giving a match with map [true, true, true, false, false].
     */
    private static ChineseDigitsMatchResult matchAll(byte[][][] targetByteArr, int start, byte[] queryByteArr) {
        int queryStart = -1;

        boolean[] matchedMap = new boolean[targetByteArr.length];

        for (int i = start; i < targetByteArr.length; i++) {
            if (targetByteArr[i] == null) {
                continue;
            }

            int res = matchChar(targetByteArr[i], queryByteArr, queryStart + 1);
            if (res > queryStart) {
                matchedMap[i] = true;
                queryStart = res;
                if (queryStart == queryByteArr.length - 1) {
                    return new ChineseDigitsMatchResult(true, matchedMap);
                }
            } else {
                break;
            }
        }
        return new ChineseDigitsMatchResult(false, matchedMap);
    }

    private static byte[][][] createDigits(String targetStr) {
        byte[][][] ret = new byte[targetStr.length()][][];

        for (int i = 0; i < targetStr.length(); i++) {
            char c = targetStr.charAt(i);

            // Digits and ASCII letters become a single one-byte reading that already holds the
            // keypad digit; a digit of another script holds its value. Other identifier
            // characters take their pinyin readings, and the rest stay null.
            if (Character.isDigit(c) || ( c >= 'a' && c <= 'z') ||(c >= 'A' && c <= 'Z')) {
                ret[i] = new byte[][] {{Character.isDigit(c) ? (byte) Character.digit(c, 10) : keypadDigits[c]}};
            } else if (Character.isUnicodeIdentifierPart(c)) {

                ret[i] = Unicode2Pinyin.getPinYin(c);
            } else {
                ret[i] = null;
            }

        }
        return ret;
    }

    private static byte[] createQuery(String queryStr) {
        byte[] ret = new byte[queryStr.length()];

        for (int i = 0; i < queryStr.length(); i++) {
            char c = queryStr.charAt(i);
            // A character past the table has no key, and -1 matches no digit.
            ret[i] = c < keypadDigits.length ? keypadDigits[c] : -1;
        }

        return ret;
    }

    /**
     * Returns the index of the last query digit that the best reading matches from queryStart on,
     * or queryStart - 1 when no reading matches its first digit; a reading may match only its
     * leading letters.
     */
    private static int matchChar(byte[][] targetChar, byte[] query, int queryStart) {
        int ret = queryStart - 1;

        for (int i = 0; i < targetChar.length; i++) {
            int q = queryStart;
            int t = 0;
            // pinyin letters are mapped to keypad digits, values up to 9 are already digits
            while (t < targetChar[i].length
                    && q < query.length
                    && (targetChar[i][t] > 9 ? keypadDigits[targetChar[i][t]] : targetChar[i][t]) == query[q]) {
                t++;
                q++;
            }
            q--;
            if (q > ret) {
                ret = q;
            }
        }

        return ret;
    }

    /**
     * Wraps each run of true flags in a red font tag and closes an open tag after the last
     * character, so "Hello" with map [true, true, true, false, false] gives <font
     * color='red'>Hel</font>lo.
     */
    public static String markRedHtml(String str, ChineseDigitsMatchResult matchResult) {
        boolean[] matchedMap = matchResult.getMatchedMap();

        if (str.length() != matchedMap.length) {
            throw new IllegalStateException("match result has different length with str");
        }
        StringBuilder sb = new StringBuilder();
        boolean render = false;
        for (int i = 0; i < matchedMap.length; i++) {
            if (!render && matchedMap[i]) {
                render = true;
                sb.append("<font color='red'>");
            } else if (render && !matchedMap[i]) {
                render = false;
                sb.append("</font>");
            }
            sb.append(str.charAt(i));

            if (render && i == matchedMap.length - 1) {
                sb.append("</font>");
            }
        }

        return sb.toString();
    }
}
