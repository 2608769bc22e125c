// Stand-in for the WebView core's loader: no core is loaded here. It keeps the optimize markers of
// an install directory, and its core check looks at the files of the core being installed (a new
// config naming a version whose APK is in place) instead of loading the core.
package com.kuaishou.webkit.internal.loader;

import com.kuaishou.webkit.internal.FileUtils2;

import java.io.File;
import java.io.IOException;

import common.InstallResult;
import pc0.VersionConfig;

public final class CoreLoader {

    public static final String OPTIMIZE_BEGIN = "optimize_begin";
    public static final String OPTIMIZE_SUCCEED = "optimize_succeed";

    public interface CoreLoadListener {
        void onCoreChecked(InstallResult result);
    }

    private static volatile File sOptimizingDir;

    private CoreLoader() {
    }

    public static void onOptimizeBegin(File installDir) {
        sOptimizingDir = installDir;
        FileUtils2.ensureDir(installDir);
        new File(installDir, OPTIMIZE_SUCCEED).delete();
        touch(new File(installDir, OPTIMIZE_BEGIN));
    }

    public static void onOptimizeSucceed(File installDir) {
        new File(installDir, OPTIMIZE_BEGIN).delete();
        touch(new File(installDir, OPTIMIZE_SUCCEED));
    }

    public static boolean isOptimized(File installDir) {
        return new File(installDir, OPTIMIZE_SUCCEED).exists();
    }

    /** Checks the core being installed on a worker thread and reports to the listener there. */
    public static void checkCoreAsync(boolean checkProcess, CoreLoadListener listener) {
        final File dir = sOptimizingDir;
        new Thread(() -> listener.onCoreChecked(checkCore(dir)), "kwv-core-check").start();
    }

    /** A core can be installed when its config names a version and an ABI. */
    public static boolean isInstallSupported(File rootDir, VersionConfig config) {
        return config != null && config.version != null && !config.version.isEmpty()
                && config.abi != null && !config.abi.isEmpty();
    }

    private static InstallResult checkCore(File dir) {
        if (dir == null) {
            return InstallResult.failure("no install dir");
        }
        VersionConfig config = VersionConfig.loadNew(dir);
        if (config.version.isEmpty()) {
            config = VersionConfig.loadCurrent(dir);
        }
        if (config.version.isEmpty()) {
            return InstallResult.failure("no core version");
        }
        if (!new File(new File(dir, config.version), "ks_webview.apk").isFile()) {
            return InstallResult.failure("ks_webview.apk missing: " + config.version);
        }
        return InstallResult.success();
    }

    private static void touch(File file) {
        try {
            file.createNewFile();
        } catch (IOException ignored) {
        }
    }
}
