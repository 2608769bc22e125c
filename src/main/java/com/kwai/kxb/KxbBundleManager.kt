package com.kwai.kxb

import app.bundle2.BundleCacheImpl
import app.platform.DownloadRequest2
import app.update.ZipExtractor
import bundle.BundleEntity
import bundle.BundleInfo
import com.kwai.kxb.load.KxbLoadHistoryManager
import com.kwai.kxb.load.KxbLoadType
import com.kwai.kxb.service.DownloadListener
import com.kwai.kxb.update.KxbUpdateManagerFactory
import com.kwai.kxb.update.log.KxbException
import com.kwai.kxb.update.log.KxbExceptionCode
import com.kwai.kxb.update.log.UpdateStepListener
import com.kwai.kxb.update.model.DownloadPriority
import com.kwai.kxb.update.remote.api.ApiResponseCache
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import load.BundleDataItem
import loadresult.BundleResourceEntity
import request.BundleUpdateParams
import step.BundleDirs
import update.UpdateStepContext

/**
 * The bundles of one platform: those installed on the device and those loaded in this process.
 * Loads look in memory, then the installed ones, and ask the update server when the load type
 * allows it.
 */
class KxbBundleManager internal constructor(val platformType: PlatformType) {

    /** Bundles loaded in this process. */
    private val memoryBundles = BundleCacheImpl()

    /** Bundles installed on the device. */
    private val installedBundles = BundleCacheImpl()

    /** The newest loaded version of [bundleId]. */
    fun queryMemoryBundle(bundleId: String): BundleEntity? = memoryBundles.getLatestBundle(bundleId)

    /** The newest installed version of [bundleId]. */
    fun queryDatabaseBundle(bundleId: String): BundleEntity? = installedBundles.getLatestBundle(bundleId)

    /** The installed [bundleId] of exactly [versionCode]. */
    fun queryCachedBundle(bundleId: String, versionCode: Int): BundleEntity? =
        installedBundles.getBundles(bundleId).firstOrNull { it.version == versionCode }

    /** Whether the last update answer offers a newer [bundleId] than the installed one. */
    fun hasNewerBundle(bundleId: String): Boolean {
        val offered = ApiResponseCache.getCachedBundle(platformType, bundleId) ?: return false
        val installed = queryDatabaseBundle(bundleId) ?: return true
        return offered.versionCode > installed.version
    }

    /** Whether [bundleId] is installed with its files in place. */
    fun isAppChanged(bundleId: String): Boolean {
        val installed = queryDatabaseBundle(bundleId) ?: return false
        val path = installed.meta.installPath ?: return false
        return File(path).exists()
    }

    /** Records [bundle] as installed (a version already there is replaced). */
    fun installBundle(bundle: BundleEntity): Boolean {
        queryCachedBundle(bundle.bundleId, bundle.version)?.let {
            installedBundles.removeBundles(mutableListOf(it))
        }
        installedBundles.addBundles(mutableListOf(bundle))
        return true
    }

    fun saveBundles(bundles: List<BundleEntity>): Single<Boolean> = Single.fromCallable {
        bundles.forEach { installBundle(it) }
        true
    }

    /** Forgets the installed version of [bundle] and deletes its files. */
    fun removeBundle(bundle: BundleEntity): Boolean {
        val installed = queryCachedBundle(bundle.bundleId, bundle.version) ?: return true
        installedBundles.removeBundles(mutableListOf(installed))
        memoryBundles.removeBundles(mutableListOf(installed))
        return installed.meta.installPath?.let { KxbManager.deleteDirectory(File(it)) } ?: true
    }

    /** Forgets every version of [bundleIds] and deletes their installed files. */
    fun deleteBundles(bundleIds: List<String>): Single<Boolean> = Single.fromCallable {
        var allDeleted = true
        bundleIds.forEach { bundleId ->
            val installed = installedBundles.getBundles(bundleId).toMutableList()
            installed.forEach { bundle ->
                bundle.meta.installPath?.let { path ->
                    if (!KxbManager.deleteDirectory(File(path))) allDeleted = false
                }
            }
            installedBundles.removeBundles(installed)
            memoryBundles.removeBundles(memoryBundles.getBundles(bundleId).toMutableList())
        }
        allDeleted
    }

    /** What the last update answer said about [bundleId]. */
    fun getResponseCache(bundleId: String): BundleDataItem? = ApiResponseCache.getCachedBundle(platformType, bundleId)

    fun isDatabaseEmpty(): Boolean = installedBundles.getAllBundles().isEmpty()

    /** Asks the update server for [bundleId] ([versionCode] 0: the newest) and installs what it sends. */
    fun updateBundleFromNetwork2(
        bundleId: String,
        priority: DownloadPriority,
        versionCode: Int,
        extra: String?,
        fromLoad: Boolean,
        updateStepContext: UpdateStepContext,
        updateStepListener: UpdateStepListener?,
    ): Single<BundleEntity> {
        updateStepListener?.onUpdateInterfaceStart(bundleId)
        return KxbUpdateManagerFactory.getUpdateManager(platformType)
            .fetchBundle(bundleId, priority, versionCode, updateStepContext)
            .doOnSuccess { bundle ->
                installBundle(bundle)
                updateStepListener?.onUpdateInterfaceCompleted(bundleId, null)
            }
            .doOnError { updateStepListener?.onUpdateInterfaceCompleted(bundleId, it) }
    }

    /**
     * Loads [bundleId]: [version] 0 takes the newest. A loaded bundle is reused unless
     * [overrideCurrent]; [loadType] says whether and when the update server is asked.
     */
    fun loadBundle(
        bundleId: String,
        version: Int,
        overrideCurrent: Boolean,
        priority: DownloadPriority,
        loadType: KxbLoadType,
        updateStepListener: UpdateStepListener?,
    ): Single<BundleEntity> {
        val local = Single.defer { loadLocal(bundleId, version, overrideCurrent, updateStepListener) }
        val remote = Single.defer {
            updateStepListener?.onLoadBundleFromNetworkStart()
            updateBundleFromNetwork2(bundleId, priority, version, null, true, UpdateStepContext(), updateStepListener)
                .doOnSuccess { updateStepListener?.onLoadBundleFromNetworkCompleted(null) }
                .doOnError { updateStepListener?.onLoadBundleFromNetworkCompleted(it) }
        }
        val load = when (loadType) {
            KxbLoadType.LOCAL_ONLY -> local
            KxbLoadType.LOCAL_FIRST -> local.onErrorResumeNext { remote }
            KxbLoadType.REMOTE_FIRST -> remote.onErrorResumeNext { local }
            KxbLoadType.REMOTE_ONLY -> remote
        }
        return load.doOnSuccess { bundle ->
            if (memoryBundles.getBundles(bundle.bundleId).none { it.version == bundle.version }) {
                memoryBundles.addBundles(mutableListOf(bundle))
            }
            KxbLoadHistoryManager.record(platformType, bundle.bundleId, bundle.version)
        }
    }

    private fun loadLocal(
        bundleId: String,
        version: Int,
        overrideCurrent: Boolean,
        updateStepListener: UpdateStepListener?,
    ): Single<BundleEntity> {
        if (!overrideCurrent) {
            updateStepListener?.onLoadBundleFromMemoryStart()
            val loaded = memoryBundles.getBundles(bundleId).filter { version == 0 || it.version == version }
                .maxByOrNull { it.version }
            if (loaded != null) {
                updateStepListener?.onLoadBundleFromMemoryCompleted(null)
                return Single.just(loaded)
            }
            updateStepListener?.onLoadBundleFromMemoryCompleted(notFound(bundleId, version))
        }
        updateStepListener?.onLoadBundleFromDatabaseStart()
        val installed = installedBundles.getBundles(bundleId).filter { version == 0 || it.version == version }
            .maxByOrNull { it.version }
        if (installed != null) {
            updateStepListener?.onLoadBundleFromDatabaseCompleted(null)
            return Single.just(installed)
        }
        val error = notFound(bundleId, version)
        updateStepListener?.onLoadBundleFromDatabaseCompleted(error)
        return Single.error(error)
    }

    private fun notFound(bundleId: String, version: Int) =
        KxbException(KxbExceptionCode.UNKNOWN, "bundle $bundleId${if (version > 0) " v$version" else ""} is not installed")

    /** The resource [subName] (number [index]) of the installed [bundleId]. */
    fun loadSubBundle(bundleId: String, index: Int, subName: String): Single<BundleResourceEntity> = Single.fromCallable {
        val bundle = queryMemoryBundle(bundleId) ?: queryDatabaseBundle(bundleId) ?: throw notFound(bundleId, 0)
        val dir = File(bundle.meta.installPath ?: throw notFound(bundleId, bundle.version))
        val file = File(dir, subName)
        if (!file.exists()) {
            throw KxbException(KxbExceptionCode.UNKNOWN, "bundle $bundleId has no resource $subName")
        }
        BundleResourceEntity(bundleId, bundle.version, index, subName, file)
    }

    /** Installs [bundle] as if an update had brought it (debug tools); answers the bundles installed. */
    fun mockUpdate(bundle: BundleEntity): Single<List<BundleEntity>> = Single.fromCallable {
        installBundle(bundle)
        listOf(bundle)
    }

    /**
     * Downloads the zip that [params] names, checks it against its md5, installs it (debug tools:
     * a scanned test bundle) and answers the bundles installed.
     */
    fun updateBundle(params: BundleUpdateParams): Single<List<BundleInfo>> =
        download(params)
            .map { zip -> installZip(params, zip) }
            .map { bundle -> listOf(BundleInfo(bundle.bundleId, bundle.version)) }
            .subscribeOn(Schedulers.io())

    private fun download(params: BundleUpdateParams): Single<File> = Single.create { emitter ->
        val zip = File(File(BundleDirs.getRootDir(), "download"), "${params.bundleId()}_${params.versionCode()}.zip")
        zip.parentFile?.mkdirs()
        val request = DownloadRequest2(params.bundleId(), listOf(params.url()), zip)
        val task = KxbManager.config().downloadStarter().startDownload(request, object : DownloadListener {
            override fun onStart() {}

            override fun onProgress(progress: Long, totalBytes: Long) {}

            override fun onError(error: Throwable) {
                emitter.tryOnError(KxbException(KxbExceptionCode.DOWNLOAD_ERROR, "download of ${params.url()} failed", error))
            }

            override fun onCompleted(output: File) {
                emitter.onSuccess(output)
            }

            override fun onCanceled() {
                emitter.tryOnError(CancellationException("download of ${params.url()} canceled"))
            }
        })
        emitter.setCancellable { task.cancel() }
    }

    /** Checks [zip] against the md5 of [params], unzips it into its version's dir and records it. */
    private fun installZip(params: BundleUpdateParams, zip: File): BundleEntity {
        try {
            val md5 = md5Of(zip)
            if (!md5.equals(params.md5(), ignoreCase = true)) {
                throw KxbException(KxbExceptionCode.DOWNLOAD_ERROR, "md5 of ${params.bundleId()} is $md5, expected ${params.md5()}")
            }
            val dir = File(BundleDirs.getInstallDir(params.bundleId()), params.versionCode().toString())
            KxbManager.deleteDirectory(dir)
            dir.mkdirs()
            ZipExtractor.unzip(zip, dir)
            val bundle = BundleEntity(
                "${params.bundleId()}_${params.versionCode()}",
                params.bundleId(),
                params.versionCode(),
                BundleEntity.Meta(dir.absolutePath, md5)
            )
            installBundle(bundle)
            return bundle
        } finally {
            zip.delete()
        }
    }

    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
