// Stand-in for the ChatterBean AIML bot (bitoflife.chatterbean.AliceBot, not served): pattern matching over AIML categories.
package bitoflife.chatterbean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Answers with the template of the first category whose pattern matches the input. Input and
 * patterns are compared as upper-case words without punctuation; "*" and "_" match one or more
 * words. No match gives "".
 */
public class AliceBot {
    private final List<String[]> categories;

    AliceBot(List<String[]> categories) {
        this.categories = new ArrayList<>(categories);
    }

    public String respondXml(String input) {
        String[] words = normalize(input);
        for (String[] category : categories) {
            if (matches(normalize(category[0]), 0, words, 0)) {
                return category[1];
            }
        }
        return "";
    }

    private static String[] normalize(String text) {
        String cleaned = text == null ? "" : text.toUpperCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}*_ ]", " ").trim();
        return cleaned.isEmpty() ? new String[0] : cleaned.split("\\s+");
    }

    private static boolean matches(String[] pattern, int p, String[] words, int w) {
        if (p == pattern.length) {
            return w == words.length;
        }
        if ("*".equals(pattern[p]) || "_".equals(pattern[p])) {
            for (int end = w + 1; end <= words.length; end++) {
                if (matches(pattern, p + 1, words, end)) {
                    return true;
                }
            }
            return false;
        }
        return w < words.length && pattern[p].equals(words[w]) && matches(pattern, p + 1, words, w + 1);
    }
}
