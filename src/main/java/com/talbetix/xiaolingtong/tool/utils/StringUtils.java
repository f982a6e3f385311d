/*
 * Slices strings around a separator, does decimal arithmetic on Double values through BigDecimal,
 * turns an integer amount into its value divided by 100, and tests text for emptiness.
 */
package com.talbetix.xiaolingtong.tool.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串操作工具类
 */
public class StringUtils {

	public static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";

	public static final int TYPE_ADD = 0;
	public static final int TYPE_MULTIPLY = 1;
	public static final int TYPE_DIVIDE = 2;
	public static final int TYPE_SUBTRACT = 3;

	/**
	 * Text before the first b, so ("ab:cd", ":") gives "ab". If b is absent, indexOf returns -1
	 * and substring throws StringIndexOutOfBoundsException.
	 */
	public static String Stringfront(String a,String b){
		return a.substring(0,a.indexOf(b));
	}

	/**
	 * Text after the first b, so ("ab:cd", ":") gives "cd". An absent b also throws here.
	 */
	public static String Stringbehind(String a,String b){
		return a.substring(a.indexOf(b)).substring(b.length());
	}

	/**
	 * 提供精确的加法运算。
	 * @param v1 被加数
	 * @param v2 加数
	 * @return 两个参数的和
	 */
	public static Double add(Double v1, Double v2) {
		return calc(v1, v2, -1, TYPE_ADD, null);
	}

	/**
	 * Going through String.valueOf gives BigDecimal the short decimal text, so 0.1 + 0.2 yields
	 * 0.3. A quotient that does not terminate falls back to 3 places HALF_DOWN, so 1/3 gives
	 * 0.333. A zero divisor throws from both divides. A scale of -1 keeps the result's own scale.
	 */
	private static Double calc(Double v1, Double v2, int scale, int type, RoundingMode mode) {
		BigDecimal b1 = new BigDecimal(String.valueOf(v1)), b2 = new BigDecimal(String.valueOf(v2)), result = null;
		switch (type) {
			case TYPE_ADD: {
				result = b1.add(b2);
				break;
			}
			case TYPE_MULTIPLY: {
				result = b1.multiply(b2);
				break;
			}
			case TYPE_DIVIDE: {
				try {
					result = b1.divide(b2);
				} catch (ArithmeticException roundException) {
					result = b1.divide(b2, 3, RoundingMode.HALF_DOWN);
				}
				break;
			}
			case TYPE_SUBTRACT: {
				result = b1.subtract(b2);
				break;
			}
		}
		if (mode == null) {
			if (scale != -1) {
				result = result.setScale(scale);
			}
		} else {
			if (scale != -1) {
				result = result.setScale(scale, mode);
			}
		}
		return result.doubleValue();
	}

	public static double num100(double a){
		return a*100;
	}

	/**
	 * Parses a whole number and divides it by 100, so "1234" gives "12.34" and "-5" gives "-0.05".
	 * Non-integer text makes Long.valueOf throw NumberFormatException.
	 */
	public static String moneyyuan(String money){
		money.matches(CURRENCY_FEN_REGEX);
		BigDecimal bigDecimal = BigDecimal.valueOf(Long.valueOf(money));
		BigDecimal yuan = bigDecimal.divide(new BigDecimal(100));
		return yuan.toString();
	}

	/**
	 * 判断字符串是否为空
	 *
	 * @param str
	 *            字符串信息
	 */
	public static boolean isEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	/**
	 * The text is trimmed, so a view holding only spaces counts as empty.
	 */
	public static boolean isEmpty(TextView textView) {
		return TextUtils.isEmpty(textView.getText().toString().trim());
	}

}
