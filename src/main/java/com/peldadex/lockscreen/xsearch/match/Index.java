/*
 * Turns a display name or phone number into a list of lowercase match words and records which of
 * their characters a query has hit. create splits the text by character type and converts each
 * Chinese character to toneless pinyin. It then keeps each word as a char array with a parallel
 * hit table. MatchHelper reads the c0/c1 cursor and calls markMatched as it consumes query
 * characters. Afterwards weights scores the hit pattern and highlightHit renders the text with
 * hits wrapped in font tags. The cursor and hit table persist between queries, so reset must run
 * before each new match.
 */
package com.peldadex.lockscreen.xsearch.match;

import com.peldadex.lockscreen.xsearch.filter.Weight;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Index implements Weight{

	/**
	 * Original text, which highlightHit compares against and rebuilds for display.
	 */
	private String name = null;
	private String[] dict = null;
	/**
	 * Each word as a char array; MatchHelper scans these word by word, then character by
	 * character.
	 */
	private char[][] dicts = null;
	/**
	 * Parallel to dicts: -1 means not hit, otherwise the index of the query character that hit
	 * this position.
	 */
	private int[][] matched = null;
	/**
	 * c0 and c1 are the word and character of the last hit. The next search starts at c1 + 1 in
	 * word c0, so c1 = -1 means the start of the word.
	 */
	public int c0 = 0;
	public int c1 = -1;
	private int defaultWeights = 0;

	public Index(String name, String[] dict, int defaultWeights) {
		this.name = name;
		this.dict = dict;
		this.defaultWeights = defaultWeights;
		// Every hit slot starts at -1, so a fresh Index reports no hits.
		dicts = new char[this.dict.length][];
		this.matched = new int[dict.length][];
		for (int i = 0; i < dict.length; ++i) {
			dicts[i] = dict[i].toCharArray();
			matched[i] = new int[dicts[i].length];
			for (int j = 0; j < dicts[i].length; ++j)
				matched[i][j] = -1;
		}
	}

	public static Index create(String queueName, int defaultWeights) throws BadHanyuPinyinOutputFormatCombination {
		// Null text yields a null Index, which the atoms' match loops skip.
		if(queueName == null)
			return null;
		String[] dict = splitSentenceToWords(queueName);
		return new Index(queueName, dict, defaultWeights);
	}
	/**
	 * 获取拼音输出格式
	 * @return
	 */
	private static HanyuPinyinOutputFormat splitFormat() {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);// 小写
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);// 不加声调
		format.setVCharType(HanyuPinyinVCharType.WITH_V); // ü 用 v 表示
		return format;
	}
	/**
	 * 按字符的类型分割字符队列
	 * @param chs 字符队列
	 * @return
	 */
	private static ArrayList<String> splitSentenceByType(char[] chs) {
		StringBuffer word = new StringBuffer();
		ArrayList<String> words = new ArrayList<String>();
		int type = 0;
		// Types are 1 Chinese (0x4E00 to 0x9FBB), 2 digit, 3 other letter and 4 anything else. The
		// Chinese range is tested first because Character.isLetter also accepts those characters.
		for (int i = 0, typenow; i < chs.length; i++) {
			if (chs[i] >= 0x4E00 && chs[i] <= 0x9FBB)
				typenow = 1;
			else if (Character.isDigit(chs[i]))
				typenow = 2;
			else if (Character.isLetter(chs[i]))
				typenow = 3;
			else
				// 数字或字母或中文汉字之外的字符
				typenow = 4;
			// Same-type characters join the current word, except Chinese ones, which each become
			// their own word: "ab12张三" gives "ab", "12", "张", "三".
			if (type != 1 && type == typenow) {
				word.append(chs[i]);// 同类型字符继续追加到当前词
			} else {
				// 判断之前是否有词
				if (word.length() > 0) {
					words.add(word.toString()); // 将之前的词加入列表
					word.setLength(0);// 重置词
				}
				word.append(chs[i]);// 开始新的词
			}
			type = typenow; //赋值为新一个匹配类型

			// Flushes the last word on the final character; empty input skips the loop and yields
			// no words.
			if (i == chs.length - 1 && word != null) {
				words.add(word.toString());
			}
		}
		return words;
	}
	/**
	 * 将句子分割成词的方法
	 * @param sentence 被分割的词句
	 * @return
	 * @throws BadHanyuPinyinOutputFormatCombination
	 */
	private static String[] splitSentenceToWords(String sentence)
			throws BadHanyuPinyinOutputFormatCombination {
		ArrayList<String> words = splitSentenceByType(sentence
				.toCharArray()); // 同类型分割
		String[] dict = translateToPinyin(words); // 将汉字转换成拼音
		return dict;
	}
	/**
	 * 将汉字转换为拼音
	 * @param words 被转换的词库
	 * @return
	 * @throws BadHanyuPinyinOutputFormatCombination
	 */
	private static String[] translateToPinyin(ArrayList<String> words)
			throws BadHanyuPinyinOutputFormatCombination {
		String[] dict = new String[words.size()];
		for (int i = 0; i < words.size(); ++i) {
			String word = words.get(i);
			// The first character decides the conversion, which is enough because
			// splitSentenceByType makes each word a single type.
			char ch = word.toCharArray()[0];
			if (ch >= 0x4E00 && ch <= 0x9FBB) {
				// A Chinese word is one character, and only its first pinyin reading is kept,
				// lowercase, toneless and with ü as v, so 张 becomes "zhang".
				dict[i] = PinyinHelper.toHanyuPinyinStringArray(ch, splitFormat())[0];
			} else if (Character.isDigit(ch))
				dict[i] = word;
			else if (Character.isLetter(ch))
				dict[i] = word.toLowerCase();
			else
				dict[i] = word; // 目前对非数字和非字母不进行拼音转换
		}
		return dict;
	}

	public void debug() {
		if (name.equals("张三")) {
			char[][] dicts = getDicts();
			System.out.println("c0:" + c0 + ">>>c1" + c1 + ">>>"
					+ dicts[c0][c1]);
		}
	}

	public String[] getDict() {
		return dict;
	}

	public char[][] getDicts() {
		return dicts;
	}

	public int[][] getMacthState() {
		return matched;
	}

	public String getName() {
		return name;
	}

	public String highlightHit(String number) {
		// Only rewrites when the argument equals this Index's own text; any other string is
		// returned unchanged.
		if (number.equals(name)) {
			char[] nc = name.toCharArray();
			StringBuilder sb = new StringBuilder();
			// i walks the words while p walks the original text, so Chinese characters are shown
			// as written. Each is highlighted whole if any letter of its pinyin was hit.
			for (int i = 0, p = 0; i < matched.length; ++i) {
				int[] states = matched[i];
				char c = nc[p];
				// A Chinese word is one character of the name; any other word has one per letter.
				p += c >= 0x4E00 && c <= 0x9FBB ? 1 : states.length;
				if (c >= 0x4E00 && c <= 0x9FBB) {
					boolean flag = false;
					for (int j = 0; j < states.length; ++j) {
						if (states[j] >= 0) {
							flag = true;
							break;
						}
					}
					if (flag)
						sb.append("<font color='#7bda00'>").append(c)
								.append("</font>");
					else
						sb.append(c);
				} else {
					// Non-Chinese words are emitted from dicts one character at a time, so their
					// letters appear lowercased whether hit or not.
					for (int j = 0; j < states.length; ++j) {
						if (states[j] >= 0)
							sb.append("<font color='#7bda00'>")
									.append(dicts[i][j]).append("</font>");
						else
							sb.append(dicts[i][j]);
					}
				}
			}
			number = sb.toString();
		}
		return number;
	}

	public void markMatched(int queryindex, int c0, int c1) {
		// Moves the cursor onto this hit so the next query character is searched after it.
		this.c0 = c0;
		this.c1 = c1;
		if (matched[c0] == null)
			matched[c0] = new int[dicts[c0].length];
		matched[c0][c1] = queryindex;
	}

	public String printMatchState() {
		// Produces one line per word with hits, as "word>pos,pos,", where positions count within
		// the word.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < matched.length; ++i) {
			int[] states = matched[i];
			boolean flag = false;
			StringBuffer sb2 = new StringBuffer();
			for (int j = 0; j < states.length; ++j) {
				if (states[j] != -1) {
					flag = true;
					sb2.append(j).append(",");
				}
			}
			if (flag) {
				sb.append(i);
				sb.append(">");
				sb.append(sb2);
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	public void reset() {
		// Puts the cursor before the first character and clears all hits.
		c0 = 0;
		c1 = -1;
		for (int i = 0; i < matched.length; ++i) {
			for (int j = 0; j < matched[i].length; ++j)
				matched[i][j] = -1;
		}
	}

	/**
	 * 根据当前匹配状态简单计算给出分数
	 */
	@Override
	public int weights() {
		// Per word: +2 if its first character is hit, +1 more for word 0, and +2 more when the
		// previous first-hit word is directly before it (true for word 0, since ffirst starts at
		// -1). A fully hit word adds +2, plus 2 more if the previous word was also full. For "张三"
		// with query "zs", word 0 gives 2+1+2 and word 1 gives 2+2, so 9 plus defaultWeights.
		int sumMark = 0;
		int before = -1;
		int ffirst = -1;
		for (int i = 0; i < matched.length; ++i) {
			int[] states = matched[i];
			if (states.length > 0) {
				int sum = 0;
				for (int j = 0; j < states.length; ++j) {
					if (states[j] >= 0) {
						if (j == 0) {
							sumMark += 2;//词的首字符匹配成功分数+2
							if (i == 0) {//第一个词的首字符匹配则分数+1
								sumMark += 1;
							}
							// first letter matched will get more marks
							// 与上一个首字符匹配的词相邻则分数再+2
							if (i >= 0 && i - 1 == ffirst) {
								sumMark += 2;
							}
							ffirst = i;
						}
						++sum;
					}
				}
				// full matched will get more marks
				if (sum == states.length) {
					sumMark += 2; //整个词全部匹配则分数+2
					if (i > 0 && i - 1 == before)//前一个词也全部匹配则分数+2
						sumMark += 2;
					before = i;
				}
			}
		}
		return defaultWeights + sumMark;
	}
}
