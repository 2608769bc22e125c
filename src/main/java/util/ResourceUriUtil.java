package util;

/** Checks on text pasted into code inputs. */
public final class ResourceUriUtil {
    private ResourceUriUtil() {
    }

    /** True for non-empty text made only of ASCII letters and digits, as verification codes are. */
    public static boolean isValid(String content) {
        if (content == null || content.isEmpty()) {
            return false;
        }
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            boolean ok = (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
            if (!ok) {
                return false;
            }
        }
        return true;
    }
}
