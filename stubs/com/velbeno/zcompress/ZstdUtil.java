// Stand-in for the zstd compression helper: compresses a file with the zstd-jni codec.
package com.velbeno.zcompress;

import com.github.luben.zstd.ZstdOutputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ZstdUtil {

    private ZstdUtil() {
    }

    /** Writes {@code src} zstd-compressed at {@code level} into {@code dest}; false on any I/O failure. */
    public static boolean compressFile(File src, File dest, int level) {
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new BufferedInputStream(new FileInputStream(src));
             OutputStream out = new ZstdOutputStream(new FileOutputStream(dest), level)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException | RuntimeException | UnsatisfiedLinkError e) {
            return false;
        }
    }
}
