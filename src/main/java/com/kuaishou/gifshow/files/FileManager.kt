/*
 * Supplies the app's standard directories from an AppFileProvider and maps root-plus-subpath
 * requests to files, telling a disk cache service about each access. Each directory getter reads a
 * resettable lazy that builds and logs its File. reset clears every lazy, so the next getter call
 * builds the File again from the provider, and then notifies the registered listeners. The cache
 * and tmp directories are built under the cache root, so reading them first resolves the cache
 * root. resolvePath and resolveFile only build the path and never create the file itself.
 */
package com.kuaishou.gifshow.files

import app.react.filter.ReactBundleFilter
import com.kuaishou.gifshow.files.delegate.FileManagerDelegateImpl
import com.kwai.performance.fluency.dynamic.disk.cache.DDCCacheService
import com.velbeno.utility.KLogger
import com.velbeno.utility.Log
import com.velbeno.utility.SystemUtil
import app.files2.AppFileProvider
import globalconfig.GlobalConfig2
import java.io.File
import app.path.PathRewriter
import registry.Registrar
import app.contract2.lazy as resettableLazy

object FileManager : FileHandler() {

    private const val TAG = "FileManager"

    private val rootDirLazy = resettableLazy { provider.rootDir.printPath("root") }

    private val photoDirLazy = resettableLazy { provider.filesDir.printPath("photo") }

    /**
     * The .nomedia marker is added only if the provider's cache directory already exists, because
     * addNoMediaFile returns early otherwise.
     */
    private val cacheRootDirLazy = resettableLazy { provider.cacheDir.also { it.addNoMediaFile() }.printPath("cacheRoot") }

    /**
     * The result of mkdirs is ignored, so a failed create shows only as exists = false in the log
     * line.
     */
    private val cacheDirLazy = resettableLazy { File(cacheRootDir, ".cache").also { it.mkdirs() }.printPath("cache") }

    private val tmpDirLazy = resettableLazy { File(cacheRootDir, ".files").also { it.mkdirs() }.printPath("tmp") }

    private val privateCacheDirLazy = resettableLazy { provider.downloadDir.printPath() }

    private val privateRootDirLazy = resettableLazy { provider.logDir.printPath() }

    private val listeners = mutableListOf<FilePathResetListener>()

    private var fileProvider: AppFileProvider = FileManagerDelegateImpl()

    init {
        Registrar().register(this)
    }

    val provider: AppFileProvider get() = fileProvider

    // Resolves the file under rootPath and updates the disk cache record according to mode
    override fun resolvePath(rootPath: String, subPath: String?, mode: String, beFileSystem: Boolean): File {
        // A null subPath is treated as empty, so fullPath is then the root itself.
        val realSubPath = PathRewriter.trimSlashes(subPath ?: "")
        val fullPath = File(rootPath, realSubPath)
        // Cache records use the stripped root, so "/data/x" and "/data/x/" both map to the key
        // "/data/x".
        val realRootPath = rootPath.stripTrailingSeparator()
        // A mode not listed here matches no branch, so it behaves like NO_OP and the path is still
        // returned.
        when (mode) {
            "READ" -> {
                // Under a React bundle root, the read is recorded only for keys the filter has not
                // already recorded.
                if (ReactBundleFilter.isReactRootPath(realRootPath)) {
                    if (!ReactBundleFilter.isKeyRecorded(realRootPath, realSubPath)) {
                        DDCCacheService.readAsync(realRootPath, realSubPath, beFileSystem)
                    }
                } else {
                    DDCCacheService.readAsync(realRootPath, realSubPath, beFileSystem)
                }
            }
            "CREATE" -> {
                // CREATE records only file-system entries that have no cache record yet, and
                // passes the extra true flag.
                if (beFileSystem && !DDCCacheService.hasCache(realRootPath, realSubPath)) {
                    DDCCacheService.writeAsync(realRootPath, realSubPath, beFileSystem, true)
                }
            }
            "WRITE" -> {
                DDCCacheService.writeAsync(realRootPath, realSubPath, beFileSystem)
            }
            "DELETE" -> {
                DDCCacheService.deleteAsync(realRootPath, realSubPath, beFileSystem)
            }
            "NO_OP" -> {
                // do nothing
            }
        }
        return fullPath
    }

    override fun resolveFile(rootDirFile: File, key: String, mode: String, beFileSystem: Boolean): File {
        val realKey = key
        val rootPath = rootDirFile.absolutePath
        return resolvePath(rootPath, realKey, mode, beFileSystem)
    }

    override fun getPhotoDir(): File {
        return photoDirLazy.value
    }

    override fun getRootDir(): File {
        return rootDirLazy.value
    }

    override fun getCacheRootDir(): File {
        return cacheRootDirLazy.value
    }

    override fun getCacheDir(): File {
        return cacheDirLazy.value
    }

    override fun getTmpDir(): File {
        return tmpDirLazy.value
    }

    override fun getPrivateCacheDir(): File {
        return privateCacheDirLazy.value
    }

    override fun getPrivateRootDir(): File {
        return privateRootDirLazy.value
    }

    override fun getDirInRoot(subPath: String, beFileSystem: Boolean): File {
        // mkdirs has to run before addNoMediaFile, which does nothing for a directory that does
        // not exist.
        return File(rootDir, subPath).also { it.mkdirs() }.printPath("getDirInRoot").also { it.addNoMediaFile() }
    }

    override fun getDirInCache(subPath: String): File {
        return File(cacheRootDir, subPath).also { it.mkdirs() }.printPath("getDirInCache")
    }

    override fun getDirInTmp(subPath: String): File {
        return File(tmpDir, subPath).also { it.mkdirs() }.printPath("getDirInTmp")
    }

    @Suppress("DEPRECATION")
    @Deprecated("use getDirInRoot(String)", ReplaceWith("getDirInRoot(String)", "java.io.File"))
    override fun getDirInPhoto(subPath: String, beFileSystem: Boolean): File {
        return File(photoDir, subPath).also { it.mkdirs() }.printPath("getDirInPhoto").also { it.addNoMediaFile() }
    }

    override fun addFilePathResetListener(fileResetListener: FilePathResetListener) {
        listeners.add(fileResetListener)
    }

    override fun removeFilePathResetListener(fileResetListener: FilePathResetListener) {
        listeners.remove(fileResetListener)
    }

    override fun reset() {
        // All lazies are cleared before any listener runs, so a listener that calls a getter
        // inside onReset gets a freshly built directory.
        rootDirLazy.reset()
        photoDirLazy.reset()
        cacheRootDirLazy.reset()
        cacheDirLazy.reset()
        tmpDirLazy.reset()
        privateCacheDirLazy.reset()
        privateRootDirLazy.reset()
        listeners.forEach {
            it.onReset()
        }
    }

    /**
     * The method is recursive, so every trailing separator is removed: "/a//" becomes "/a", and
     * "/" becomes an empty string.
     */
    private fun String.stripTrailingSeparator(): String {
        val sp = File.separator
        return if (this.endsWith(sp)) {
            this.substring(0, this.length - 1).stripTrailingSeparator()
        } else {
            this
        }
    }

    private fun File.printPath(name: String = "unknown"): File {
        // canonicalPath or the process-name lookup can throw; the error is caught and the file is
        // still returned, so logging never makes a getter fail.
        return try {
            Log.info(
                TAG,
                "path[${SystemUtil.getProcessName(GlobalConfig2.CONTEXT)}]: $name = $canonicalPath, exists = ${exists()}"
            )
            this
        } catch (t: Throwable) {
            this.also { KLogger.d(TAG, "printPath($name)", t) }
        }
    }

    fun File.addNoMediaFile() {
        if (!exists()) return
        val noMediaFile = File(this, ".nomedia")
        if (!noMediaFile.exists()) {
            // If createNewFile fails, the error is logged and not rethrown, so the directory is
            // still usable without the marker.
            try {
                noMediaFile.createNewFile()
            } catch (t: Throwable) {
                Log.e(TAG, "addNoMediaFile failed. ", t)
            }
        }
    }
}
