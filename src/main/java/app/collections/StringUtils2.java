package app.collections;

/**
 * String prefix/suffix tests in the shape of Kotlin's default-argument bridges: the mask bit 2
 * means "ignoreCase not given" (false), and the last argument is unused.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object unused) {
        boolean ignore = (mask & 2) == 0 && ignoreCase;
        return text != null && prefix != null && text.regionMatches(ignore, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase, int mask, Object unused) {
        boolean ignore = (mask & 2) == 0 && ignoreCase;
        return text != null && suffix != null
                && text.regionMatches(ignore, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static boolean startsWith(String text, String prefix) {
        return startsWith(text, prefix, false, 0, null);
    }

    public static boolean endsWith(String text, String suffix) {
        return endsWith(text, suffix, false, 0, null);
    }

    /** Whether text contains part, optionally ignoring case. */
    public static boolean matchesText(CharSequence text, CharSequence part, boolean ignoreCase) {
        if (text == null || part == null) {
            return false;
        }
        String haystack = text.toString();
        String needle = part.toString();
        if (ignoreCase) {
            haystack = haystack.toLowerCase(java.util.Locale.ROOT);
            needle = needle.toLowerCase(java.util.Locale.ROOT);
        }
        return haystack.contains(needle);
    }
}
