package tkutil;

import android.text.TextUtils;

/** Tells resource-id strings (a plain positive int, as in "2131230890") from URLs and paths. */
public final class ResourceUriUtil {

    private ResourceUriUtil() {
    }

    /** True when uri is a positive decimal int that Integer.parseInt accepts. */
    public static boolean isResourceId(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        for (int i = 0; i < uri.length(); i++) {
            if (!Character.isDigit(uri.charAt(i))) {
                return false;
            }
        }
        try {
            return Integer.parseInt(uri) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
