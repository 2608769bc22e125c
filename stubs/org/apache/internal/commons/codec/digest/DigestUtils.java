// Digest helpers (outside code, a repackaged codec library): hex digests of bytes and strings.
package org.apache.internal.commons.codec.digest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtils {

    private DigestUtils() {
    }

    private static String hex(String algorithm, byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm throws IllegalStateException in this stub, whereas Commons
            // Codec's DigestUtils throws IllegalArgumentException when no digest exists for the
            // name.
            throw new IllegalStateException(e);
        }
    }

    public static String md5Hex(byte[] data) {
        return hex("MD5", data);
    }

    public static String md5Hex(String data) {
        return md5Hex(data.getBytes(StandardCharsets.UTF_8));
    }

    public static String sha256Hex(byte[] data) {
        return hex("SHA-256", data);
    }

    public static String sha256Hex(String data) {
        return sha256Hex(data.getBytes(StandardCharsets.UTF_8));
    }
}
