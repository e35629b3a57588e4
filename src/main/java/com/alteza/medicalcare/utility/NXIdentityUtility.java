/*
 * Checks a 15- or 18-character identity number: its first two characters must appear in PROVINCES
 * and its embedded date must be a real date. For 18 characters, the first 17 must be digits whose
 * weighted sum picks a check character, and that character must equal the last one. The
 * 15-character form gets only the prefix check and a six-digit date check.
 */
package com.alteza.medicalcare.utility;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class NXIdentityUtility {
	private static final String[] PROVINCES = {
			"11", "12", "13", "14", "15",
			"21", "22", "23",
			"31", "32", "33", "34", "35", "36", "37",
			"41", "42", "43", "44", "45", "46",
			"50", "51", "52", "53", "54",
			"61", "62", "63", "64", "65",
			"71",
			"81", "82"
	};

	private static final int[] FACTORS = {
			7, 9, 10, 5, 8,
			4, 2, 1, 6, 3,
			7, 9, 10, 5, 8,
			4, 2
	};

	private static final String REMAINDERS = "10X98765432";

	private static final SimpleDateFormat dateParser = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
	private static final SimpleDateFormat dateParser6 = new SimpleDateFormat("yyMMdd", Locale.getDefault());

	public static boolean verifyIdentity(String input) {
		if (!TextUtils.isEmpty(input)) {
			int length = input.length();
			if (15 == length || 18 == length) {
				String prefix = input.substring(0, 2);
				boolean found = false;
				for (String province : PROVINCES) {
					if (province.equals(prefix)) {
						found = true;
						break;
					}
				}
				if (found) {
					if (18 == length) {
						if (verifyDate(input.substring(6, 14))) {
							int sum = 0;
							// Each of the first 17 characters is multiplied by FACTORS[m] and
							// summed; sum % 11 then indexes REMAINDERS, so a remainder of 0 needs
							// a final '1' and a remainder of 2 needs an uppercase 'X'.
							for (int m = 0; m < 17; m++) {
								int mm = input.charAt(m) - 0x30;
								if (mm < 0 || mm > 9) {
									return false;
								} else {
									sum += (FACTORS[m] * mm);
								}
							}
							return REMAINDERS.charAt(sum % 11) == input.charAt(17);
						} else {
							return false;
						}
					} else {
						return verifyDate6(input.substring(6, 12));
					}
				} else return false;
			} else return false;
		} else return false;
	}

	private static boolean verifyDate(String date) {
		if (!TextUtils.isEmpty(date) && 8 == date.length()) {
			Date result = null;
			try {
				result = dateParser.parse(date);
			} catch (ParseException e) {
				result = null;
			}
			// Formatting the parsed date back and comparing it with the input rejects dates the
			// lenient parser rolls over, such as day 31 of a 30-day month.
			return null != result && dateParser.format(result).equals(date);
		} else return false;
	}

	private static boolean verifyDate6(String date) {
		if (!TextUtils.isEmpty(date) && 6 == date.length()) {
			Date result = null;
			try {
				result = dateParser6.parse(date);
			} catch (ParseException e) {
				result = null;
			}
			return null != result && dateParser6.format(result).equals(date);
		} else return false;
	}
}
