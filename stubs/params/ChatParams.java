// Uri parameter helper (outside code): reads typed query parameters.
package params;

import android.net.Uri;

public final class ChatParams {
    private ChatParams() {
    }

    /** The query parameter as an int, or the default when it is missing or not a number. */
    public static int getIntParam(Uri uri, String key, int defaultValue) {
        if (uri == null || key == null) {
            return defaultValue;
        }
        String value;
        try {
            value = uri.getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            return defaultValue;
        }
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
