/*
 * Decrypts Base64 text with AES in CBC mode. The ASCII bytes of the key and IV strings become the
 * key and IV, and callers pass either the shared sKey and ivParameter or their own values.
 */
package com.talvonix.product.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with Base64 text, for values the member service sends encrypted.
 */
public class AESOperator {

    /** The 16-byte key and IV shared with the member service. */
    public static String sKey = "0123456789abcdef";
    public static String ivParameter = "fedcba9876543210";

    /** The plain text of a Base64 cipher text; null when it can't be decrypted. */
    public static String decrypt(String src, String key, String iv) {
        if (src == null) {
            return null;
        }
        try {
            // The key string's length picks the AES size, so 16 characters give AES-128. Any
            // length other than 16, 24 or 32 fails in init and ends in null.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("ASCII"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV must be exactly 16 ASCII characters, or init throws and the result is null.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes("ASCII")));
            byte[] plain = cipher.doFinal(Base64.decode(src, Base64.DEFAULT));
            return new String(plain, "UTF-8");
        } catch (Exception e) {
            // Bad Base64, a wrong key, broken padding and a missing cipher all end here as null,
            // so callers can't tell them apart.
            return null;
        }
    }
}
