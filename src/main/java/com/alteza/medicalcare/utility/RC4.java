package com.alteza.medicalcare.utility;

import java.nio.charset.StandardCharsets;

/**
 * RC4加密，结果为十六进制字符串，可直接放入链接参数
 */
public class RC4 {

    /**
     * The key shared with the page that decodes the parameter.
     */
    private static final String KEY = "nxtravel";

    /**
     * Encrypts the UTF-8 bytes of the text with RC4 under KEY and gives them as upper-case hex,
     * two digits a byte.
     */
    public static String getStr(String text) {
        // The modulo below needs a non-empty key, or it divides by zero.
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        // Key scheduling
        for (int i = 0, j = 0; i < 256; i++) {
            // & 0xff keeps j in 0..255 and reads each key byte unsigned, so bytes above 0x7F don't
            // go negative.
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder hex = new StringBuilder(data.length * 2);
        // The state is rebuilt on every call and i, j restart at 0, so the same text always gives
        // the same hex. Empty text gives "".
        for (int k = 0, i = 0, j = 0; k < data.length; k++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            // & 0xff after the XOR drops the sign extension; without it byte 0x9C would print as
            // FFFFFF9C, not 9C.
            hex.append(String.format("%02X", (data[k] ^ s[(s[i] + s[j]) & 0xff]) & 0xff));
        }
        return hex.toString();
    }
}
