/*
 * Deletes stale bundle directories for one platform type in two phases. A scan records candidate
 * paths in SharedPreferences, and a later call deletes what an earlier scan recorded.
 * scheduleCleanup first deletes the recorded empty bundleId dirs on the caller's thread. It then
 * queues a worker task that deletes the recorded unbound version dirs and, when the throttle
 * interval has passed, rescans against the latest database bundles. Every preference key is
 * prefixed with the type name, so each type keeps its own path sets and scan time.
 */
package app.bundle.cleanup

import app.bundle.BundleDirs
import app.bundle.BundleEntity
import app.utils.FileUtils
import com.kwai.kxb.KxbManager
import com.kwai.kxb.PlatformType
import com.kwai.kxb.service.ExpConfig
import com.kwai.kxb.service.kxbLog
import com.kwai.kxb.storage.KxbSharedPreferences
import com.kwai.kxb.utils.KxbSchedulers
import java.io.File

/**
 * 清理 bundle 目录下未绑定的版本目录以及空的 bundleId 目录。
 *
 * 扫描在后台进行，结果先记录到 SharedPreferences，下次调用 [scheduleCleanup] 时再删除。
 */
object BundleCleaner {

    fun scheduleCleanup(type: PlatformType, latestDbBundles: List<BundleEntity>) {
        // Runs synchronously on the calling thread, before the background task is queued.
        cleanEmptyBundleDirs(type)
        // 后台扫描，不占用主线程
        KxbSchedulers.worker().scheduleDirect(
            CleanTask(type, latestDbBundles)
        )
    }

    private class CleanTask(
        private val type: PlatformType,
        private val latestDbBundles: List<BundleEntity>
    ) : Runnable {
        override fun run() {
            // Deletes the list saved by the previous scan before a new scan overwrites it, so a
            // directory is removed only on a call after the one that found it.
            cleanUnbindDirs(type)
            if (isScanDue(type)) {
                collectUnbindDirs(type, latestDbBundles)
                // Reached only if collectUnbindDirs returns normally; if it throws on a null
                // install dir, no time is saved and the next run scans again.
                recordScanTime(type)
            }
        }
    }

    private fun collectUnbindDirs(type: PlatformType, latestDbBundles: List<BundleEntity>) {
        val bundleRootDir = BundleDirs.instance.dirFor(type)
        if (!bundleRootDir.exists()) return
        // listFiles returns null when the root is not a directory or cannot be read; that case is
        // treated as having no children.
        val collectDirs: List<File> = bundleRootDir.listFiles()?.toList() ?: emptyList()

        val validBundleIdFiles = mutableSetOf<String>()
        val emptyBundleIdDirs = mutableSetOf<String>()
        for (collectFile in collectDirs) {
            // A plain file under the root also yields null here, so it is recorded as an empty
            // bundleId dir when that cleanup is enabled.
            val files = collectFile.listFiles()?.toList()
            if (files.isNullOrEmpty()) {
                if (ExpConfig.isCleanEmptyBundleDirEnabled()) {
                    emptyBundleIdDirs.add(collectFile.absolutePath)
                    kxbLog.info("[${type}]", "find empty bundleId dir: $collectFile")
                }
                continue
            }
            // Every install dir must be non-null, otherwise this throws and nothing from this scan
            // is saved.
            val validVersionedFileSet: Set<String> = latestDbBundles.map { it.installDirPath!! }.toSet()
            for (file in files) {
                // The match is by substring: the path after the package name must appear inside
                // some bound install dir.
                if (isUnbound(file, validVersionedFileSet)) {
                    validBundleIdFiles.add(file.absolutePath)
                    kxbLog.info("[${type}]", "find unbind dir: $file")
                }
            }
        }
        // When the flag is off, a previously stored empty-dir set is neither replaced nor read,
        // since cleanEmptyBundleDirs also returns early.
        if (ExpConfig.isCleanEmptyBundleDirEnabled()) {
            KxbSharedPreferences
                .preferences()
                .edit()
                .putStringSet(emptyBundleDirsKey(type), emptyBundleIdDirs)
                .apply()
        }
        // putStringSet replaces the whole set, so a scan that finds nothing leaves an empty
        // pending list.
        KxbSharedPreferences
            .preferences()
            .edit()
            .putStringSet(unbindDirsKey(type), validBundleIdFiles)
            .apply()
    }

    private fun cleanUnbindDirs(type: PlatformType) {
        // While disabled, the recorded paths stay stored and are deleted on the first call after
        // the flag turns on.
        if (!ExpConfig.isCleanUnbindDirEnabled()) return
        val paths = KxbSharedPreferences.preferences().getStringSet(unbindDirsKey(type), emptySet())
        paths?.forEach {
            kxbLog.info("[${type}]", "clean unbind dir: $it")
            FileUtils.delete(File(it))
        }
        // The key is cleared whatever FileUtils.delete did, so a failed deletion is retried only
        // if a later scan records the path again.
        KxbSharedPreferences.preferences().edit().remove(unbindDirsKey(type)).apply()
    }

    private fun cleanEmptyBundleDirs(type: PlatformType) {
        if (!ExpConfig.isCleanEmptyBundleDirEnabled()) return
        val paths = KxbSharedPreferences.preferences().getStringSet(emptyBundleDirsKey(type), emptySet())
        paths?.forEach {
            // The directory may have gained files since the scan, so it is deleted only if it is
            // still empty or unreadable.
            if (File(it).listFiles().isNullOrEmpty()) {
                kxbLog.info("[${type}]", "clean empty bundleId dir: $it")
                FileUtils.delete(File(it))
            }
        }
        KxbSharedPreferences.preferences().edit().remove(emptyBundleDirsKey(type)).apply()
    }

    // ── 判断 ─────────────────────────────────────────────────────────────────

    private fun isUnbound(file: File, validVersionedFileSet: Set<String>): Boolean {
        // ── 过滤不应删除的文件 ────────────────────────────────────────────────────
        val lastModified = file.lastModified()
        // 取不到修改时间时跳过
        if (lastModified == 0L) {
            kxbLog.error("lastModified get 0, ignore: $file")
            // Returning false keeps the file, because the caller records only files for which this
            // returns true.
            return false
        }
        // 修改时间晚于 kxb 初始化时间，跳过
        if (lastModified > KxbManager.initTime()) {
            kxbLog.error("lastModified after kxb init, ignore: $file")
            return false
        }
        // ── 判断 ───────────────────────────────────────────────────────────────
        return validVersionedFileSet.none { it.contains(file.absolutePath.stripPackagePrefix()) }
    }

    /**
     * Cuts at the first occurrence of the package name: with package "a.b", "/data/a.b/files/x/1"
     * becomes "/files/x/1", and a path without the name is returned unchanged.
     */
    private fun String.stripPackagePrefix(): String {
        val packageName = KxbManager.context().packageName
        return indexOf(packageName)
            .takeIf { it != -1 }
            ?.let { this.substring(it + packageName.length) }
            ?: this
    }
    // ── 扫描时间 ─────────────────────────────────────────────────────────────
    // 记录上次扫描的时间戳，用于节流

    const val unbindDirsKey = "_unbind_dirs_to_clean_v2"
    const val emptyBundleDirsKey = "_empty_bundle_id_dirs_to_clean"
    const val unbindScanTimeKey = "_unbind_last_scan_time"
    /**
     * For a type named X this gives "X_empty_bundle_id_dirs_to_clean".
     */
    private fun emptyBundleDirsKey(type: PlatformType): String = "${type.name}$emptyBundleDirsKey"
    private fun unbindDirsKey(type: PlatformType): String = "${type.name}$unbindDirsKey"
    private fun lastScanTimeKey(type: PlatformType): String =
        "${type.name}$unbindScanTimeKey"

    /** 从未扫描过，或上次扫描距今不少于 [ExpConfig.unbindScanInterval] 时应触发新扫描 */
    private fun isScanDue(type: PlatformType): Boolean {
        val lastScanTime = KxbSharedPreferences
            .preferences()
            .getLong(lastScanTimeKey(type), 0L)
        // Zero is the default for a missing key, so a type that has never been scanned is always
        // due.
        if (lastScanTime == 0L) return true
        // If the clock has moved back past the stored time, the difference is negative, and no
        // scan runs until it catches up.
        return System.currentTimeMillis() - lastScanTime >= ExpConfig.unbindScanInterval()
    }

    private fun recordScanTime(type: PlatformType) {
        KxbSharedPreferences
            .preferences()
            .edit()
            .putLong(lastScanTimeKey(type), System.currentTimeMillis())
            .apply()
    }
}
