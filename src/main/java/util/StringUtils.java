/*
 * Null-tolerant emptiness and default checks, and an MD5 hex digest of a string.
 */
package util;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String emptyIfNull(@Nullable String text) {
        return text == null ? "" : text;
    }

    /** Lower-case hex MD5 of the UTF-8 bytes; "" for null. */
    public static String toMD5(@Nullable String text) {
        if (text == null) {
            return "";
        }
        try {
            // Hashing the UTF-8 bytes makes the result independent of the default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte becomes exactly two hex digits, high nibble first; masking with 0xF
                // drops sign extension, so byte 0xA3 (-93) gives "a3" and 0x05 gives "05", keeping
                // the leading zero.
                builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a standard JDK algorithm, so this path is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
