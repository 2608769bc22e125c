/*
 * Deletes files and folder trees, and copies files or folder trees through streams. copyDirectory
 * walks the source tree, recursing into sub-folders and handing each accepted file to copyFile,
 * which makes any missing destination parents.
 */
package app.logger.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.logger.FileAcceptor;

/** File copy and delete helpers of the log directory handling. */
public final class FileOps {
    private FileOps() {
    }

    /** Deletes the file, or the folder with everything in it; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // Children go first because File.delete fails on a non-empty folder. Their own results are
        // not checked; any leftover child makes the parent's delete fail.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean copyFile(String srcPath, String dstPath) {
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Try-with-resources closes both streams on every path. Any IOException, such as a missing
        // source, gives false.
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies the folder's files the acceptor takes (all when it is null), keeping the sub-folders. */
    public static boolean copyDirectory(String srcPath, String dstPath, FileAcceptor acceptor) {
        File src = new File(srcPath);
        File[] children = src.listFiles();
        if (children == null) {
            return false;
        }
        // Results are ANDed, so one failure makes the whole copy false while the remaining files
        // are still copied. A sub-folder with no accepted files creates no destination folder.
        boolean ok = true;
        for (File child : children) {
            String target = dstPath + File.separator + child.getName();
            if (child.isDirectory()) {
                ok &= copyDirectory(child.getAbsolutePath(), target, acceptor);
            } else if (acceptor == null || acceptor.accept(child)) {
                ok &= copyFile(child.getAbsolutePath(), target);
            }
        }
        return ok;
    }
}
