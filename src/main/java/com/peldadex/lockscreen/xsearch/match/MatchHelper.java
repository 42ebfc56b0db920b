/*
 * Matches a typed query against an Index in keypad style: a digit stands for itself or its keypad
 * letters, and a lowercase letter only for itself. match tries each character's candidates in
 * order. matchChar scans the Index words forward from its c0/c1 cursor and marks each hit, so
 * query characters must occur in the same order as in the text. The Index must be reset first,
 * because the scan resumes from its stored cursor.
 */
package com.peldadex.lockscreen.xsearch.match;

/**
 * 查询匹配工具类 当前仅支持 字母和数字 匹配 (汉字需先通过pinyin4j转换为拼音) 可参看 Index 类
 * 
 */
public class MatchHelper {

	/**
	 * Indexed by the query character's code. Rows not set below stay as five '\0' characters, so
	 * those characters can only match a '\0' in the text, and a code of 148 or more falls outside
	 * the table.
	 */
	private static char[][] keyMap = new char[148][5];

	static {
		keyMap['0'] = new char[] { '0' };
		keyMap['1'] = new char[] { '1' };
		keyMap['2'] = new char[] { '2', 'a', 'b', 'c' };
		keyMap['3'] = new char[] { '3', 'd', 'e', 'f' };
		keyMap['4'] = new char[] { '4', 'g', 'h', 'i' };
		keyMap['5'] = new char[] { '5', 'j', 'k', 'l' };
		keyMap['6'] = new char[] { '6', 'm', 'n', 'o' };
		keyMap['7'] = new char[] { '7', 'p', 'q', 'r', 's' };
		keyMap['8'] = new char[] { '8', 't', 'u', 'v' };
		keyMap['9'] = new char[] { '9', 'w', 'x', 'y', 'z' };
		keyMap['a'] = new char[] { 'a' };
		keyMap['b'] = new char[] { 'b' };
		keyMap['c'] = new char[] { 'c' };
		keyMap['d'] = new char[] { 'd' };
		keyMap['e'] = new char[] { 'e' };
		keyMap['f'] = new char[] { 'f' };
		keyMap['g'] = new char[] { 'g' };
		keyMap['h'] = new char[] { 'h' };
		keyMap['i'] = new char[] { 'i' };
		keyMap['j'] = new char[] { 'j' };
		keyMap['k'] = new char[] { 'k' };
		keyMap['l'] = new char[] { 'l' };
		keyMap['m'] = new char[] { 'm' };
		keyMap['n'] = new char[] { 'n' };
		keyMap['o'] = new char[] { 'o' };
		keyMap['p'] = new char[] { 'p' };
		keyMap['q'] = new char[] { 'q' };
		keyMap['r'] = new char[] { 'r' };
		keyMap['s'] = new char[] { 's' };
		keyMap['t'] = new char[] { 't' };
		keyMap['u'] = new char[] { 'u' };
		keyMap['v'] = new char[] { 'v' };
		keyMap['w'] = new char[] { 'w' };
		keyMap['x'] = new char[] { 'x' };
		keyMap['y'] = new char[] { 'y' };
		keyMap['z'] = new char[] { 'z' };
	}

	static int LOSER = -2;

	private static char[][] createQuery(String number) {
		char[][] query = new char[number.length()][];
		int j = 0;
		for (char i : number.toCharArray())
			query[j++] = keyMap[i];
		return query;
	}

	/**
	 * 对输入的字符串进行匹配判断，如果匹配成功则将具体匹配结构存于索引中
	 * 
	 * @param dicIndex
	 *            需要进行比较的索引
	 * @param number
	 *            查询字符串
	 * @return 是否匹配成功
	 */
	public static boolean match(Index dicIndex, String number) {
		/**
		 * 查询串中每个字符对应的候选字符集合
		 */
		char[][] q = createQuery(number);
		int i = 0, j = 0;
		// Greedy with no backtracking: for each query character the first candidate found anywhere
		// ahead wins. With words "zhang", "san" and query "94", '9' hits z, then '4' fails and 'g'
		// is found at position 4 before 'h' is tried. An empty query matches.
		while (i < q.length) {
			boolean r = matchChar(q[i][j], i, dicIndex);
			if (r) {
				++i;
				j = 0;
			} else {
				// A failed candidate leaves the cursor where it was, so the next candidate
				// searches from the same place.
				if (j == q[i].length - 1)
					return false;
				else
					++j;
			}
		}
		return true;
	}
	
	/**
	 * 字符比较
	 * 
	 * @param c
	 *            当前比较字符
	 * @param queryIndex
	 *            数字字符的索引位置
	 * @param dic
	 *            索引
	 * @return
	 */
	private static boolean matchChar(char c, int queryIndex, Index dic) {
		char[][] dicts = dic.getDicts();
		// Resumes one past the last hit; once past a word's end, the scan moves to the next word's
		// first character.
		int i = dic.c0, j = dic.c1 + 1;
		while (i < dicts.length) {
			char[] dict = dicts[i];
			if (j >= dict.length) {
				++i;
				j = 0;
				continue;
			}
			if (dict[j] == c) {
				dic.markMatched(queryIndex, i, j);
				return true;
			} else
				++j;
		}
		return false;
	}

}
