/*
 * Encrypts and decrypts strings with a key turned into AES key bytes by keySpec; both directions
 * need the same key string to round-trip.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption for pages: AES/ECB/PKCS5 with the key's UTF-8 bytes padded with zeros (or cut)
 * to 16, 24 or 32 bytes; cipher text in Base64. Null when the input can't be handled.
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static String encrypt(String value, String key) {
        if (value == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            // NO_WRAP keeps the Base64 text on one line, and decrypt must decode it the same way.
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public static String decrypt(String value, String key) {
        if (value == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            // Text that is not valid Base64 throws IllegalArgumentException; a wrong key usually
            // fails the padding check; both end in null.
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static SecretKeySpec keySpec(String key) {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        // The length counts UTF-8 bytes, not characters: a 20-byte key is padded to 24, and a
        // 40-byte key is cut to 32.
        int length = raw.length <= 16 ? 16 : raw.length <= 24 ? 24 : 32;
        return new SecretKeySpec(Arrays.copyOf(raw, length), "AES");
    }
}
