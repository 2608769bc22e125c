// Web kernel's file helper (outside code): copying, deleting and listing the kernel's files.
package com.kuaishou.webkit.internal;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public final class FileUtils2 {

    private FileUtils2() {
    }

    public static boolean ensureDir(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Copies src to dst (through a temporary file, so dst is never half written). */
    public static boolean copyFile(File src, File dst) {
        if (src == null || !src.isFile()) {
            return false;
        }
        File parent = dst.getParentFile();
        if (parent != null) {
            ensureDir(parent);
        }
        File tmp = new File(dst.getPath() + ".tmp");
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            tmp.delete();
            return false;
        }
        if (dst.exists() && !dst.delete()) {
            tmp.delete();
            return false;
        }
        return tmp.renameTo(dst);
    }

    /** Copies src to dst; an existing dst is kept unless replace. */
    public static boolean copyOrReplace(File src, File dst, boolean replace) {
        if (dst.exists() && !replace) {
            return true;
        }
        return copyFile(src, dst);
    }

    /** The names of dir's entries, joined with the separator. */
    public static String joinFileNames(String separator, File dir) {
        String[] names = dir.list();
        if (names == null) {
            return "";
        }
        Arrays.sort(names);
        return String.join(separator, names);
    }

    public static long getRomTotalSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getRomAvailableSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
