package com.pingan.pabrlib.util;

/**
 * Encrypts the SDK's files for upload: AES in CBC mode with PKCS#7 padding, keyed by the given
 * 16-byte key (see {@link AESUtil}).
 */
public class EncryptUtil {

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        return AESUtil.encrypt(data, key, AESUtil.AES, AESUtil.AES_CBC_PKC);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        return AESUtil.decrypt(data, key, AESUtil.AES, AESUtil.AES_CBC_PKC);
    }
}
