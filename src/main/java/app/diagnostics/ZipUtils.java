/*
 * Builds zip archives from files and directory trees. zipFiles opens one
 * DuplicateEntryZipOutputStream over the target file and hands each source to zipEntry, which
 * recurses through directories and copies file bytes in 4 KB chunks through a shared buffer. Entry
 * names are relative paths built from each source's own name down, with one leading dot removed
 * from each path part. Because the stream renames repeated names, two top-level sources both
 * called a.log become a.log and a(1).log. Missing sources are logged and skipped, while read or
 * write errors make zipFiles return false.
 */
package app.diagnostics;

import android.text.TextUtils;

import com.kwai.logger.KwaiLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    public static final String LOG_TAG = "ZipUtils";

    public static boolean zipFile(File srcFile, File outZipFile) {
        return zipFiles(new File[] {srcFile}, outZipFile);
    }

    public static boolean zipFiles(File[] srcFileArray, File outZipFile) {

        if (srcFileArray == null || srcFileArray.length < 1 || outZipFile == null) {
            return false;
        }

        ZipOutputStream zipOut = null;

        try {
            // One 4096-byte buffer is reused for every file copied into this archive.
            byte[] buffer = new byte[4096];
            zipOut = new DuplicateEntryZipOutputStream(
                    new BufferedOutputStream(
                            new FileOutputStream(outZipFile, false)));
            for (File file : srcFileArray) {
                zipEntry(zipOut, file, null, buffer);
            }
            zipOut.flush();
            // closeEntry ends the last open entry and close then writes the archive's central
            // directory. Setting zipOut to null keeps the finally block from closing it a second
            // time.
            zipOut.closeEntry();
            zipOut.close();
            zipOut = null;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        } finally {
            // On failure this closes the half-written stream, leaving a partial archive on disk.
            IoUtils.closeQuietly(zipOut);
        }

        return true;
    }

    public static void zipEntry(ZipOutputStream zipOut, File file, String targetFolderName, byte[] buffer)
            throws IOException {
        if (zipOut == null || file == null) {
            KwaiLog.e(LOG_TAG, "", new IOException("(dozip:179) I/O Object got NullPointerException"));
            return;
        }
        if (!file.exists()) {
            KwaiLog.e(LOG_TAG, file.toString(), new FileNotFoundException("(doZip:142)Target File is missing"));
            return;
        }

        String fullTargetFolderName;
        // Top-level sources use their own name as the entry path; nested ones are joined under the
        // parent folder with File.separator, e.g. a folder logs holding .cfg gives logs/cfg with
        // the dot removed.
        if (TextUtils.isEmpty(targetFolderName)) {
            fullTargetFolderName = stripDotPrefix(file.getName());
        } else {
            fullTargetFolderName = targetFolderName + File.separator + stripDotPrefix(file.getName());
        }
        if (file.isFile()) {
            // It is The File Which You Want To Compress.
            BufferedInputStream bis = null;
            try {
                bis = new BufferedInputStream(new FileInputStream(file));

                ZipEntry zipEntry = new ZipEntry(fullTargetFolderName);
                zipOut.putNextEntry(zipEntry);

                int lastPos;

                // Zip the File
                while (-1 != (lastPos = bis.read(buffer, 0, buffer.length))) {
                    zipOut.write(buffer, 0, lastPos);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                // Rethrown after logging so that zipFiles aborts and reports false.
                throw ex;
            } finally {
                IoUtils.closeQuietly(bis);
            }
        } else if (file.isDirectory()) {
            // Directories produce no entry of their own, so an empty directory is absent from the
            // archive.
            File[] subFiles = file.listFiles();
            if (subFiles == null) {
                return;
            }
            for (File subFile : subFiles) {
                zipEntry(zipOut, subFile, fullTargetFolderName, buffer);
            }
        }
    }

    public static String stripDotPrefix(String filePathString) {
        if (TextUtils.isEmpty(filePathString) && filePathString.length() > 1) {
            return filePathString;
        }
        // Only the first leading dot is removed, so ..config becomes .config.
        if (!TextUtils.isEmpty(filePathString) && filePathString.charAt(0) == '.') {
            return filePathString.substring(1);
        }
        return filePathString;
    }
}
