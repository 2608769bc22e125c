// Outside code (the middleware's file digest helpers): MD5 of a file, raw or as lower-case hex.
package com.kwai.middleware.skywalker.utils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class BundleConfig {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private BundleConfig() {
    }

    /** The MD5 digest of the file's bytes; empty when the file is missing or unreadable. */
    public static byte[] getFileMd5(@Nullable File file) {
        if (file == null || !file.isFile()) {
            return new byte[0];
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return digest.digest();
        } catch (IOException | NoSuchAlgorithmException e) {
            return new byte[0];
        }
    }

    /** The file's MD5 as lower-case hex; "" when the file is missing or unreadable. */
    public static String fileMd5(@Nullable File file) {
        byte[] md5 = getFileMd5(file);
        char[] out = new char[md5.length * 2];
        for (int i = 0; i < md5.length; i++) {
            out[2 * i] = HEX[(md5[i] >> 4) & 0xf];
            out[2 * i + 1] = HEX[md5[i] & 0xf];
        }
        return new String(out);
    }
}
