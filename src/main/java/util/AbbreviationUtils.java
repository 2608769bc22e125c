package util;

import android.text.TextUtils;

/**
 * Short forms of names for avatars and lists: the first character of each word, upper-cased,
 * at most two; a name without spaces gives its first character.
 */
public final class AbbreviationUtils {
    public static final int MAX_LENGTH = 2;

    private AbbreviationUtils() {
    }

    public static String getAbbreviation(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String trimmed = name.trim();
        if (trimmed.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String word : trimmed.split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            builder.appendCodePoint(Character.toUpperCase(word.codePointAt(0)));
            if (builder.codePointCount(0, builder.length()) >= MAX_LENGTH) {
                break;
            }
        }
        return builder.toString();
    }
}
