package com.telralor.core.utility;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of the core.
 */
public class NKCStringEncrypt {

    /**
     * The request signature: the SHA-256 of the signing key, the timestamp in decimal and the nonce,
     * joined in that order with nothing between them (UTF-8), as 64 lower-case hex digits.
     */
    public static String sha256Hex(String key, long timestamp, String nonce) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The timestamp joins as plain decimal: key "ab", timestamp 42 and nonce "xy" hash the
            // text "ab42xy".
            byte[] hash = digest.digest((key + timestamp + nonce).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // & 0xff reads the byte unsigned and %02x keeps a leading zero, so the result is
                // always 64 digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
