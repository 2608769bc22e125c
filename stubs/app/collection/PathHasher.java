// Stand-in for the shared hashing helpers: a keyed digest (HMAC-SHA256) of some bytes.
package app.collection;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PathHasher {
    public static final String ALGORITHM = "HmacSHA256";

    private PathHasher() {
    }

    /**
     * The HMAC-SHA256 of {@code input}, keyed with {@code key} followed by the bytes of {@code salt}.
     */
    public static byte[] hash(byte[] input, byte[] key, String salt) throws Exception {
        byte[] saltBytes = salt == null ? new byte[0] : salt.getBytes(StandardCharsets.UTF_8);
        byte[] macKey = new byte[key.length + saltBytes.length];
        System.arraycopy(key, 0, macKey, 0, key.length);
        System.arraycopy(saltBytes, 0, macKey, key.length, saltBytes.length);
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(new SecretKeySpec(macKey, ALGORITHM));
        return mac.doFinal(input);
    }
}
