/*
 * Static helpers for screen sizing and text: converting dp to pixels, turning a share of a pixel
 * box into an sp font size, measuring one line of text, writing two-digit numbers as Chinese
 * numerals, joining strings and checking the device maker. No state is kept; each method reads
 * only its arguments, the context's display metrics or the build constants.
 */
package com.ralritec.system;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;

/* 公共工具 */
public class base {
	/**
	 * Index i holds the numeral for digit i, and index 0 holds no text so that a zero ones digit
	 * adds nothing.
	 */
	private static final String[] NUMBERS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

	/* 字号(sp)：文字占宽度为box像素的格子的share */
	public static float fontSizeBox(Context context, int box, float share) {
		// Dividing the pixel share by scaledDensity turns pixels into sp, so a 90 px box with
		// share 0.5 at scaledDensity 1.5 gives 30 sp.
		return box * share / context.getResources().getDisplayMetrics().scaledDensity;
	}

	/* 字号为size像素时一行文字的高度(像素) */
	public static int getFontHeight(int size) {
		Paint paint = new Paint();
		paint.setTextSize(size);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Ascent is negative, so descent minus ascent is the full line height, and rounding up
		// keeps a fractional height from clipping.
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	/* 数字转中文：1 一, 10 十, 12 十二, 20 二十 */
	public static String toNumber2(int number) {
		// Expects 0 to 99; for example, 21 splits into tens 2 and ones 1.
		int tens = number / 10;
		int ones = number % 10;
		if (tens == 0) {
			return NUMBERS[ones];
		}
		// A tens digit of 1 drops its numeral, so 12 reads 十二 and not 一十二, while 21 reads 二十一.
		return (tens == 1 ? "" : NUMBERS[tens]) + "十" + NUMBERS[ones];
	}

	/* 用separator连接数组 */
	public static String join(String[] array, String separator) {
		return TextUtils.join(separator, array);
	}

	/* dp转像素 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
		// 0.5 = 5.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/* 是否为Amazon Kindle设备 */
	public static boolean isKindle(Context context) {
		// Only the build's manufacturer string is read, compared ignoring case; the context is not
		// used.
		return Build.MANUFACTURER.equalsIgnoreCase("Amazon");
	}
}
