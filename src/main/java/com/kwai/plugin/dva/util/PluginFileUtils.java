package com.kwai.plugin.dva.util;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** File helpers of the plugin framework: checksums and checks of plugin files. */
public final class PluginFileUtils {
    private PluginFileUtils() {
    }

    /** Lower-case hex MD5 of the file, or "" when it can't be read. */
    public static String getFileMd5(@Nullable File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** Whether the file is there and not empty. */
    public static boolean isNonEmptyFile(@Nullable File file) {
        return file != null && file.isFile() && file.length() > 0;
    }
}
