package util;

import android.util.Base64;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;

/**
 * String helpers of the share and report modules.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String nullToEmpty(@Nullable String text) {
        return text == null ? "" : text;
    }

    /** Base64 (no wrap) of the UTF-8 bytes, so a log survives as one form field. */
    public static String encodeLog(@Nullable String content) {
        if (content == null) {
            return "";
        }
        return Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** "ClassName: message" of a throwable, or "null". */
    public static String describe(@Nullable Throwable throwable) {
        if (throwable == null) {
            return "null";
        }
        return throwable.getClass().getName() + ": " + throwable.getMessage();
    }
}
