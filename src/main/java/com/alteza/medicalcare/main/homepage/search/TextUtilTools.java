/*
 * Builds a spannable copy of a text with every keyword match tinted in the highlight colour.
 */
package com.alteza.medicalcare.main.homepage.search;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 搜索结果中关键字高亮
 */
public class TextUtilTools {

    /**
     * Colours every occurrence of the keyword in the text; a null text gives "".
     */
    public static CharSequence highlight(String text, String keyword) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        // A null or empty keyword leaves the text untinted; an empty keyword would otherwise match
        // at the same index forever.
        if (!TextUtils.isEmpty(keyword)) {
            int start = text.indexOf(keyword);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#43be74")), start,
                        start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching again from the end of the match prevents overlaps: with text "aaa" and
                // keyword "aa", only the first two characters are tinted. Matching is
                // case-sensitive.
                start = text.indexOf(keyword, start + keyword.length());
            }
        }
        return spannable;
    }
}
