package app.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes a value for a page: URL-safe Base64 of its UTF-8 bytes, without padding or line breaks. */
public final class ValueEncoder {
    private ValueEncoder() {
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
