/*
 * Hashes the UTF-8 bytes of the text with MD5 into 32 lower-case hex digits. Null input hashes
 * like the empty string, and any failure yields an empty string.
 */
package com.talvonix.product.util;

import java.security.MessageDigest;

/**
 * MD5 digests as 32 lower-case hex digits.
 */
public class MD5Util {

    public static String md5(String text) {
        if (text == null) {
            text = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // OR-ing with 0x100 forces three hex digits, so substring(1) keeps a leading zero.
                // Byte 0x0a becomes 10a and then 0a.
                sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
