/*
 * Unzips by first emptying and recreating the destination folder. Each entry's canonical path is
 * then checked against the folder's canonical path before it is written.
 */
package com.kwai.emotionsdk.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Unpacks downloaded emotion resource archives. */
public final class MediaSourceManager {

    private MediaSourceManager() {
    }

    /**
     * Unzips the archive into targetDir/folderName, replacing what was there. Entries that would
     * land outside the folder are refused.
     */
    public static File unzip(File zip, String targetDir, String folderName) throws IOException {
        File dest = new File(targetDir, folderName);
        // Clearing first means no files from an earlier archive survive; failures to delete are
        // ignored here.
        deleteRecursively(dest);
        // mkdirs returns false when the folder already exists, so an existing directory is
        // accepted.
        if (!dest.mkdirs() && !dest.isDirectory()) {
            throw new IOException("cannot create " + dest);
        }
        // The trailing separator stops a sibling such as target/emoX from matching the prefix of
        // target/emo.
        String root = dest.getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            java.util.Enumeration<? extends ZipEntry> entries = zipFile.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    // The throw aborts the whole unzip, and files written before it stay in place.
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent directories are created here because a file entry can come before its
                // directory entry, or have none.
                File parent = out.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
        return dest;
    }

    private static void deleteRecursively(File file) {
        // listFiles gives null for a plain or missing file, so recursion stops there; the result
        // of delete is ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
