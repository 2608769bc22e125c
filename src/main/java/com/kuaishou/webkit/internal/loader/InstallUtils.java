/*
 * Installs a WebView core from a source directory into a versioned root directory, switches its
 * configuration files, cleans up old or stray version directories and reports each outcome as JSON
 * or string-array events on the core-install event flow. An install copies the core package, the
 * native libraries and the config into a "new config" slot (doInstall), and installConfig later
 * backs up the current config as "old" and promotes "new" to current. Cleanup reads the current,
 * old and new configs to decide which version directories are still referenced and deletes the
 * others only while their version lock can be taken. A single pending caller callback is shared
 * through static state guarded by lock and is fired at most once, either by the optimize result or
 * by a delayed timeout or startup failure.
 */
package com.kuaishou.webkit.internal.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kuaishou.webkit.WebViewFactory;
import com.kuaishou.webkit.extension.KsEventFlow;
import com.kuaishou.webkit.extension.KsEventFlowManager;
import com.kuaishou.webkit.extension.KwSdk;
import com.kuaishou.webkit.internal.FileUtils2;
import com.kuaishou.webkit.internal.KsWebViewUtils;
import com.kuaishou.webkit.process.UtilsProcessService;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Iterator;

import oc0.FileLock2;
import common.InstallResult;
import oc0.Logger2;
import oc0.ThreadHelper;
import pc0.VersionConfig;

import org.json.JSONObject;

public class InstallUtils {
    public static final String TAG = "InstallUtils";
    /**
     * The one pending install callback; finishInstall calls it and then clears it, so each
     * registered callback is fired at most once. Read and written only while holding lock.
     */
    public static KwSdk.InstallCallback installCallback;
    public static Object lock = new Object();

    /**
     * Starts optimize-and-install in a helper process and guarantees the callback an answer: on
     * success the process result arrives through notifyInstallFinish, and a runnable posted after
     * timeout ms reports failure only if that same callback is still pending. If startup fails,
     * the delay stays 0 and the runnable reports the error at once.
     */
    public static boolean startOptimize(final Context context, final File soDir, String deviceId, KwSdk.InstallCallback callback, final long timeout) {
        boolean started = false; // 是否已启动优化
        String error = null;
        long delay = 0L; // 未启动时立即回调失败
        final KsWebviewLoadConfig instance = KsWebviewLoadConfig.obtainNewInstallConfig(context, soDir);

        // Registered before anything else, even when callback is null, so any earlier pending
        // callback is replaced and its own timeout runnable no longer matches.
        setInstallCallback(callback);// 调用方回调，用于通知安装结果
        if (instance != null) {
            String webViewApk = instance.getWebViewApk(); //动态代码路径
            String optDir = instance.getOptDir(); //优化结果保存路径
            if (TextUtils.isEmpty(webViewApk) || TextUtils.isEmpty(optDir)) {
                if (TextUtils.isEmpty(webViewApk)) {
                    error = "dex_path is null!";
                } else {
                    error = "optimize_dir is null";
                }
            } else {
                UtilsProcessService.startOptimizeAndInstall(context, soDir.getAbsolutePath(), deviceId, webViewApk, new UtilsProcessService.OptimizeCallback() {
                    @Override
                    public void onResult(boolean succeed, String error) {
                        InstallUtils.notifyInstallFinish(succeed, error);
                    }
                });
                started = true;
                // From here on err stays null, so a timeout reports "timeout:" plus the value,
                // e.g. timeout 30000 gives "timeout:30000".
                delay = timeout;
            }
        } else {
            error = KsWebviewLoadConfig.getLastError();
        }
        if (!started) {
            JSONObject json = null;
            if (TextUtils.isEmpty(error)) {
                error = "startup error";
            }
            try {
                json = InstallUtils.buildInfoJson(soDir);
                // The suffix is appended to error itself, so the callback also receives it, e.g.
                // "dex_path is null!cb_yes:".
                error = error + (callback != null ? "cb_yes:" : "cb_no:");
                json.put("error", error);
            } catch (Exception e) {
                e.printStackTrace();
            }
            KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL).dotWithEventReport(KsEventFlow.EventType.CORE_START_OPTIMIZE_FAILED, json);
        }
        if (null != callback) {
            final String err = error;
            final KwSdk.InstallCallback cb = callback;
            ThreadHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (InstallUtils.lock) {
                        // Identity check: if the result already arrived (installCallback cleared)
                        // or a newer install replaced the callback, this late runnable does
                        // nothing.
                        if (InstallUtils.installCallback == cb) {
                            InstallUtils.notifyInstallFinish(false, TextUtils.isEmpty(err) ? "timeout:" + timeout : err);
                        }
                    }
                }
            }, delay);
        }
        return started;
    }

    public static void notifyInstallFinish(boolean succeed, String error) {
        finishInstall(succeed, error);
    }

    /**
     * Runs the core check asynchronously, hands the result to callback and then records
     * install-flow timing; callback must be non-null or the listener throws.
     */
    public static void asyncCoreCheck(boolean checkProcess, final ResultCallback callback) {
        Logger2.info(TAG, "asyncCoreCheck begin.");
        CoreLoader.checkCoreAsync(checkProcess, new CoreLoader.CoreLoadListener() {
            @Override
            public void onCoreChecked(InstallResult result) {
                Logger2.debug(TAG, "asyncCoreCheck succeed=" + result.isSuccess());
                callback.onResult(result);
                KsEventFlowManager.getInstance();
                KsEventFlowManager.notifyTiming(KsEventFlowManager.FlowType.CORE_INSTALL);
            }
        });
    }

    // 判断目录中新版内核文件是否齐全
    public static boolean isCoreInstalled(File versionsDir) {
        // Complete only if the packaged core, its config file and every name in KW_LIBS are
        // present in versionsDir; the first missing file returns false.
        if (!new File(versionsDir, "libkswebview_apk.so").exists()) {
            return false;
        }
        if (!VersionConfig.getConfigFile(versionsDir).exists()) {
            return false;
        }
        for (String file : CommonUtils.KW_LIBS) {
            if (!new File(versionsDir, file).exists()) {
                return false;
            }
        }
        return true;
    }

    // 判断目录中旧版内核文件是否齐全
    public static boolean isLegacyCoreInstalled(File versionsDir) {
        // Same check as isCoreInstalled but against the legacy package name, the legacy config
        // file and KW_LEGACY_LIBS.
        if (!new File(versionsDir, "libkswebview_legacy_apk.so").exists()) {
            return false;
        }
        if (!VersionConfig.getLegacyConfigFile(versionsDir).exists()) {
            return false;
        }
        for (String file : CommonUtils.KW_LEGACY_LIBS) {
            if (!new File(versionsDir, file).exists()) {
                return false;
            }
        }
        return true;
    }

    // 1: 新版内核, 2: 旧版内核, 0: 没有可用内核
    public static int getCoreType(File versionsDir) {
        // The new layout wins when both are complete, so a directory holding both kinds reports 1.
        if (isCoreInstalled(versionsDir)) {
            return 1;
        } else if (isLegacyCoreInstalled(versionsDir)) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Returns the version from the current config, falling back to the legacy config only when the
     * current one has no version. Either way the config's 64-bit flag must equal the running
     * process's, otherwise it throws; with neither version it returns "", and a missing directory
     * throws.
     */
    public static String getSoDirVersion(String str) throws Exception {
        File file = new File(str);
        if (file.exists()) {
            VersionConfig config = VersionConfig.loadCurrent(file);
            int i = 0;
            if (!TextUtils.isEmpty(config.version)) {
                boolean is64Bit = config.is64Bit();
                if (is64Bit == KsWebViewUtils.is64Bit()) {
                    i = 1;
                }
                if (i == 0) {
                    throw new Exception("abi not match!");
                }
                return config.version;
            }
            VersionConfig legacyConfig = VersionConfig.loadLegacy(file);
            if (!TextUtils.isEmpty(legacyConfig.version)) {
                boolean legacyIs64Bit = legacyConfig.is64Bit();
                if (legacyIs64Bit == KsWebViewUtils.is64Bit()) {
                    i = 1;
                }
                if (i == 0) {
                    throw new Exception("abi not match!");
                }
                return legacyConfig.version;
            }
            return "";
        }
        throw new Exception("soDir not exists!");
    }

    /**
     * Collects diagnostics for event reports: "dir" only when the directory is missing, otherwise
     * per-version details under "curr_v", "old_v" and "new_v" for each config that has a version,
     * plus the directory listing and storage sizes.
     */
    public static JSONObject buildInfoJson(File versionsDir) {
        JSONObject json = new JSONObject();
        if (!versionsDir.exists()) {
            try {
                json.put("dir", versionsDir.getAbsolutePath());
            } catch (Exception ignored) {
            }
            return json;
        }
        VersionConfig current = VersionConfig.loadCurrent(versionsDir);
        // Each key is put in its own try, so one failing section never drops the keys gathered
        // before it.
        if (!TextUtils.isEmpty(current.version)) {
            try {
                json.put("curr_v", buildVersionJson(versionsDir, current));
            } catch (Exception ignored) {
            }
        }
        VersionConfig old = VersionConfig.loadOld(versionsDir);
        if (!TextUtils.isEmpty(old.version)) {
            try {
                json.put("old_v", buildVersionJson(versionsDir, old));
            } catch (Exception ignored) {
            }
        }
        VersionConfig newConfig = VersionConfig.loadNew(versionsDir);
        if (!TextUtils.isEmpty(newConfig.version)) {
            try {
                json.put("new_v", buildVersionJson(versionsDir, newConfig));
            } catch (Exception ignored) {
            }
        }
        // These four values share one try, so a failing listing also leaves out both storage
        // sizes.
        try {
            String all = FileUtils2.joinFileNames(":", versionsDir);
            json.put("all", all);
            long romTotal = FileUtils2.getRomTotalSize();
            long romAvailable = FileUtils2.getRomAvailableSize();
            json.put("rom_total", romTotal);
            json.put("rom_avai", romAvailable);
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Any subdirectory whose name equals none of the non-empty current, old or new versions counts
     * as residue. Each one is deleted only if its version lock can be taken, and the outcome is
     * reported as a string such as "b:clear;c:locked;" for residues b and c.
     */
    public static void reportResidue(File file) {
        if (!file.exists()) {
            return;
        }
        // 每个版本的文件夹
        String[] dirs = file.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return new File(dir, name).isDirectory();
            }
        });
        // list returns null on an I/O error or when file is not a directory; then nothing is
        // reported.
        if (dirs == null) {
            return;
        }
        ArrayList residueDirs = new ArrayList(); // 残余的版本文件夹
        String currentVersion = VersionConfig.loadCurrent(file).version;
        String oldVersion = VersionConfig.loadOld(file).version;
        String newVersion = VersionConfig.loadNew(file).version;
        for (String name : dirs) {
            // An empty version never protects a directory, so with no current config every
            // unmatched name is treated as residue.
            if (!((!TextUtils.isEmpty(currentVersion) && TextUtils.equals(name, currentVersion)) || (!TextUtils.isEmpty(oldVersion) && TextUtils.equals(name, oldVersion)) || (!TextUtils.isEmpty(newVersion) && TextUtils.equals(name, newVersion)))) {
                residueDirs.add(name);
            }
        }
        if (!residueDirs.isEmpty()) {
            JSONObject json = null;
            try {
                json = buildInfoJson(file);
                String residue = "";
                Iterator it = residueDirs.iterator();
                while (it.hasNext()) {   // 遍历残余版本文件夹并尝试删除
                    String dirName = (String) it.next();
                    if (deleteLockedVersion(new File(file, dirName)).isSuccess()) {
                        residue = residue + dirName + ":clear;";
                    } else {
                        residue = residue + dirName + ":locked;";
                    }
                }
                json.put("residue", residue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reported even if building the JSON failed; json may then be null or missing
            // "residue".
            KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL).dotWithEventReport(KsEventFlow.EventType.CORE_VERSION_RESIDUE, json);
        }
    }

    /**
     * Describes one version: its name and ABI plus colon-joined listings of <dir>/<version>, of
     * its ABI subdirectory and of its "lib" subdirectory, each added only when that path exists.
     */
    public static JSONObject buildVersionJson(File dir, VersionConfig config) {
        JSONObject json = new JSONObject();
        try {
            json.put("v", config.version);
            json.put("abi", config.abi);
            File versionsDir = new File(dir, config.version);
            if (versionsDir.exists()) {
                String names = FileUtils2.joinFileNames(":", versionsDir);
                json.put("v_dir", names);
                File file = new File(versionsDir, config.abi);
                if (file.exists()) {
                    json.put("abi_dir", FileUtils2.joinFileNames(":", file));
                }
                File libDir = new File(versionsDir, "lib");
                if (libDir.exists()) {
                    json.put("lib_dir", FileUtils2.joinFileNames(":", libDir));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Counts visible subdirectories only; a null listing or any exception yields 0.
     */
    public static int countVersionDirs(File versionsDir) {
        int i = 0;
        try {
            File[] listFiles = versionsDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.isDirectory() && !file.isHidden();
                }
            });
            if (listFiles != null) {
                i = listFiles.length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Cleanup runs when an old config exists or at least three visible version directories are
     * present; it returns true whenever cleanup was attempted, even if the removal failed, and
     * false when neither condition holds.
     */
    public static boolean deleteCore(Context context, File file) {
        if (VersionConfig.getOldConfigFile(file).exists() || countVersionDirs(file) >= 3) {
            KsEventFlowManager instance = KsEventFlowManager.getInstance();
            KsEventFlowManager.FlowType flowType = KsEventFlowManager.FlowType.CORE_INSTALL;
            instance.getFlow(flowType).dotWithEventReport(KsEventFlow.EventType.CORE_DELETE_BEGIN, KsEventFlow.EMPTY_STRING_ARRAY);

            InstallResult removeOldVersion = removeOldVersion(file);
            if (removeOldVersion.isSuccess()) {
                KsEventFlowManager.getInstance().getFlow(flowType).dotWithEventReport(KsEventFlow.EventType.CORE_DELETE_SUCCEED, KsEventFlow.EMPTY_STRING_ARRAY);
            } else {
                String str = null;
                try {
                    // On failure the root's file names are attached, joined by ":", or "null" when
                    // the listing fails.
                    String[] list = file.list();
                    if (list != null) {
                        str = TextUtils.join(":", list);
                    } else {
                        str = "null";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL).dotWithEventReport(KsEventFlow.EventType.CORE_DELETE_FAILED, new String[]{"error", removeOldVersion.getMessage(), "files", str});
            }
            // Runs after every attempt, so stray directories are swept even when the old version
            // could not be removed.
            reportResidue(file);
            return true;
        }
        return false;
    }

    /**
     * Deletes the directory named by the old config. In every early branch the old config is still
     * dropped because it points to nothing removable; only a failed locked delete keeps it, so a
     * later call can retry the same directory.
     */
    public static InstallResult removeOldVersion(File file) {
        File oldConfigFile = VersionConfig.getOldConfigFile(file);

        if (!oldConfigFile.exists()) {
            return InstallResult.failure("old config not exists");
        }

        String oldVersion = VersionConfig.loadOld(file).version;
        if (TextUtils.isEmpty(oldVersion)) {
            FileUtils2.deleteRecursively(oldConfigFile);
            return InstallResult.failure("old version empty");
        } else if (TextUtils.equals(VersionConfig.loadCurrent(file).version, oldVersion)) {
            // 旧版本与当前版本相同，不删除版本目录
            FileUtils2.deleteRecursively(oldConfigFile);
            return InstallResult.failure("version same");
        } else if (TextUtils.equals(VersionConfig.loadNew(file).version, oldVersion)) {
            // 旧版本与新版本相同，不删除版本目录
            FileUtils2.deleteRecursively(oldConfigFile);
            return InstallResult.failure("new_version same");
        } else {
            File oldVersionDir = new File(file, oldVersion);
            if (!oldVersionDir.exists()) {
                FileUtils2.deleteRecursively(oldConfigFile);
                return InstallResult.failure("old version dir empty");
            }
            // The old config is removed only after its directory is gone, so a directory still
            // held by another user stays referenced.
            InstallResult deleteLockedVersion = deleteLockedVersion(oldVersionDir);
            if (deleteLockedVersion.isSuccess()) {
                FileUtils2.deleteRecursively(oldConfigFile);
            }
            return deleteLockedVersion;
        }
    }

    /**
     * Compares version and ABI with the current config of dir; the legacy config is consulted only
     * when the current one has no version. A missing dir never matches.
     */
    public static boolean isVersionMatch(File dir, VersionConfig rhs) {
        boolean matched = false;
        if (!dir.exists()) {
            return false;
        }
        VersionConfig current = VersionConfig.loadCurrent(dir);
        if (!TextUtils.isEmpty(current.version)) {
            if (TextUtils.equals(current.version, rhs.version) && TextUtils.equals(current.abi, rhs.abi)) {
                matched = true;
            }
            return matched;
        }
        VersionConfig legacy = VersionConfig.loadLegacy(dir);
        if (TextUtils.equals(legacy.version, rhs.version) && TextUtils.equals(legacy.abi, rhs.abi)) {
            matched = true;
        }
        return matched;
    }

    /**
     * Deletes the whole directory only after taking its version lock; when tryLockVersion returns
     * null the directory is in use and is left alone. Exceptions become a failure carrying
     * e.toString(), while other throwables are rethrown after the lock is released.
     */
    public static InstallResult deleteLockedVersion(File file) {
        InstallResult result;
        FileLock2 versionLock = null;
        try {
            versionLock = CommonUtils.tryLockVersion(file);
            if (versionLock != null) {
                FileUtils2.deleteRecursively(file);
                result = InstallResult.success();
            } else {
                result = InstallResult.failure("version del locked");
            }
        } catch (Exception e) {
            result = InstallResult.failure(e.toString());
        } catch (Throwable th) {
            if (versionLock != null) {
                versionLock.close();
            }
            throw th;
        }
        // Released only after the recursive delete has finished, so no one can lock the directory
        // while it is half deleted.
        if (versionLock != null) {
            versionLock.close();
        }
        return result;
    }

    /**
     * Copies each legacy library and renames it to the KW_LIBS name at the same index, so the
     * installed ABI directory always holds the new-layout names; KW_LIBS must be at least as long
     * as KW_LEGACY_LIBS. It stops at the first failed copy, leaving earlier copies in place, and
     * returns false.
     */
    public static boolean copyLegacyLibs(File soDir, File versionDir) {
        FileUtils2.ensureDir(versionDir);
        int i = 0;
        while (true) {
            String[] legacyLibs = CommonUtils.KW_LEGACY_LIBS;
            if (i >= legacyLibs.length) {
                return true;
            }
            File file = new File(soDir, legacyLibs[i]);
            File target = new File(versionDir, CommonUtils.KW_LIBS[i]);
            // The copy result and the target's existence are both checked before moving on.
            if (!FileUtils2.copyFile(file, target) || !target.exists()) {
                KsWebViewUtils.addException("copy " + legacyLibs[i] + " fail!");
                break;
            } else {
                i++;
            }
        }
        return false;
    }

    /**
     * Copies every KW_LIBS file under the same name; the first failure is recorded and ends the
     * loop with false.
     */
    public static boolean copyLibs(File soDir, File versionDir) {
        FileUtils2.ensureDir(versionDir);
        for (String str : CommonUtils.KW_LIBS) {
            File file = new File(soDir, str);
            File target = new File(versionDir, str);
            if (!FileUtils2.copyFile(file, target) || !target.exists()) {
                KsWebViewUtils.addException("copy " + str + " fail!");
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the installed layout using plain file existence.
     */
    public static boolean verifyLibs(File versionsDir, VersionConfig versionConfig) {
        return verifyLibsWith(versionsDir, versionConfig, new LibChecker.ExistenceChecker());
    }

    /**
     * Switches configs in a fixed order: the previous old version is removed first, while the old
     * config still points at it, and only then is the current config copied over as the new old
     * config. Reversed, the old config would name the current version, removeOldVersion would take
     * its "version same" branch and the former old directory would be left as residue.
     */
    public static InstallResult installConfig(File versionsDir) {
        removeOldVersion(versionsDir);
        File oldConfigFile = VersionConfig.getConfigFile(versionsDir);
        if (oldConfigFile.exists()) {  // 备份当前配置
            // A failed backup is recorded but does not stop the switch.
            if (!FileUtils2.copyOrReplace(oldConfigFile, VersionConfig.getOldConfigFile(versionsDir), true)) {
                KsWebViewUtils.addException("backup old libksconfig.so fail ");
            }
        }

        // The new config is written by doInstall; without it there is nothing to apply.
        if (!VersionConfig.getNewConfigFile(versionsDir).exists()) {
            return InstallResult.failure("new_config not exists.");
        } else if (!VersionConfig.applyNewConfig(versionsDir)) { // 用新配置替换当前配置
            String loaderStep = KsWebViewUtils.getLoaderStep();
            // The loader step, when known, is appended to the message to show how far config
            // handling got.
            return InstallResult.failure(!TextUtils.isEmpty(loaderStep) ? "install libksconfig.so fail. step:" + loaderStep : "install libksconfig.so fail. step:");
        } else {
            return InstallResult.success();
        }
    }

    public static boolean verifyLibsWith(File file, VersionConfig versionConfig, LibChecker libChecker) {
        if (TextUtils.isEmpty(versionConfig.version)) {
            return false;
        }
        if (TextUtils.isEmpty(versionConfig.abi)) {
            return false;
        }
        File versionDir = new File(file, versionConfig.version);
        File abiDir = new File(versionDir, versionConfig.abi);
        if (!versionDir.exists() || !abiDir.exists()) {
            return false;
        }
        for (String str : CommonUtils.KW_LIBS) {
            File lib = new File(abiDir, str);
            if (!libChecker.checkExists(str, lib)) {
                return false;
            }
        }
        if (!libChecker.checkExists("libkswebview_apk.so", new File(versionDir, "ks_webview.apk"))) {
            return false;
        }
        return true;
    }

    /**
     * Decides whether one expected library counts as present, given its library name and its
     * installed path; verifyLibsWith stops at the first false.
     */
    public static interface LibChecker {
        boolean checkExists(String str, File file);

        static class ExistenceChecker implements LibChecker {
            @Override
            public boolean checkExists(String str, File file) {
                return file.exists();
            }
        }
    }

    // 执行安装
    public static InstallResult install(File kswebview_rootdir, String str2) {
        // Installs from the source directory str2 into kswebview_rootdir. It requires API 21 or
        // later and skips the work when the installed libraries verify and the source's version
        // and ABI equal the installed current config.
        InstallResult result;
        if (Build.VERSION.SDK_INT < 21) {
            return InstallResult.failure("system not support");
        }
        File file = new File(str2);
        if (kswebview_rootdir.exists()) {
            VersionConfig current = VersionConfig.loadCurrent(kswebview_rootdir);
            // Returned as a failure, so callers receive "not require install" instead of success
            // when nothing was copied.
            if (verifyLibsWith(kswebview_rootdir, current, new LibChecker.ExistenceChecker()) && isVersionMatch(file, current)) { // 已安装且版本一致
                return InstallResult.failure("not require install");
            }
        }
        int coreType = getCoreType(file);
        if (coreType != 0) {
            KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL).dotWithEventReport(KsEventFlow.EventType.CORE_INSTALL_BEGIN, KsEventFlow.EMPTY_STRING_ARRAY);
            // coreType 1 means the new layout and 2 the legacy one, so the legacy flag is set
            // exactly when the type is 2.
            result = doInstall(kswebview_rootdir, file, coreType != 1);
            return result;
        } else {
            Logger2.info(TAG, "source so not exists");
            result = InstallResult.failure("source so not exists");
            return result;
        }
    }

    /**
     * Copies one core into <root>/<version>/: the package as ks_webview.apk, the libraries into
     * its ABI subdirectory and the source config into the root's new config slot. It returns
     * success without touching the current config; installConfig applies the new config
     * afterwards.
     */
    public static InstallResult doInstall(File kswebview_rootdir, File assets_core, boolean legacy) {
        File sourceApk = legacy ? new File(assets_core, "libkswebview_legacy_apk.so") : new File(assets_core, "libkswebview_apk.so");
        FileUtils2.ensureDir(kswebview_rootdir); // 确保目录存在
        VersionConfig versionConfig = legacy ? VersionConfig.loadLegacy(assets_core) : VersionConfig.loadCurrent(assets_core);
        if (TextUtils.isEmpty(versionConfig.version)) {
            return InstallResult.failure("no version");
        } else if (!CoreLoader.isInstallSupported(kswebview_rootdir, versionConfig)) {
            KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL).dotWithEventReport(KsEventFlow.EventType.CORE_LOAD_FAILED_MULTI_TIMES, new String[]{"failed_step", "install"});
            return InstallResult.failure("checker not support!");
        } else {
            File versionDir = new File(kswebview_rootdir, versionConfig.version);
            VersionConfig currentConfig = VersionConfig.loadCurrent(kswebview_rootdir);
            // Reinstalling the version already in use: the existing files are described for the
            // report, and the copy is refused with code -2 while another user holds the version
            // lock.
            if (TextUtils.equals(currentConfig.version, versionConfig.version) && versionDir.exists()) {
                // 覆盖安装当前版本
                VersionConfig.prepareOverride(kswebview_rootdir);
                String files = null;
                String version = null;
                try {
                    // Built as "<version dir listing>_<lib listing>" when a lib subdirectory
                    // exists, e.g. "ks_webview.apk:arm64_a.so:b.so".
                    files = FileUtils2.joinFileNames(":", versionDir);
                    File libDir = new File(versionDir, "lib");
                    if (libDir.exists()) {
                        files = files + "_";
                        files = files + FileUtils2.joinFileNames(":", libDir);
                    }
                    version = versionConfig.version + ":" + versionConfig.abi;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (CommonUtils.IsVersionLocked(versionDir)) {
                    return InstallResult.failureWithCode("version locked", -2);
                } else {
                    KsEventFlowManager.getInstance().getFlow(KsEventFlowManager.FlowType.CORE_INSTALL).dotWithEventReport(KsEventFlow.EventType.CORE_INSTALL_COPY_OVERRIDED, new String[]{"version", version, "files", files});
                }
            }
            FileUtils2.ensureDir(versionDir);
            // 复制内核并重命名为ks_webview.apk
            File targetApk = new File(versionDir, "ks_webview.apk");
            boolean copied = FileUtils2.copyFile(sourceApk, targetApk);
            if (!copied || !targetApk.exists()) {
                return InstallResult.failure("copy ks_webview.apk fail. result=" + copied);
            } else if (TextUtils.isEmpty(versionConfig.abi)) {
                return InstallResult.failure("no abiPath.");
            } else {
                File abiDir = new File(versionDir, versionConfig.abi);
                boolean copyLegacyLibs = legacy ? copyLegacyLibs(assets_core, abiDir) : copyLibs(assets_core, abiDir);
                if (!copyLegacyLibs) {
                    return InstallResult.failure("copy libs fail.");
                }

                File newConfigFile = VersionConfig.getNewConfigFile(kswebview_rootdir);
                // The legacy or current source config is written to the new config slot, replacing
                // any earlier pending config.
                boolean configCopied = FileUtils2.copyOrReplace(legacy ? VersionConfig.getLegacyConfigFile(assets_core) : VersionConfig.getConfigFile(assets_core), newConfigFile, true);
                if (!configCopied || !newConfigFile.exists()) {
                    return InstallResult.failure("copy new_libkswebview_config.so fail. result=" + configCopied);
                }
                return InstallResult.success();
            }
        }
    }

    /**
     * Carries an MD5 check failure; getMd5Error returns the same text as getMessage.
     */
    public static class Md5CheckException extends RuntimeException {
        public Md5CheckException(String str) {
            super(str);
        }

        public String getMd5Error() {
            return getMessage();
        }
    }

    /**
     * Replacing the callback under lock makes timeout runnables holding the previous callback
     * ignore themselves.
     */
    public static void setInstallCallback(KwSdk.InstallCallback callback) {
        synchronized (lock) {
            installCallback = callback;
        }
    }

    /**
     * Reports to the pending callback and clears it. The first flag passed is true on success, and
     * also on failure when an installed version exists or the WebView is built in, so a failed
     * install is treated as finished while a usable core remains.
     */
    public static void finishInstall(boolean succeed, String error) {
        synchronized (lock) {
            if (installCallback != null) {
                boolean finished = succeed;
                if (!succeed) {
                    if (TextUtils.isEmpty(KsWebViewUtils.getInstalledVersion()) && !WebViewFactory.isBuildin()) {
                        finished = false;
                    } else {
                        finished = true;
                    }
                }
                installCallback.onFinishWithError(finished, succeed, error);
                KsEventFlowManager.getInstance();
                KsEventFlowManager.notifyTiming(KsEventFlowManager.FlowType.CORE_INSTALL);
                installCallback = null;
            } else {
                // Nothing pending, e.g. the result and the timeout both arrived and the second one
                // found the callback already cleared.
                Logger2.info(TAG, "onInstallFinish null");
            }
        }
    }

    /**
     * Receives the outcome of asyncCoreCheck.
     */
    public static interface ResultCallback {
        void onResult(InstallResult installResult);
    }
}
