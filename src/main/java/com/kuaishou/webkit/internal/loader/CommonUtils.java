package com.kuaishou.webkit.internal.loader;

import java.io.File;

import oc0.FileLock2;

/** The web kernel's library names and the locks that keep a kernel version in use from being removed. */
public final class CommonUtils {

    /** Native libraries of a kernel version, in the order of KW_LEGACY_LIBS. */
    public static final String[] KW_LIBS = {"libkswebview.so", "libkswebview_base.so"};
    /** The same libraries as a legacy package names them. */
    public static final String[] KW_LEGACY_LIBS = {"libkswebview_legacy.so", "libkswebview_base_legacy.so"};

    private CommonUtils() {
    }

    /** The lock file of a version directory, beside it. */
    public static File getVersionLockFile(File versionDir) {
        return new File(versionDir.getParentFile(), versionDir.getName() + ".lock");
    }

    /** Locks the version; null when a process using it holds the lock. */
    public static FileLock2 tryLockVersion(File versionDir) throws Exception {
        return FileLock2.tryLock(getVersionLockFile(versionDir));
    }

    public static boolean IsVersionLocked(File versionDir) {
        try {
            FileLock2 lock = tryLockVersion(versionDir);
            if (lock == null) {
                return true;
            }
            lock.close();
            return false;
        } catch (Exception e) {
            return true;
        }
    }
}
