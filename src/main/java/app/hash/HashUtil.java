package app.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/** Hashes for change detection and short ids. */
public final class HashUtil {

    private HashUtil() {
    }

    /** A hash of all [values] together; equal values give equal hashes. */
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    /** The MD5 digest of [bytes] as 32 lower-case hex digits. */
    public static String toHashString(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
