/*
 * Working replacement for the KJFrame library (not served by any registry): string checks.
 */
package org.kymjs.kjframe.utils;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isEmpty(CharSequence input) {
        if (input == null) return true;
        for (int i = 0; i < input.length(); i++) {
            if (!Character.isWhitespace(input.charAt(i))) return false;
        }
        return true;
    }
}
