package app.printer;

import java.security.MessageDigest;

/**
 * Computes the reply a genuine printer gives to a check challenge: the MD5 of the challenge bytes
 * followed by the model's table. A model without a table has no known reply (null).
 */
public final class CipherHelper {

    private CipherHelper() {
    }

    public static byte[] encrypt(byte[] challenge, int[] table) {
        if (challenge == null || table == null || table.length == 0) {
            return null;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(challenge);
            for (int value : table) {
                md5.update((byte) value);
            }
            return md5.digest();
        } catch (Exception e) {
            return null;
        }
    }
}
