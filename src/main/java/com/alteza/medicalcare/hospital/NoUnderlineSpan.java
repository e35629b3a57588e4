/*
 * An UnderlineSpan whose draw state switches underlining off for the text it covers.
 */
package com.alteza.medicalcare.hospital;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 去掉下划线的文字样式
 */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
