/*
 * Prepares and flushes gcov coverage output from native code. configureGcovEnv sets GCOV_PREFIX
 * and GCOV_PREFIX_STRIP so the gcov runtime writes its data files under /sdcard/ksvideorendersdk.
 * prepareCoverageDir creates that folder or deletes its direct entries. flushGcov on the shared
 * instance asks the native side to write its counters, so the setup calls should come first for
 * output to land in an emptied, known folder.
 */
package com.kwai.video.editorsdk2.tools;

import android.os.Build;
import android.system.Os;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

import java.io.File;

public class GcnoManager {
    private static final String TAG = "GcnoManager";

    public final native void nativeGcovFlush();

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call that reaches it.
     */
    public static class GcnoManagerHolder {
        public static GcnoManager instance = new GcnoManager();

        public static GcnoManager getInstance() {
            return instance;
        }
    }

    public static GcnoManager getInstance() {
        Object o = PatchProxy.apply(null, null, GcnoManager.class, "1");
        if (o != PatchProxyResult.class) {
            return (GcnoManager) o;
        }
        return GcnoManagerHolder.getInstance();
    }

    public static void configureGcovEnv() {
        if (PatchProxy.applyVoid(null, null, GcnoManager.class, "3")) {
            return;
        }
        try {
            // android.system.Os exists only from API 21, so on older devices no variable is set.
            if (Build.VERSION.SDK_INT >= 21) {
                Os.setenv("GCOV_PREFIX", "/sdcard/ksvideorendersdk", true);
                // A strip count of 100 removes the build path's leading directories for any
                // realistic depth, so data files sit directly under the prefix; true overwrites
                // existing values.
                Os.setenv("GCOV_PREFIX_STRIP", "100", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void prepareCoverageDir() {
        if (PatchProxy.applyVoid(null, null, GcnoManager.class, "4")) {
            return;
        }
        File coverageDir = new File("/sdcard/ksvideorendersdk");
        if (!coverageDir.exists()) {
            // mkdirs also creates missing parent directories.
            coverageDir.mkdirs();
        } else {
            File[] children = coverageDir.listFiles();
            // listFiles() returns null when the path is not a readable directory
            if (children == null) {
                return;
            }
            // Only direct children are deleted; File.delete does not remove a non-empty
            // subdirectory, so those are left in place.
            for (File child : children) {
                child.delete();
            }
        }
    }

    public void flushGcov() {
        if (PatchProxy.applyVoid(null, this, GcnoManager.class, "2")) {
            return;
        }
        EditorSdkLogger.i(TAG, "gcovFlush");
        nativeGcovFlush();
    }
}
