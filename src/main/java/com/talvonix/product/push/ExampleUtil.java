/*
 * All three public checks apply one shared rule, so changing VALID changes tags, nicknames and
 * real names alike.
 */
package com.talvonix.product.push;

import java.util.regex.Pattern;

/**
 * Input checks for push tags/aliases and the profile names built on the same rule: only Chinese
 * characters, digits and Latin letters.
 */
public class ExampleUtil {

    /**
     * The anchors and + require the whole string to be made of these characters, so "abc123"
     * passes while "a b", "a_b" and null fail.
     */
    private static final Pattern VALID = Pattern.compile("^[\u4E00-\u9FA5A-Za-z0-9]+$");

    private static boolean isValid(String s) {
        return s != null && VALID.matcher(s).matches();
    }

    /** A tag the user adds. */
    public static boolean isValidTagAndAlias2(String s) {
        return isValid(s);
    }

    /** A nickname. */
    public static boolean isValidTagAndAlias3(String s) {
        return isValid(s);
    }

    /** A real name. */
    public static boolean isValidTagAndAlias4(String s) {
        return isValid(s);
    }
}
