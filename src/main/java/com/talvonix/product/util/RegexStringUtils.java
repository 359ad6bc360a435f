/*
 * Splits the search query into its words, then highlights them in a title for HTML display. It
 * builds one case-insensitive pattern of every keyword as a literal alternative and wraps each
 * match in a font tag, keeping the text's own casing.
 */
package com.talvonix.product.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Search keyword helpers: splitting the query and highlighting its words in a title (HTML).
 */
public class RegexStringUtils {

    /** The query's words, split at white space (empty words dropped). */
    public static List<String> splitKeyWordsStr(String keyWordsStr) {
        List<String> words = new ArrayList<>();
        if (keyWordsStr == null) {
            return words;
        }
        // Trimming first keeps leading white space from producing an empty first word; " a  b "
        // gives [a, b]. The length check still drops the single empty word that splitting an empty
        // or all-blank query yields.
        for (String word : keyWordsStr.trim().split("\\s+")) {
            if (word.length() > 0) {
                words.add(word);
            }
        }
        return words;
    }

    /** The text with each keyword occurrence wrapped in a red font tag; the text as is without keywords. */
    public static String markString(List<String> keyWords, String text) {
        if (text == null) {
            return "";
        }
        if (keyWords == null || keyWords.isEmpty()) {
            return text;
        }
        // Null and empty keywords are skipped, so a list holding only such entries ends with an
        // empty pattern and the text comes back unchanged.
        StringBuilder alternatives = new StringBuilder();
        for (String word : keyWords) {
            if (word == null || word.length() == 0) {
                continue;
            }
            if (alternatives.length() > 0) {
                alternatives.append('|');
            }
            // Quoting makes regex characters in a keyword match themselves, so "c++" matches the
            // text "c++".
            alternatives.append(Pattern.quote(word));
        }
        if (alternatives.length() == 0) {
            return text;
        }
        // At one position the earliest matching alternative wins, so keywords [ab, abc] in "abcd"
        // wrap only "ab".
        Matcher matcher = Pattern.compile(alternatives.toString(), Pattern.CASE_INSENSITIVE).matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // The matched text can contain $ or \, which appendReplacement would otherwise read as
            // group references or escapes.
            matcher.appendReplacement(sb, Matcher.quoteReplacement("<font color='#FF0000'>" + matcher.group() + "</font>"));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
