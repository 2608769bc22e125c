/*
 * Maps a patch model to files under a per-robust-id folder, `<patchDir>/<robustId>/<md5>.jar` plus
 * a `<md5>.jar.info` sidecar, and creates that folder when a path is requested. It also lists the
 * sidecars and prunes folders that belong to other robust ids. The path getters and
 * ensureDirectory throw IOException when the folder cannot exist as a directory. The listing
 * helper returns null when the robust-id folder is absent, as File.listFiles does.
 */
package com.kwai.robust.patchmanager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import fileio.FileUtils;

import com.kwai.robust.patchmanager.model.PatchModel;

import java.io.File;
import java.io.IOException;

public class PatchFileUtils {
    public static final String JAR_SUFFIX = ".jar";
    public static final String JAR_INFO_SUFFIX = ".jar.info";

    @NonNull
    public static String getPatchFilePath(PatchModel patchModel, String patchDirPath) throws IOException {
        // Example: patchDirPath /data/x/robust, robustId r1 and md5 abc give
        // /data/x/robust/r1/abc.jar, and the r1 folder is created before the path is returned.
        File patchFile = new File(new File(patchDirPath, patchModel.robustId), patchModel.md5 + JAR_SUFFIX);
        ensureDirectory(patchFile.getParentFile());
        return patchFile.getPath();
    }

    @NonNull
    public static String getPatchInfoPath(PatchModel patchModel, String patchDirPath) throws IOException {
        // Same layout as getPatchFilePath with only the suffix changed, so callers can turn one
        // path into the other by swapping ".jar.info" and ".jar".
        File patchInfoFile = new File(new File(patchDirPath, patchModel.robustId), patchModel.md5 + JAR_INFO_SUFFIX);
        ensureDirectory(patchInfoFile.getParentFile());
        return patchInfoFile.getPath();
    }

    /**
     * Deletes each entry directly under patchDirPath except the current robust id's folder; an
     * entry is also kept when its path merely contains robustId as a substring. A missing or empty
     * patch dir gives a null or empty listing and nothing is deleted.
     */
    public static void deleteOtherPatches(String patchDirPath, String robustId) {
        File patchDir = new File(patchDirPath);
        File currentPatchDir = new File(patchDirPath, robustId);
        File[] dirs = patchDir.listFiles();
        if (dirs != null && dirs.length > 0) {
            for (File dir : dirs) {
                // Preserve the patches of the current robust id
                if (!TextUtils.equals(dir.getPath(), currentPatchDir.getPath()) && !dir.getPath().contains(robustId)) {
                    FileUtils.deleteFile(dir);
                }
            }
        }
    }

    /**
     * Succeeds when dir already is a directory or mkdirs creates it, and fails when a
     * non-directory file occupies the path.
     */
    public static void ensureDirectory(File dir) throws IOException {
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new IOException(
                    "File "+dir+" exists and is not a directory. Unable to create directory."
                );
            }
        } else if (!dir.mkdirs()) {
            // Double check explicitly that the directory didn't get created by another thread
            if (!dir.isDirectory()) {
                throw new IOException("Unable to create directory "+dir);
            }
        }
    }

    /**
     * True only for an existing, readable, non-empty regular file, so a zero-length jar or info
     * file counts as invalid.
     */
    public static boolean isValidFile(@NonNull File file) {
        return file != null && file.exists() && file.isFile() && file.canRead() && file.length() > 0;
    }

    /**
     * Filename filter for listFiles that matches on the .jar.info suffix alone; the dir argument
     * is not used.
     */
    public static boolean isInfoFileName(@NonNull File dir, @NonNull String name) {
        return name.endsWith(JAR_INFO_SUFFIX);
    }

    public static File[] listInfoFiles(String patchDirPath, String robustId) {
        return new File(patchDirPath, robustId).listFiles(PatchFileUtils::isInfoFileName);
    }
}
