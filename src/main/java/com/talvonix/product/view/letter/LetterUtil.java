/*
 * Converts strings containing Chinese characters into pinyin, either whole readings or only
 * initial letters, using pinyin4j with lowercase, toneless output, and offers small ASCII letter
 * and digit tests. Any char above 128 goes through pinyin4j, and the first reading is used when a
 * character has several; everything else is copied unchanged.
 */
package com.talvonix.product.view.letter;

import android.annotation.SuppressLint;
import android.util.Log;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class LetterUtil {

	public static String[] getFirstPinyin(char c) {
		// Returns every reading of the character in pinyin4j's default format, not only the first
		// one.
		return PinyinHelper.toHanyuPinyinStringArray(c);
	}

	// 判断一个字符是否是字母
	public static boolean isLetter(int c) {
		// Every call writes an error-level log entry.
		Log.e("==", "c:" + c);
		// Accepts only ASCII A–Z (65–90) and a–z (97–122); accented or other Unicode letters
		// return false.
		if ((c >= 65 && c <= 90) || (c >= 97 && c <= 122)) { // 字母
			return true;
		} else {
			return false;
		}
	}

	// 判断一个字符是否是数字
	public static boolean isNumeric(int c) {

		return Character.isDigit(c);
	}

	/**
	 * 将字符串转为小写,其中的中文转化为拼音首字母,其他字符不变;
	 * 遇到无法转换的非 ASCII 字符时返回 "Z"
	 */
	@SuppressLint("DefaultLocale")
	public static String converterToFirstSpell(String inputString) {
		// A null input throws here.
		inputString = inputString.toLowerCase();
		char[] input = inputString.toCharArray();
		String output = "";

		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

		for (int index = 0; index < input.length; index++) {
			char curchar = input[index];

			// The char 128 itself counts as plain and is copied as is.
			if (curchar > 128) {
				try {
					String output1 = PinyinHelper.toHanyuPinyinStringArray(input[index], format)[0];
					char zimuchar = output1.charAt(0); // 拿出拼音的首字母
					output = output + zimuchar;
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				} catch (Exception e) {
					// A failure such as a null reading array discards everything built so far, so
					// the whole result becomes "Z".
					return "Z";
				}
			} else {
				output = output + input[index];
			}
		}
		return output;
	}

	/**
	 * 将字符串中的中文转化为拼音,其他字符不变
	 */
	public static String converterToSpell(String inputString) {
		char[] input = inputString.toCharArray();
		String output = "";

		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

		for (int index = 0; index < input.length; index++) {
			char curchar = input[index];

			// Unlike converterToFirstSpell, ASCII case is left unchanged here.
			if (curchar > 128) {
				try {
					String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(input[index], format);
					// 没有拼音的字符保持不变
					if (pinyins != null && pinyins.length > 0) {
						output = output + pinyins[0];
					} else {
						output = output + input[index];
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					// On this exception the character is dropped from the output.
					e.printStackTrace();
				}
			} else {
				output = output + input[index];
			}
		}
		return output;
	}
}
