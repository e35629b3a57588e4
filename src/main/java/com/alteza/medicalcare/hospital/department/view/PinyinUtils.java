/*
 * Converts text to pinyin one character at a time using pinyin4j, falling back to the original
 * character wherever no reading is returned.
 */
package com.alteza.medicalcare.hospital.department.view;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PinyinUtils {

    /**
     * Gives the text in lower-case toneless pinyin, the first reading of each Chinese character;
     * other characters stay as they are. "内科" gives "neike".
     */
    public static String getPingYin(String text) {
        // One format serves every character in the call: lower case, with tone marks dropped.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder pinyin = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Stays null when the format is rejected or the character has no reading, such as a
            // digit or Latin letter; that character is then copied unchanged.
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The exception is only logged, and the character falls through to the copy branch
                // below.
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                // For a character with several readings, only the first listed reading is used.
                pinyin.append(readings[0]);
            } else {
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }
}
