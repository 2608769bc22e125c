// Share kit's text helper: trims titles and descriptions to a platform's length limit.
package shareutil;

public final class ShareTextUtils {
    private ShareTextUtils() {
    }

    /** The text cut to at most maxLength chars (never splitting a surrogate pair); null stays null. */
    public static String limitLength(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        int end = maxLength;
        if (end > 0 && Character.isHighSurrogate(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(0, end);
    }
}
