package com.pingan.pabrlib.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA helpers for base64 keys and base64 data. */
public final class RSAUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAUtils() {}

    /**
     * Decrypts base64 {@code data} with a base64 key: a private (PKCS#8) key when
     * {@code isPrivateKey}, else a public (X.509) key, as for data signed by the server.
     */
    public static String decrypt(String base64Key, String data, boolean isPrivateKey) throws Exception {
        byte[] keyBytes = Base64.decode(base64Key, Base64.NO_WRAP);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        Key key = isPrivateKey
                ? factory.generatePrivate(new PKCS8EncodedKeySpec(keyBytes))
                : factory.generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] input = Base64.decode(data, Base64.NO_WRAP);
        int block = key instanceof RSAKey ? (((RSAKey) key).getModulus().bitLength() + 7) / 8 : 256;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < input.length; off += block) {
            out.write(cipher.doFinal(input, off, Math.min(block, input.length - off)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
