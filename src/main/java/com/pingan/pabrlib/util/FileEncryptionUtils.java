/*
 * Encrypts a file into a new sandbox file using a freshly generated 16-character key. It returns
 * the output path and the key as a pair, or null on any failure. The raw read and write helpers
 * swallow their own errors. For that reason encrypt checks the written file's size afterwards to
 * catch a short or failed write.
 */
package com.pingan.pabrlib.util;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.util.Random;

public class FileEncryptionUtils {
    public static final String TAG = "FileEncryptionUtils";
    /**
     * Created lazily on the first call to getRandomString and reused afterwards.
     */
    public static Random random;

    public static Pair<String, String> encrypt(Context context, String filePath) {
        try {
            String randomString = getRandomString(16);
            byte[] bcBytes = EncryptUtil.encrypt(fileToBytes(filePath), randomString.getBytes("utf-8"));
            String uri = FileUtils.generateEncryptFileUri(context);
            bytesToFile(bcBytes, uri);
            File out = new File(uri);
            // bytesToFile only logs failures, so a missing file or a length that differs from the
            // ciphertext is the only sign the write failed. The partial file is removed.
            if (!out.isFile() || out.length() != bcBytes.length) {
                out.delete();
                return null;
            }
            return new Pair<>(uri, randomString);
        } catch (Exception e) {
            Log.d(filePath);
        }
        return null;
    }

    public static String getRandomString(int len) {
        // The alphabet has 62 characters and nextInt picks among them uniformly. A 16-character
        // key encodes to 16 UTF-8 bytes.
        String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        // 随机产生字符，结果用作加密密钥
        if (random == null) {
            random = new SecureRandom();
        }
        StringBuilder pwd = new StringBuilder();
        for (int i = 0; i < len; i++) {
            int rand = random.nextInt(str.length());
            pwd.append(str.charAt(rand));

        }
        return pwd.toString();
    }

    public static byte[] fileToBytes(String path) {
        FileInputStream fin = null;
        try {
            File f = new File(path);
            fin = new FileInputStream(f);
            // The buffer is sized from the file length cast to int. Returns null when opening or
            // reading throws.
            byte[] file = new byte[(int) f.length()];
            fin.read(file);
            return file;

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        } finally {
            IOUtils.closeQuietly(fin);
        }
        return null;
    }

    public static void bytesToFile(byte[] bytes, String path) {
        FileOutputStream fos = null;
        try {
            File f = new File(path);
            fos = new FileOutputStream(f);
            fos.write(bytes);
            fos.flush();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        } finally {
            IOUtils.closeQuietly(fos);
        }
    }

    public static String generateDecryptVideoUri() {
        // Both generators build the sandbox path plus a UUID-based name from generateFileUri, with
        // no subdirectory.
        return FileUtils.getSandBoxPath() + File.separator + FileUtils.generateFileUri();
    }

    public static String generateEncryptFileUri() {
        return FileUtils.getSandBoxPath() + File.separator + FileUtils.generateFileUri();
    }
}
