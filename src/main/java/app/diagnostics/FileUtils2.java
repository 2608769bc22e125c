/*
 * Static file helpers for diagnostics: recursive delete and size, finding the app data directory,
 * parsing dates out of file names with a per-thread formatter, and compressing a file into a
 * sibling .zip through ZipUtils before deleting it. The methods share no state except the
 * thread-local formatter cache. Each one reports failure through its return value (false, null, 0
 * or -1) instead of throwing.
 */
package app.diagnostics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class FileUtils2 {
    /**
     * Regex character class, so one match is one character from the bracketed set, which mixes
     * ASCII and full-width punctuation.
     */
    public static final String ILLEGAL_CHARS = "[\\\\/:*?~!@#$%^&\"'<>,;|‘；！￥……：“”‘’。，、？]";
    /**
     * Holds one SimpleDateFormat per thread, created lazily by getDateFormat, because
     * SimpleDateFormat instances are not safe to share across threads.
     */
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT_HOLDER = new ThreadLocal<>();
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * 1024 * 1024 = 1,048,576; the L suffix makes the product a long.
     */
    public static final long BYTES_PER_MB = 1024 * 1024L;

    public static boolean deleteRecursively(File targetFile) {
        if (targetFile == null) {
            return false;
        }

        try {
            if (targetFile.isFile()) {
                // A file that cannot be removed now is scheduled for deletion at JVM exit, yet the
                // call still reports false.
                if (!targetFile.delete()) {
                    targetFile.deleteOnExit();
                    return false;
                }
                return true;
            }
            if (targetFile.isDirectory()) {
                File[] fileArray = targetFile.listFiles();
                if (fileArray != null) {
                    // Child results are ignored; if any child survives, the directory stays
                    // non-empty and the delete below returns false.
                    for (File file : fileArray) {
                        deleteRecursively(file);
                    }
                }
                return targetFile.delete();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint("SdCardPath")
    @Nullable
    public static File getAppDataDir(@NonNull Context context) {
        File dataDir = null;
        // Context.getDataDir exists only from API 24 (N); older devices take the fallback path
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dataDir = context.getDataDir();
        }
        if (dataDir == null) {
            // The fallback path is returned only if it already exists, so callers must handle
            // null.
            dataDir = new File(Environment.getDataDirectory().getPath() + "/data/" + context.getPackageName());
            if (!dataDir.exists()) {
                return null;
            }
        }
        return dataDir;
    }

    public static long getSizeBytes(File targetFile) {
        if (targetFile == null) {
            return 0;
        }
        // Missing or unreadable entries, and directories whose listing fails, count as 0 bytes
        // rather than failing the whole sum.
        if (!targetFile.exists() || !targetFile.canRead()) {
            return 0;
        }

        try {
            if (targetFile.isDirectory()) {
                long size = 0;
                File[] fileArray = targetFile.listFiles();
                if (fileArray == null) {
                    return 0;
                }

                for (File subFile : fileArray) {
                    size += getSizeBytes(subFile);
                }
                return size;
            }
            return targetFile.length();
        } catch (Exception ignored) {
            return 0;
        }
    }

    public static SimpleDateFormat getDateFormat() {
        SimpleDateFormat format = DATE_FORMAT_HOLDER.get();
        if (format == null) {
            format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
            DATE_FORMAT_HOLDER.set(format);
        }
        return format;
    }

    public static long parseDateToMillis(String fileName) {
        try {
            // Parsing uses yyyy-MM-dd in the default time zone, and parse(String) need not consume
            // the whole text, so a suffix after the date is tolerated. Null or non-matching names
            // yield -1.
            return getDateFormat().parse(fileName).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    public static void zipAndRemove(File file) {
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            return;
        }

        final String rawPath = file.getAbsolutePath();
        // Names already ending in .zip are skipped, so repeated calls do not nest archives.
        if (rawPath.endsWith(".zip")) {
            // the file is already zipped.
            return;
        }

        // The archive is written next to the source as the same path plus .zip. The source is
        // deleted only when zipping succeeds, and a failed delete is not reported.
        boolean success = ZipUtils.zipFile(file, new File(rawPath + ".zip"));
        if (success) {
            file.delete();
        }
    }
}
