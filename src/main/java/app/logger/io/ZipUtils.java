/*
 * Writes one or more files or directory trees into a single zip archive and replaces any archive
 * already at the target path. zipFile wraps a single source in an array and calls zipFiles.
 * zipFiles opens the output, passes each source to addToZip with one shared 4096-byte copy buffer,
 * and reports success as a boolean. addToZip recurses into directories and names each entry by its
 * parent path plus its own name, with one leading dot removed. Each method first asks PatchProxy
 * for a result and returns that value when it is anything other than PatchProxyResult.class.
 */
package app.logger.io;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    public static boolean zipFiles(File[] srcFiles, File zipFile) {
        Object result = PatchProxy.applyTwoRefs(srcFiles, zipFile, null, ZipUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        boolean re = false;
        // A null or empty source array, or a null target, skips all work and returns false without
        // creating a file.
        if (srcFiles != null && srcFiles.length >= 1 && zipFile != null) {
            ZipWriter out = null;
            byte[] butfer = new byte[4096];
            try {
                // Append is false, so an existing archive at zipFile is truncated rather than
                // extended.
                out = new ZipWriter(
                        new BufferedOutputStream(new FileOutputStream(zipFile, false)));
                for (File file : srcFiles) {
                    addToZip(out, file, null, butfer);
                }
                out.flush();
                out.closeEntry();
                out.close();
                // Setting out to null after a normal close leaves closeQuietly in the finally
                // block with nothing to do. On an IOException the stream is still open, so
                // closeQuietly releases it and false is returned.
                out = null;
                re = true;
            } catch (IOException e) {
                e.printStackTrace();
                return re;
            } finally {
                IoUtils.closeQuietly(out);
            }
        }
        return re;
    }

    // Removes a leading '.' from the name
    public static String stripLeadingDot(String path) {
        Object result = PatchProxy.applyOneRefs(path, null, ZipUtils.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (TextUtils.isEmpty(path) && path.length() > 1) {
            return path;
        }
        // Only the first character is checked: ".profile" becomes "profile", "..a" becomes ".a",
        // and names without a leading dot come back unchanged.
        return !TextUtils.isEmpty(path) && path.charAt(0) == '.' ? path.substring(1) : path;
    }

    public static void addToZip(ZipOutputStream out, File file, String baseDir, byte[] buffer) throws IOException {
        if (PatchProxy.applyVoidFourRefs(out, file, baseDir, buffer, null, ZipUtils.class, "3")) {
            return;
        }
        if (out != null && file != null && file.exists()) {
            // Names are relative to the roots passed to zipFiles: root file ".log" becomes "log",
            // and "a.txt" inside root directory "dir" becomes "dir", then File.separator, then
            // "a.txt".
            String zipFilePath = TextUtils.isEmpty(baseDir)
                    ? stripLeadingDot(file.getName())
                    : baseDir + File.separator + stripLeadingDot(file.getName());
            // Paths that do not exist are skipped silently. A directory adds no entry of its own,
            // so an empty directory leaves nothing in the archive.
            if (file.isFile()) {
                BufferedInputStream bis = null;
                try {
                    bis = new BufferedInputStream(new FileInputStream(file));
                    // No closeEntry follows each file; the next putNextEntry, or the closeEntry in
                    // zipFiles, ends the current entry.
                    out.putNextEntry(new ZipEntry(zipFilePath));
                    while (true) {
                        int size = bis.read(buffer, 0, buffer.length);
                        if (-1 == size) {
                            break;
                        }
                        out.write(buffer, 0, size);
                    }
                    IoUtils.closeQuietly(bis);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The input stream is closed on both paths, and the exception is rethrown so
                    // zipFiles gives up on the whole archive.
                    IoUtils.closeQuietly(bis);
                    throw e;
                }
            } else if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // listFiles returns null when the directory cannot be read, and such a directory
                // is skipped.
                if (listFiles != null) {
                    for (File sub : listFiles) {
                        addToZip(out, sub, zipFilePath, buffer);
                    }
                }
            }
        }
    }

    public static boolean zipFile(File srcFile, File zipFile) {
        Object result = PatchProxy.applyTwoRefs(srcFile, zipFile, null, ZipUtils.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return zipFiles(new File[]{srcFile}, zipFile);
    }
}
