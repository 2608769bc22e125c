/*
 * Hashes a path to 32 lowercase hex characters of MD5 over its UTF-8 bytes; a null path hashes the
 * same as the empty string.
 */
package utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Turns a path or url into a stable file-name-safe key (hex MD5). */
public final class PathHasher {

    private PathHasher() {
    }

    public static String hash(String path) {
        String text = path == null ? "" : path;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                out.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            // When MD5 is unavailable, the hex String.hashCode is used, which is shorter and
            // unpadded, so keys from the two branches differ in form.
            return Integer.toHexString(text.hashCode());
        }
    }
}
