/*
 * Null-tolerant string checks and cleanup; each method handles null input itself instead of
 * throwing.
 */
package com.galvovex.mobile.common;

/**
 * Text helpers shared by the app: blank/empty checks, HTML tag removal and null-safe strings.
 */
public class StringUtils {

    /** True for null, "" and text made only of white space. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** True for null and "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** Removes script/style blocks and every HTML tag, leaving the text between them, trimmed. */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return null;
        }
        // (?is) lets . match newlines and ignores case, so multi-line or upper-case script blocks
        // are removed whole; the lazy .*? stops at the first closing tag.
        String s = htmlStr.replaceAll("(?is)<script[^>]*?>.*?</script>", "");
        s = s.replaceAll("(?is)<style[^>]*?>.*?</style>", "");
        // Runs after the block removals; otherwise the bodies of script and style blocks would
        // survive as plain text.
        s = s.replaceAll("<[^>]+>", "");
        return s.trim();
    }

    /** Null becomes "", anything else is returned trimmed. */
    public static String StringToString(String str) {
        return str == null ? "" : str.trim();
    }
}
