/*
 * Static helpers for null-tolerant file checks, recursive delete and size, UTF-8 text reading and
 * writing, stream copying, Base64 encoding and image-type checks. Deletion and size walk
 * directories depth-first through listFiles; copy, read and Base64 share one read loop over
 * BUFFER_SIZE chunks. Streams opened here are closed by try-with-resources, while a passed-in
 * InputStream stays the caller's to close.
 */
package app.album3;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** File helpers shared by the album, cache, bundle and log code. */
public final class FileUtils2 {
    /**
     * All text read or written here is UTF-8, whatever the device's default charset.
     */
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    private static final int BUFFER_SIZE = 8192;

    private FileUtils2() {
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static File newFile(File parent, String name) {
        return new File(parent, name);
    }

    public static String getPath(File file) {
        return file == null ? null : file.getAbsolutePath();
    }

    /** A file on this device's storage (not a remote or missing one). */
    public static boolean isLocal(File file) {
        // Directories give false because isFile is required as well as exists.
        return file != null && file.exists() && file.isFile();
    }

    /** Deletes a file or a whole directory; false when something stayed behind. */
    public static boolean delete(File file) {
        // A null or already missing file counts as deleted, so the result is true.
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            // Children go first because File.delete fails on a non-empty directory; their results
            // are ignored, but one left behind makes the final delete return false. A null listing
            // is skipped the same way.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }

    /**
     * Swallows runtime exceptions such as SecurityException and drops the boolean result.
     */
    public static void deleteQuietly(File file) {
        try {
            delete(file);
        } catch (RuntimeException ignored) {
            // quietly
        }
    }

    public static void forceDelete(File file) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        if (!delete(file)) {
            throw new IOException("Unable to delete " + file);
        }
    }

    public static void deleteDirectory(File dir) throws IOException {
        if (dir == null || !dir.exists()) {
            return;
        }
        // An existing plain file is refused with IllegalArgumentException rather than deleted.
        if (!dir.isDirectory()) {
            throw new IllegalArgumentException(dir + " is not a directory");
        }
        forceDelete(dir);
    }

    public static void ensureDirectory(File dir) {
        // The mkdirs result is ignored, so a failure surfaces later when a stream is opened there;
        // null, as from getParentFile of a bare name, is skipped.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Size in bytes of a file, or of everything under a directory. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        // Sums recursively: a directory holding files of 100 and 250 bytes and a subdirectory with
        // one 50-byte file gives 400.
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    public static long getFileSize(File file) {
        return getSize(file);
    }

    public static String readFileToString(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return new String(readAll(in), CHARSET);
        }
    }

    public static void writeStringToFile(File file, String data) throws IOException {
        // Creates missing parent directories, then truncates any existing file; null data leaves
        // it empty.
        File parent = file.getParentFile();
        ensureDirectory(parent);
        try (OutputStream out = new FileOutputStream(file)) {
            if (data != null) {
                out.write(data.getBytes(CHARSET));
            }
        }
    }

    public static void copyToFile(InputStream in, File target) throws IOException {
        // The stream is read to its end but left open for the caller to close; an existing target
        // is overwritten.
        ensureDirectory(target.getParentFile());
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source)) {
            copyToFile(in, target);
        }
    }

    /** The file's bytes in Base64 without line breaks; null when it can't be read. */
    public static String toBase64(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The whole file is read into memory first; the output has four characters per three
            // bytes, padded, so a 300-byte file gives 400 characters.
            return Base64.encodeToString(readAll(in), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean isJpeg(String type) {
        // Compares case-insensitively and expects no leading dot, so "JPG" matches and ".jpg" does
        // not.
        return type != null && (type.equalsIgnoreCase("jpeg") || type.equalsIgnoreCase("jpg"));
    }

    public static boolean isPng(String type) {
        return type != null && type.equalsIgnoreCase("png");
    }

    public static boolean isJpegExtension(String extension) {
        return isJpeg(stripDot(extension));
    }

    public static boolean isPngExtension(String extension) {
        return isPng(stripDot(extension));
    }

    public static boolean isWebpExtension(String extension) {
        String e = stripDot(extension);
        return e != null && e.toLowerCase(Locale.US).equals("webp");
    }

    private static String stripDot(String extension) {
        if (extension == null) {
            return null;
        }
        // Strips only one leading dot, so "..png" becomes ".png" and fails the checks.
        return extension.startsWith(".") ? extension.substring(1) : extension;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // Reads to end of stream without closing it; every caller here closes it through
        // try-with-resources.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
