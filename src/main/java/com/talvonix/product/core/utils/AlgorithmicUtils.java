/*
 * Checks whether form input is blank, counting every character up to U+0020 as white space.
 */
package com.talvonix.product.core.utils;

/**
 * Form input checks.
 */
public class AlgorithmicUtils {

    /** True for null, "" and white space only. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
