package com.kwai.video.devicepersona.util;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Shared helpers of the device persona module: its Gson and JSON file reading. */
public final class DevicePersonaUtil {
    public static final Gson COMMON_GSON = new Gson();

    /** Largest config file read (1 MB). */
    private static final long MAX_FILE_BYTES = 1024 * 1024;

    private DevicePersonaUtil() {
    }

    /** True when the path names an existing, readable, not too large regular file. */
    public static boolean isFilePathValid(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead() && file.length() <= MAX_FILE_BYTES;
    }

    /** The file's text (UTF-8), or null when it cannot be read. */
    public static String readJsonFile(String path) {
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) Math.min(file.length(), MAX_FILE_BYTES)];
            int offset = 0;
            while (offset < data.length) {
                int read = in.read(data, offset, data.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            return new String(data, 0, offset, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
