/*
 * Keeps local offline web packages in step with the server and downloads the ones that changed.
 * Shared state lives in two concurrent maps keyed by hyId: requestInfoMap holds what the server
 * last asked for, and matchInfoMap holds what is installed; each change is mirrored to storage and
 * announced to listeners. A request sends the valid local packages to the update API,
 * handleUpdatedPackage sorts each returned item, and refreshChangedPackages starts Rx chains that
 * download, patch, unzip and register the package. Many branches depend on
 * YodaSwitchHelper.isNotPatchMsgEnabled(); when it is on, delete and no-diff codes are recorded
 * instead of dropping data.
 */
package com.kwai.yoda.offline

import android.os.Build
import android.os.SystemClock
import androidx.annotation.WorkerThread
import api.ApiObserver
import batchlog.BatchLog
import com.google.gson.reflect.TypeToken
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.azeroth.download.KwaiDownloadRequest
import com.kwai.middleware.azeroth.net.response.AzerothApiError
import com.kwai.middleware.azeroth.scheduler.AzerothSchedulers
import com.kwai.middleware.skywalker.utils.CommonUtils
import com.kwai.middleware.azeroth.utils.NetworkUtils
import com.kwai.yoda.Yoda
import com.kwai.yoda.YodaError
import com.kwai.yoda.YodaInitConfig
import com.kwai.yoda.event.GlobalEventDispatcher as YodaEventDispatcher
import com.kwai.yoda.helper.YodaSwitchHelper
import com.kwai.yoda.kernel.YodaV2
import com.kwai.yoda.offline.log.DownloadStatusInfo
import com.kwai.yoda.offline.log.NotPatchCodeEnum
import com.kwai.yoda.offline.log.PatchFailError
import download.Downloader
import eventbus.EventBus2
import extension.BundleConfig
import extension.Checks
import app.offline2.HybridKey
import app.offline2.HybridPackageInfo
import app.offline2.HybridPackageList
import app.offline2.ResponseInfo
import syvaria.SyvaRiaManager
import hyregistry.HyPackageRegistry
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import network.UpdateApi
import app.offline.OfflinePackageMatchInfo
import app.offline.OfflinePackageRequest
import response.ApiResponse2
import executors.BackgroundExecutor as StorageFactory
import app.hybrid.offline.UpdateResult
import util.EventIdChecker
import util.ProcessUtils
import webevent.DimenRes2
import yodautil.JsonUtils
import yodautil.Logger
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import io.reactivex.functions.Consumer
import logging.Logger2

/**
 * 本地离线包拉取相关逻辑
 */
open class OfflinePackageHandler {

    /**
     * Latest server request per hyId. notifyRequestInfoUpdated replaces entries here and
     * clearAllPackageInfo empties the map; it is written from scheduler threads, including the
     * parallel rails in applyConfigPackages.
     */
    private val requestInfoMap: ConcurrentHashMap<String, OfflinePackageRequest> =
        ConcurrentHashMap()

    /**
     * Installed package info per hyId. initCache fills it from storage and saveMatchInfo adds to
     * it after a successful load; handleNetRequest reads the version here as the old version
     * before a download replaces it.
     */
    private val matchInfoMap: ConcurrentHashMap<String, OfflinePackageMatchInfo> =
        ConcurrentHashMap()

    /**
     * A var because addDisposable swaps in a fresh composite once this one has been disposed.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Worker scheduler built from an executor named yoda_offline; cache loading, package handling,
     * downloads and md5 checks are moved onto it.
     */
    private var scheduler: Scheduler =
        Schedulers.from(StorageFactory.newExecutor("yoda_offline", 0))

    fun getScheduler(): Scheduler = scheduler

    /**
     * Receives onRequestInfoUpdated and onMatchInfoUpdated with the hyId of each change, and
     * onCacheInit once the cache is loaded; it is iterated on worker threads.
     */
    private var listeners: MutableList<OfflinePackageHandlerListener> = mutableListOf()

    /**
     * Assigned in initStorage during construction; any getStorage call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var storage: SyvaRiaManager

    /**
     * Minimum gap in milliseconds between update requests, compared against
     * SystemClock.elapsedRealtime in isRequestIntervalExceeded.
     */
    private val requestInterval: Long

    /**
     * elapsedRealtime when the last update request began; it starts at 0, so the first check
     * passes once uptime exceeds requestInterval. It is also passed to success logs as a timing.
     */
    private var requestStartTime: Long = 0L

    /**
     * elapsedRealtime of the last successful update response, reported with requestStartTime in
     * each success log.
     */
    private var responseTime: Long = 0L

    /**
     * The order matters: storage must be set before initCache reads it. The listener and cache
     * setup are timed into the SDK's hy init info.
     */
    constructor(config: YodaInitConfig) {
        requestInterval = config.getRequestConfigTimeInterval()
        val yoda = Yoda.get()
        yoda.getInitSDKInfo().getHyInitInfo().apply {
            hyStorageStart = System.currentTimeMillis()
            Logger.info(
                TAG,
                "OfflinePackageHandler init start"
            )
            initStorage()
            hyStorageEnd = System.currentTimeMillis()
            Logger.info(
                TAG,
                "OfflinePackageHandler initStorage finish"
            )
            // Subscribes before the cache is loaded, so an early ON_START can trigger a request
            // while matchInfoMap is still empty.
            registerAppLifeListener()
            hyAppLifeEnd = System.currentTimeMillis()
            Logger.info(
                TAG,
                "OfflinePackageHandler initAppLifeEvent finish"
            )
        }
        // Returns at once; the cache is filled asynchronously on the scheduler, and listeners
        // learn of it through onCacheInit.
        initCache(config)

        Logger.info(
            TAG,
            "OfflinePackageHandler init finish"
        )
    }

    /**
     * 强制清空离线包目录
     */
    @WorkerThread
    fun clearOfflineRootDir() {
        // getRootDir creates the root if it is missing; deleting it also removes the zip and patch
        // subdirectories beneath it.
        val offlinePackageRootDir = getRootDir()
        BundleConfig.deleteFile(offlinePackageRootDir)
    }

    @WorkerThread
    open fun cleanupInvalidPackages() {
        // Only non-important packages are removed. With the switch on, the match info is kept and
        // tagged with delete code "102" (the DelCode.LOW_DISK value); otherwise both map entries
        // are dropped and the zip file is deleted directly.
        matchInfoMap.values.forEach { matchInfo ->
            if (!matchInfo.isImportant) {
                if (YodaSwitchHelper.isNotPatchMsgEnabled()) {
                    removeRequestInfo(matchInfo.hyId)
                    BundleConfig.deleteFile(getPackageDir(matchInfo.hyId))
                    deletePackageZip(matchInfo.hyId, "102")
                } else {
                    removePackageData(matchInfo.hyId)
                    BundleConfig.deleteFile(getPackageDir(matchInfo.hyId))
                    BundleConfig.deleteFile(getZipFile(matchInfo.hyId))
                }
            }
        }
    }

    @WorkerThread
    open fun loadPackageList(needReport: Boolean): List<HybridKey> {
        val hybridKeyList: MutableList<HybridKey> = mutableListOf()
        val updateLogList: MutableList<UpdateResult> = mutableListOf()
        val invalidPackageIdList: MutableList<String> = mutableListOf()

        val iterator = matchInfoMap.iterator()
        while (iterator.hasNext()) {
            val (hyId, matchInfo) = iterator.next()
            // Entries marked "105" (the DelCode.OFFLINE value) lose their files and both map
            // entries; ConcurrentHashMap's iterator tolerates that removal, and the loop goes on
            // using this entry.
            if (YodaSwitchHelper.isNotPatchMsgEnabled() &&
                matchInfo.delCode == "105") {
                deletePackage(matchInfo.hyId)
            }
            if (!isPackageValid(hyId)) {
                Logger.debug("The $hyId package is invalid.")
                // 在删除离线包之前，先判断一下 zip 离线包是否存在
                if (hasZipFile(hyId)) {
                    hybridKeyList.add(HybridKey(hyId, matchInfo.version))
                } else {
                    if (YodaSwitchHelper.isNotPatchMsgEnabled()) {
                        if (matchInfo.delCode == null) {
                            updateDeleteCode(hyId, "101")
                        }
                    } else {
                        invalidPackageIdList.add(hyId)
                        BatchLog.log(UpdateResult.ofClean(matchInfo))
                    }
                }
                // A request with a download in flight is left alone; any other has its status
                // reset and is republished to listeners.
                getRequestInfo(hyId)?.let { request ->
                    if (!request.isDownloading) {
                        request.resetStatus()
                        notifyRequestInfoUpdated(request)
                    }
                }
                continue
            }
            hybridKeyList.add(HybridKey(hyId, matchInfo.version))
            updateLogList.add(UpdateResult.ofAvailable(matchInfo))
        }

        // Invalid ids are removed in one storage batch after the loop rather than while iterating.
        if (!YodaSwitchHelper.isNotPatchMsgEnabled()) {
            removeMatchInfoList(invalidPackageIdList)
        }
        // Only entries that are still available are batch-logged here; clean results were logged
        // one by one inside the loop.
        if (needReport) {
            BatchLog.logAll(updateLogList)
        }
        return hybridKeyList
    }

    fun parseManifest(hyId: String): Map<String, ResponseInfo> {
        // The result keeps the manifest's order. It is empty when the manifest is missing, when
        // its text is empty, or when parsing throws; putAll runs only after fromJson returns, so a
        // failed parse adds nothing.
        val responseList: MutableMap<String, ResponseInfo> = LinkedHashMap()
        val manifestFile = getManifestFile(hyId)
        if (manifestFile == null || !manifestFile.exists()) {
            Logger.error("The $hyId manifest file is null or empty.")
            return responseList
        }

        val manifestJson = BundleConfig.readText(manifestFile)
        if (manifestJson.isEmpty()) {
            Logger.error("The $hyId manifest file is null or empty.")
            return responseList
        }

        try {
            val mapType = object : TypeToken<Map<String, ResponseInfo>>() {}.type
            responseList.putAll(JsonUtils.fromJson<Map<String, ResponseInfo>>(manifestJson, mapType))
        } catch (t: Throwable) {
            Logger.logThrowable(t)
        }
        return responseList
    }

    fun getMatchInfoList(): List<OfflinePackageMatchInfo> {
        return matchInfoMap.values.toList()
    }

    fun getRequestInfoList(): List<OfflinePackageRequest> {
        return requestInfoMap.values.toList()
    }

    fun getPackageInfo(hyId: String): OfflinePackageMatchInfo? {
        // Info built from a pending server request wins over cached installed info, so callers see
        // the incoming version once it has been published.
        return getMatchInfoFromRequest(hyId) ?: getMatchInfoFromCache(hyId)
    }

    fun getRequestInfo(hyId: String): OfflinePackageRequest? {
        return requestInfoMap[hyId]
    }

    fun getMatchInfoFromCache(hyId: String): OfflinePackageMatchInfo? {
        return matchInfoMap[hyId]
    }

    fun getStorage(): SyvaRiaManager {
        return storage
    }

    @WorkerThread
    fun handleUpdatedPackage(hybridPackageInfo: HybridPackageInfo) {
        val oldRequest = getRequestInfo(hybridPackageInfo.hyId)
        val newRequest = OfflinePackageRequest.fromItem(hybridPackageInfo)
        // 记录本地离线包是否可用的状态码
        if (YodaSwitchHelper.isNotPatchMsgEnabled()) {
            // The no-diff code from the server is kept; only a missing one is derived from local
            // state.
            if (newRequest.noDiffCode == null) {
                setFileExistStatus(newRequest)
            }
        }

        // deprecated 包：取消下载任务并清除本地资源
        if (newRequest.isUrlEmpty) {
            Logger.debug(
                "The ${hybridPackageInfo.hyId} is deprecated."
            )

            val downloader = getDownloader()
            val oldPackageUrl = oldRequest?.packageUrl ?: ""
            // The old request's URL is the key for finding its download task; a task id of 0 or
            // below means no task was found.
            if (oldPackageUrl.isNotEmpty() && downloader != null) {
                val downloadTaskId = downloader.getTaskId(oldRequest?.packageUrl ?: "")
                if (downloadTaskId > 0) {
                    downloader.cancel(downloadTaskId)
                }
            }
            // With the switch on, the zip is deleted under code "105" and deletePackage clears the
            // files, registry and maps. The other branch performs the same removals step by step.
            if (YodaSwitchHelper.isNotPatchMsgEnabled()) {
                deletePackageZip(hybridPackageInfo.hyId, "105")
                deletePackage(hybridPackageInfo.hyId)
            } else {
                removePackageData(hybridPackageInfo.hyId)
                BundleConfig.deleteFile(getPackageDir(hybridPackageInfo.hyId))
                removeTempUnzipFolder(hybridPackageInfo.hyId)
                BundleConfig.deleteFile(getZipFile(hybridPackageInfo.hyId))
                HyPackageRegistry.remove(hybridPackageInfo.hyId)
            }

            BatchLog.log(UpdateResult.ofRemove(newRequest))

            return
        }

        // For example, old and new both at version 3 with the same updateMode means no change, and
        // nothing is published.
        if (!isInfoChanged(oldRequest, newRequest)) {
            Logger.debug(
                "The ${hybridPackageInfo.hyId} should not updated."
            )
            return
        }

        if (newRequest.isLoadTypeThree) {
            Logger.debug(
                "The ${hybridPackageInfo.hyId} should update immediately."
            )
            BundleConfig.deleteFile(getPackageDir(hybridPackageInfo.hyId))
        }

        Logger.debug(
            "The ${hybridPackageInfo.hyId} update request info."
        )
        // This only records the request; downloads start from refreshChangedPackages after every
        // item has been handled.
        notifyRequestInfoUpdated(newRequest)
    }

    @WorkerThread
    open fun deletePackageZip(hyId: String, noZipCode: String?) {
        BundleConfig.deleteFile(getZipFile(hyId))
        updateDeleteCode(hyId, noZipCode)
        Logger.info(TAG, "del $hyId zip file")
    }

    /**
     *  更新删除code
     */
    @WorkerThread
    fun updateDeleteCode(hyId: String, delCode: String?) {
        // Storage is updated even when hyId has no cached match info.
        matchInfoMap[hyId]?.apply {
            this.delCode = delCode
        }
        //保存数据库code
        getStorage().updateHyInfo(hyId, delCode)
        Logger.info(TAG, "$hyId del code update to ：$delCode")
    }

    @WorkerThread
    fun handleDownloadError(request: OfflinePackageRequest, throwable: Throwable) {
        // Any throwable that is not a YodaError is wrapped under the code "UNKNOWN", so the error
        // log always has a code.
        val error = throwable as? YodaError
            ?: YodaError("UNKNOWN", cause = throwable)

        // The reset status is republished before logging, so listeners see the request leave the
        // downloading state.
        request.resetStatus()
        notifyRequestInfoUpdated(request)

        val updateResult = UpdateResult.ofError(error, request)
        BatchLog.log(updateResult)
    }

    fun registerAppLifeListener() {
        if (!isOfflineEnabled()) {
            return
        }

        // Each ON_START in the main process triggers a request, still limited by requestInterval
        // through tryRequestPackageInfo.
        val appLifeEventDisposable = Azeroth2
            .observeAppLifeEvent()
            .subscribe({ event ->
                if (event.type == "ON_START" && ProcessUtils.isMainProcess(Azeroth2.getContext())) {
                    tryRequestPackageInfo()
                }
            }, ErrorLogger)
        addDisposable(appLifeEventDisposable)
    }

    fun applyConfigPackages(hybridPackageList: HybridPackageList) {
        if (!isOfflineEnabled()) {
            return
        }

        val hybridPackages = hybridPackageList.hybridPackages
        if (hybridPackages.isNullOrEmpty()) {
            return
        }

        Logger.debug(
            "Start to send offline package to handler."
        )
        // Items are handled in parallel on the scheduler. The completion callback posts the full
        // request list and then starts downloads. If any item throws, ErrorLogger receives the
        // error and the completion callback never runs, so no downloads start for that pass.
        val sendLiveDataStream = Flowable
            .fromIterable(hybridPackages)
            .parallel()
            .runOn(scheduler)
            .map {
                handleUpdatedPackage(it)
                it
            }.sequential()
            .subscribe(
                PackageInfoUpdateConsumer,
                ErrorLogger,
                {
                    EventBus2.post(
                        OfflinePackageRequestInfoUpdatedEvent(getRequestInfoMap().values.toList())
                    )
                    Logger.debug(
                        "Update all offline package info over"
                    )
                    refreshChangedPackages()
                }
            )

        addDisposable(sendLiveDataStream)
    }

    open fun resetAllPackagesAsync() {
        // Runs resetAllPackages on the scheduler; the outcome goes to ClearPackageConsumer or
        // ThrowableLogConsumer.
        val stream = Observable
            .fromCallable { resetAllPackages() }
            .subscribeOn(scheduler)
            .subscribe(ClearPackageConsumer, ThrowableLogConsumer)

        addDisposable(stream)
    }

    @WorkerThread
    fun removePackageData(hyId: String) {
        removeMatchInfo(hyId)
        removeRequestInfo(hyId)
    }

    @WorkerThread
    fun removeMatchInfo(hyId: String) {
        // The entry is removed from memory and storage before listeners are told, so listeners
        // already read the removed state.
        matchInfoMap.remove(hyId)
        //删除数据库中的Info
        getStorage().removeHyInfo(hyId)
        listeners.forEach {
            it.onMatchInfoUpdated(hyId)
        }
    }

    @WorkerThread
    fun removeMatchInfoList(hyIdList: List<String>) {
        // One storage call covers the whole list; memory removal and listener calls follow per id.
        getStorage().removeHyInfos(hyIdList)
        hyIdList.forEach { hyId ->
            matchInfoMap.remove(hyId)
            listeners.forEach {
                it.onMatchInfoUpdated(hyId)
            }
        }
    }

    @WorkerThread
    fun removeRequestInfo(hyId: String) {
        requestInfoMap.remove(hyId)
        getStorage().removeOtherInfo(hyId)
        listeners.forEach {
            it.onRequestInfoUpdated(hyId)
        }
    }

    /**
     * 主动删除离线包目录下所有数据(包括已有 zip 文件)
     */
    @WorkerThread
    open fun resetAllPackages() {
        clearOfflineRootDir()
        if (YodaSwitchHelper.isNotPatchMsgEnabled()) {
            clearAllPackageInfo("103")
        } else {
            clearAllPackageInfo()
        }
    }

    /**
     * 主动调用的离线包删除方法
     */
    fun clearAllPackageInfo(deleteCode: String = "101") {
        // Request info is always dropped. Match info is either tagged with deleteCode in memory
        // and storage (switch on) or cleared in both (switch off). For example, resetAllPackages
        // passes "103", while a plain call uses the default "101".
        requestInfoMap.clear()
        if (YodaSwitchHelper.isNotPatchMsgEnabled()) {
            matchInfoMap.values.forEach { matchInfo ->
                matchInfo.delCode = deleteCode
            }
        } else {
            matchInfoMap.clear()
        }
        getStorage().clearOtherInfos()
        if (YodaSwitchHelper.isNotPatchMsgEnabled()) {
            getStorage().updateHyInfos(matchInfoMap.keys().toList(), deleteCode)
        } else {
            getStorage().clearHyInfos()
        }
    }

    @WorkerThread
    fun notifyRequestInfoUpdated(request: OfflinePackageRequest) {
        // Updates memory and listeners only; nothing is written to storage here.
        requestInfoMap[request.hyId] = request
        listeners.forEach {
            it.onRequestInfoUpdated(request.hyId)
        }
    }

    @WorkerThread
    fun saveMatchInfo(matchInfo: OfflinePackageMatchInfo) {
        // Saves to memory, then storage, then notifies; loadMatchInfo calls this once a package is
        // installed.
        matchInfoMap[matchInfo.hyId] = matchInfo
        getStorage().addHyInfo(matchInfo)
        listeners.forEach {
            it.onMatchInfoUpdated(matchInfo.hyId)
        }
    }

    fun addDisposable(disposable: Disposable?) {
        // A null argument is ignored. RxJava disposes anything added to a disposed composite
        // straight away, so a new composite is created first.
        if (disposable == null) {
            return
        }

        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
        disposables.add(disposable)
    }

    fun unzipNetPackage(request: OfflinePackageRequest): Observable<File> {
        Logger.debug(
            "Start to unzip net package ${request.hyId}"
        )
        // Nothing runs until subscription; UnzipCallable then unpacks the zip for this request.
        return Observable
            .fromCallable(
                UnzipCallable(
                    request
                )
            )
            .doOnSubscribe(UnzipStartConsumer)
            .doOnNext(UnzipSuccessConsumer)
            .doOnError(UnzipErrorConsumer)
    }

    @WorkerThread
    fun downloadAndLoad(request: OfflinePackageRequest): Observable<Boolean> {
        // The full path always emits false, meaning the package was not patched.
        return downloadFullPackage(request)
            .flatMap {
                unzipNetPackage(request)
            }
            .flatMap {
                loadMatchInfo(request, false)
            }
            .map { false }
    }

    @WorkerThread
    fun downloadPatchAndLoad(request: OfflinePackageRequest, statusInfo: DownloadStatusInfo?): Observable<Boolean> {
        // Set to false when the patch path fails, so the later steps and the emitted value reflect
        // a full install.
        var isPatch = true
        return downloadPatchPackage(request)
            .flatMap {
                patchPackage(request)
            }.onErrorResumeNext(Function<Throwable, ObservableSource<out File>> {
                Logger.logThrowable(it)
                if (statusInfo != null && it is PatchFailError) {
                    statusInfo.setNotPatchInfo(it.errorCode, it.errorMsg + ",time:" + System.currentTimeMillis())
                }
                isPatch = false
                downloadFullPackage(request)
            }).flatMap {
                // IS_PATCH is recorded only when the patch path succeeded, because the fallback
                // has already recorded its own reason.
                if (isPatch) {
                    statusInfo?.setNotPatchInfo(NotPatchCodeEnum.IS_PATCH.ordinal, NotPatchCodeEnum.IS_PATCH.errMsg)
                }
                unzipNetPackage(request)
            }.flatMap {
                loadMatchInfo(request, isPatch)
            }.map { isPatch }
    }

    fun patchPackage(request: OfflinePackageRequest): Observable<File> {
        Logger.debug(
            "Start to patch package ${request.hyId}"
        )
        // Applies the bsdiff patch in place: the old zip is both source and output, and the patch
        // file is deleted whatever the result. A result other than 1, including null when no
        // bridge exists, throws KDIFF_FAIL. A md5 mismatch against request.checksum throws
        // RESULT_MD5_FAIL.
        return Observable.fromCallable<File> {
            val file = getZipFile(request.hyId)
            val patchFile = getPatchFile(request.hyId)
            val packageMd5 = request.checksum
            // Taken before patching because the zip is overwritten; it is only used to build the
            // mismatch code.
            val oldMd5 = CommonUtils.getFileMd5(file) ?: ""
            Logger.debug(
                "Start to patch ${request.hyId} with ${patchFile.name}."
            )
            val result = YodaV2.getPlugin().getBridge()
                ?.applyDiff("bsdiff", file.absolutePath, patchFile.absolutePath, file.absolutePath)
            BundleConfig.deleteFile(patchFile)
            if (result != 1) {
                Logger.debug(
                    "Patch ${request.hyId} fail,result:$result"
                )
                throw PatchFailError(NotPatchCodeEnum.KDIFF_FAIL, "result:$result")
            }
            if (!CommonUtils.validateMd5(packageMd5, file)) {
                Logger.debug(
                    "Patched ${request.hyId} md5 is invalid."
                )
                if (YodaSwitchHelper.isNotPatchMsgEnabled()) {
                    throw PatchFailError(NotPatchCodeEnum.RESULT_MD5_FAIL, getMismatchCode(oldMd5, request)
                        ?: "")
                }
                throw PatchFailError(NotPatchCodeEnum.RESULT_MD5_FAIL)
            }
            Logger.debug(
                "Patched ${request.hyId} success."
            )
            file
        }
            .doOnSubscribe(PatchStartConsumer)
            .doOnNext(PatchSuccessConsumer)
            .doOnError(PatchErrorConsumer)
    }

    fun loadMatchInfo(request: OfflinePackageRequest, isPatched: Boolean): Observable<ApiResponse2> {
        Logger.debug(
            "Start to load match info ${request.hyId}"
        )
        // Builds match info from the request plus the parsed manifest, records the install mode
        // and the size and file count of the unpacked directory, then saves it and registers the
        // directory path with its version. The emitted ApiResponse2 is empty.
        return Observable.fromCallable {
            val info = OfflinePackageMatchInfo.fromRequestInfo(request)
            info.contentJson = parseManifest(request.hyId).toMutableMap()
            info.installMode = if (isPatched) {
                TYPE_PATCH
            } else {
                TYPE_FULL
            }

            val packageDir = getPackageDir(request.hyId)
            info.size = BundleConfig.getFileSize(packageDir)
            info.fileCount = BundleConfig.getFileCount(packageDir)
            saveMatchInfo(info)
            HyPackageRegistry.register(request.hyId, packageDir.absolutePath, request.version)
            if (CHECK_PACKAGE_FILE) {
                checkOfflinePackageFiles(info)
            }
            ApiResponse2()
        }.doOnSubscribe(LoadMatchStartConsumer)
            .doOnNext(LoadMatchSuccessConsumer)
            .doOnError(LoadMatchErrorConsumer)
    }

    @WorkerThread
    fun downloadFullPackage(request: OfflinePackageRequest): Observable<File> {
        Logger.debug(
            "Start to download full package ${request.hyId}"
        )
        // OfflinePackageFileCallable runs first, and its result is passed through
        // DownloadFullPackageFunction.
        return Observable
            .fromCallable(OfflinePackageFileCallable(request))
            .flatMap(DownloadFullPackageFunction(this, request))
    }

    fun downloadPatchPackage(r: OfflinePackageRequest): Observable<File> {
        Logger.debug(
            "Start to download patch package ${r.hyId}"
        )
        // Checks preconditions in an order set by the switch. Switch off: a missing zip fails with
        // NO_ZIP before a missing patch fails with NO_DIFF. Switch on: a missing patch fails with
        // NO_DIFF plus getFailureCode, then a missing zip fails with NO_ZIP.
        return Observable.fromCallable {
            Checks.isTrue(YodaV2.getPlugin().getBridge()?.finished)
            val file = getZipFile(r.hyId)
            val patchInfo = r.patch
            if (!file.exists() && !YodaSwitchHelper.isNotPatchMsgEnabled()) {
                throw PatchFailError(NotPatchCodeEnum.NO_ZIP)
            }

            if (YodaSwitchHelper.isNotPatchMsgEnabled()) {
                if (patchInfo == null) {
                    throw PatchFailError(NotPatchCodeEnum.NO_DIFF, getFailureCode(r) ?: "")
                } else if (!file.exists()) {
                    throw PatchFailError(NotPatchCodeEnum.NO_ZIP)
                }
            } else {
                if (patchInfo == null) {
                    throw PatchFailError(NotPatchCodeEnum.NO_DIFF)
                }
            }
            patchInfo
        }.observeOn(scheduler)
            .flatMap {
                val patchFile = getPatchFile(r.hyId)
                // With the switch on, an existing patch file whose md5 equals r.checksum is reused
                // without a download; a file that does not match is deleted and recreated empty
                // first.
                if (YodaSwitchHelper.isNotPatchMsgEnabled() && !isNeedsDownloadCheck(patchFile, r.checksum) {
                        BundleConfig.deleteFile(patchFile)
                        patchFile.createNewFile()
                    }) {
                    Logger.debug(
                        "The ${r.hyId} md5 is equal, no need to download again."
                    )
                    return@flatMap Observable.just(patchFile)
                }
                downloadZipFile(it.url, patchFile, it.md5, r)
            }
    }

    fun downloadZipFile(
        downloadUrl: String,
        file: File,
        md5: String,
        request: OfflinePackageRequest
    ): Observable<File> {
        // Turns the downloader callback into an Observable through PatchDownloadListener; the
        // emitted value then passes through VerifyMd5Function on the scheduler. Bad folder or
        // filename, an empty URL, or no downloader end the stream with an error before anything is
        // queued.
        return Observable.create<Long> { e ->
            val folder = file.parentFile?.absolutePath ?: ""
            val filename = file.name
            if (folder.isEmpty() || filename.isEmpty()) {
                e.onError(
                    YodaError(
                        "PARAMETER_ERROR",
                        "The offline package folder or filename is null or empty"
                    )
                )
                return@create
            }

            if (downloadUrl.isEmpty()) {
                e.onError(PatchFailError(NotPatchCodeEnum.NO_URL))
                return@create
            }
            val downloader = getDownloader()
            if (downloader == null) {
                e.onError(PatchFailError(NotPatchCodeEnum.NO_DOWNLOADER))
                return@create
            }
            if (YodaSwitchHelper.isNotPatchMsgEnabled()) {
                // With the switch on, the file is always (re)created and downloaded; only the
                // switch-off branch skips a download when the md5 already matches, emitting 0L.
                file.createNewFile()
            } else {
                if (!isNeedsDownloadCheck(file, md5) {
                        BundleConfig.deleteFile(file)
                        file.createNewFile()
                    }) {
                    Logger.debug(
                        "The ${request.hyId} md5 is equal, no need to download again."
                    )
                    e.onNext(0L)
                    e.onComplete()

                    return@create
                }
            }

            val downloadRequest = KwaiDownloadRequest()
                .setUrl(downloadUrl)
                .setDestination(folder, filename)
                .setWifiOnly(request.isLoadTypeTwo)
                .setDownloadPoolName(DOWNLOAD_POOL_NAME)
                .setBizType("com.kwai.middleware:yoda")
            // 非 important 且 loadType 不为 5 的包按预下载优先级下载
            if (request.important || request.loadType == 5) {
                downloadRequest.setPriority("enqueue")
            } else {
                downloadRequest.setPriority("pre_download")
            }
            downloadRequest.setBizName("dynamic_yoda")
            downloadRequest.putExtra("hyid", request.hyId)
            downloader.enqueue(
                downloadRequest,
                PatchDownloadListener(
                    filename,
                    e
                )
            )
        }
            .observeOn(scheduler)
            .map(VerifyMd5Function(file, md5, request))
            .doOnSubscribe(DownloadStartConsumer)
            .doOnNext(DownloadSuccessConsumer)
            .doOnError(DownloadErrorConsumer)
    }

    @WorkerThread
    fun notifyPackageDownloaded(request: OfflinePackageRequest, responseVersion: Int, isPatch: Boolean, statusInfo: DownloadStatusInfo) {
        // The request is marked DOWNLOADED and published before the web event, so listeners see
        // the new state first.
        request.status = "DOWNLOADED"
        notifyRequestInfoUpdated(request)
        notifyUpdated(request, responseVersion)

        val updateLog = UpdateResult
            .ofSuccess(request)
            .also {
                // The size is measured on the unpacked package directory, not on the zip.
                it.size = BundleConfig.getFileSize(getPackageDir(request.hyId))
                it.isPatch = isPatch
                it.setTimings(requestStartTime, responseTime)
                it.downloadStatusInfo = statusInfo
            }
        BatchLog.log(updateLog)
    }

    fun notifyUpdated(r: OfflinePackageRequest, responseVersion: Int) {
        Logger.debug(
            "Notify ${r.hyId} is updated."
        )
        YodaEventDispatcher.getInstance().dispatchEvent(
            null,
            "hybrid-updated",
            JsonUtils.toJson(
                DimenRes2(
                    hyId = r.hyId,
                    version = responseVersion,
                    hyPkgVersion = r.version,
                    hyUpdatedTime = Yoda.get().getLastRequestTimestamp()
                )
            )
        )
        EventBus2.post(
            OfflinePackageWebEvent(r)
        )
    }

    fun refreshChangedPackages() {
        Logger.debug(
            "Start to refresh package file because info update"
        )

        // Each request that shouldDownload accepts for the current network is marked DOWNLOADING
        // before its chain starts; all others are only logged.
        requestInfoMap.values.forEach { request ->
            if (request.shouldDownload(isNetworkAvailable())) {
                request.status = "DOWNLOADING"
                requestInfoMap[request.hyId] = request
                handleNetRequest(request)
            } else {
                Logger.debug(
                    "The package ${request.hyId} file do not refresh now."
                )
            }
        }
    }

    fun refreshLazyLoadPackages(lazyLoadHyIds: List<String>) {
        Logger.debug(
            "Start to refresh package file because network lazy load trigger"
        )
        // Ids with no request, or whose request rejects shouldPreload, are skipped.
        lazyLoadHyIds.forEach { hyId ->
            val request = requestInfoMap[hyId]
            if (request != null && request.shouldPreload()) {
                request.status = "DOWNLOADING"
                requestInfoMap[request.hyId] = request
                handleNetRequest(request)
            }
        }
    }

    fun refreshOnNetworkChange() {
        Logger.info(
            TAG,
            "Start to refresh package file because network changed"
        )
        // Same selection as refreshChangedPackages, but logged at info level for network changes.
        requestInfoMap.values.forEach { request ->
            if (request.shouldDownload(isNetworkAvailable())) {
                request.status = "DOWNLOADING"
                requestInfoMap[request.hyId] = request
                handleNetRequest(request)
            } else {
                Logger.debug(
                    "The package ${request.hyId} file do not refresh now."
                )
            }
        }
    }

    fun handleNetRequest(request: OfflinePackageRequest) {
        Logger.info(
            TAG,
            "Start to handle net request info ${request.hyId}"
        )

        // 之前匹配到的离线包版本
        val version: Int? = matchInfoMap[request.hyId]?.version
        val statusInfo = DownloadStatusInfo(version, request)

        val downloadStream = Observable.just(request)
            .flatMap { r ->
                if (request.packageType == 1) {
                    statusInfo.setNotPatchInfo(NotPatchCodeEnum.NOT_PATCH.ordinal, NotPatchCodeEnum.NOT_PATCH.errMsg)
                    downloadAndLoad(request)
                } else if (request.packageType == 2) {
                    downloadPatchAndLoad(r, statusInfo)
                } else {
                    throw YodaError(
                        "PARAMETER_ERROR",
                        "Unknown package type ${request.packageType}"
                    )
                }
            }.subscribeOn(scheduler)
            .subscribe({
                // Unset diff fields are filled only on success; on error the status info is not
                // logged.
                statusInfo.fillMissingFields()
                notifyPackageDownloaded(request, version ?: 0, it, statusInfo)
            }, {
                handleDownloadError(request, it)
            })

        addDisposable(downloadStream)
    }

    fun isNeedsDownloadCheck(file: File, md5: String, action: (() -> Unit)?): Boolean {
        // Creates the parent directory first. It returns false only when the file exists and
        // matches md5. An existing file that does not match runs action and returns true, and a
        // missing file returns true without running action.
        val parentFile = file.parentFile
        if (!Checks.isTrue(parentFile?.exists())) {
            file.parentFile?.mkdirs()
        }

        if (file.exists()) {
            if (CommonUtils.validateMd5(md5, file)) {
                return false
            }
            action?.invoke()
        }
        return true
    }

    companion object {

        const val TAG = "OfflinePackageHandler"

        const val DOWNLOAD_POOL_NAME = "yoda_offline_package"

        const val STATUS_IDLE = 0
        const val STATUS_ACTIVE = 1
        const val TYPE_UNKNOWN = 0
        /**
         * Install modes stored by loadMatchInfo: TYPE_PATCH when the patch path succeeded,
         * otherwise TYPE_FULL.
         */
        const val TYPE_FULL = 1
        const val TYPE_PATCH = 2

        /**
         * Layout under filesDir: yoda_offline_package/<hyId> holds unpacked files and
         * _manifest_.json, zip/<hyId> the archive, and patch/<hyId> the diff.
         */
        const val PACKAGE_DIR_NAME = "yoda_offline_package"
        const val ZIP_DIR_NAME = "zip"
        const val PATCH_DIR_NAME = "patch"
        const val MANIFEST_FILE_NAME = "_manifest_.json"

        const val INVALID_RESULT_CODE = -1911

        /**
         * Read once when the class loads; it is false when no switch provider exists. When true,
         * loadMatchInfo runs checkOfflinePackageFiles.
         */
        private val CHECK_PACKAGE_FILE: Boolean = Azeroth2
            .getSwitchProvider()
            ?.getBooleanValue(
                null,
                "yoda_check_offline_package_file",
                false
            )
            ?: false

        /**
         * Read once when the class loads and exposed through isUnzipFailFix.
         */
        private val UNZIP_FAIL_FIX: Boolean = Azeroth2
            .getSwitchProvider()
            ?.getBooleanValue(
                null,
                "yoda_offline_unzip_fail_fix",
                false
            )
            ?: false

        @JvmStatic
        fun isUnzipFailFix(): Boolean = UNZIP_FAIL_FIX

        @JvmStatic
        fun getRootDir(): File {
            // Every directory getter creates its directory on demand, so these calls write to
            // disk.
            val hybridDir = File(Azeroth2.getContext().filesDir, PACKAGE_DIR_NAME)
            if (!hybridDir.exists()) {
                hybridDir.mkdirs()
            }
            return hybridDir
        }

        /**
         * 获取离线包的 Manifest 文件，返回为 null 即表示不存在
         */
        @JvmStatic
        fun getManifestFile(hyId: String): File? {
            // getPackageDir creates the directory first, so in practice the result is non-null and
            // callers must still check exists().
            val dir = getPackageDir(hyId)
            if (!dir.exists()) {
                return null
            }

            return File(dir, MANIFEST_FILE_NAME)
        }

        @JvmStatic
        fun getPackageDir(hyId: String): File {
            val packageDir = File(getRootDir(), hyId)
            if (!packageDir.exists()) {
                packageDir.mkdirs()
            }
            return packageDir
        }

        @JvmStatic
        fun getZipFile(hyId: String): File {
            val zipFile = File(getZipDir(), hyId)
            // With the switch off, an empty file is created when none exists, so hasZipFile
            // returns true afterwards even without a download.
            if (!YodaSwitchHelper.isNotPatchMsgEnabled() && !zipFile.exists()) {
                zipFile.createNewFile()
            }

            return zipFile
        }

        @JvmStatic
        fun getZipDir(): File {
            val zipDir = File(getRootDir(), ZIP_DIR_NAME)
            if (!zipDir.exists()) {
                zipDir.mkdirs()
            }
            return zipDir
        }

        @JvmStatic
        fun getPatchDir(): File {
            val patchDir = File(getRootDir(), PATCH_DIR_NAME)
            if (!patchDir.exists()) {
                patchDir.mkdirs()
            }
            return patchDir
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getPatchFile(hyId: String): File {
            // Always creates an empty file if missing; an IOException surfaces when creation
            // fails.
            val patchFile = File(getPatchDir(), hyId)
            if (!patchFile.exists()) {
                patchFile.createNewFile()
            }

            return patchFile
        }

        @JvmStatic
        fun hasZipFile(hyId: String): Boolean {
            return File(getZipDir(), hyId).exists()
        }

        @JvmStatic
        fun hasManifest(hyId: String): Boolean {
            val manifest = getManifestFile(hyId)
            return Checks.isTrue(manifest?.exists())
        }

        /**
         * 删除解压时使用的临时目录
         */
        @JvmStatic
        fun removeTempUnzipFolder(hyId: String) {
            try {
                // The temporary folder is <hyId>_temp_unzip under the root. Failures are only
                // logged so cleanup never throws.
                val offlinePackageRootDir =
                    File(getRootDir(), hyId + "_temp_unzip")
                if (offlinePackageRootDir.exists()) {
                    BundleConfig.deleteFile(offlinePackageRootDir)
                }
            } catch (e: Exception) {
                Logger.info(TAG, "removePackageFileTempFolder, clear $hyId temp fail, ${e.message}")
            }
        }
    }

    /**
     * Open so a subclass can supply another downloader; a null result fails downloads with
     * NO_DOWNLOADER.
     */
    open fun getDownloader(): Downloader? {
        return Azeroth2.getDownloader()
    }

    open fun getYodaApiService(): UpdateApi {
        return Yoda.get().getYodaApi().getUpdateApi()
    }

    fun findBrokenFile(
        packageFolder: File,
        filename: String,
        vararg brokenMsg: String
    ): File? {
        // Returns the file only when it exists, is not a directory, and contains none of the
        // markers. For example, a CSS file with no "{" is returned, while one with any "{" gives
        // null.
        val file = File(packageFolder, filename)

        if (!file.exists() || file.isDirectory) {
            return null
        }

        val logs = BundleConfig.readText(file)

        brokenMsg.forEach {
            if (logs.contains(it)) {
                return null
            }
        }
        return file
    }

    fun checkFileBroken(hyId: String, packageFolder: File, filename: String, response: ResponseInfo) {
        // 文件内容缺少对应类型的特征字符串时视为损坏
        val brokenFile = when (response.contentType) {
            "text/html" -> findBrokenFile(packageFolder, filename, "DOCTYPE", "html")
            "text/css" -> findBrokenFile(packageFolder, filename, "{")
            "application/ecmascript",
            "text/ecmascript",
            "application/javascript",
            "text/javascript" ->
                findBrokenFile(packageFolder, filename, "function", "let", "var", "import", "export", "(")
            else -> null
        }
        if (brokenFile != null) {
            Logger.info(TAG, "checkFileBroken, delete, hyId:$hyId, filePath:$filename")
            brokenFile.delete()
        }
    }

    fun checkOfflinePackageFiles(matchInfo: OfflinePackageMatchInfo) {
        val packageFolder =
            getPackageDir(matchInfo.hyId)
        if (!packageFolder.exists()) {
            return
        }

        // Each manifest entry is checked under its filename and, if set, its alias. An exception
        // is logged per entry, so one bad entry does not stop the rest.
        matchInfo.contentJson.forEach { (filename, response) ->
            try {
                checkFileBroken(matchInfo.hyId, packageFolder, filename, response)

                val alias = response.alias
                if (alias.isNotEmpty()) {
                    checkFileBroken(matchInfo.hyId, packageFolder, alias, response)
                }
            } catch (e: Exception) {
                Logger.info(TAG, "checkOfflinePackageFiles, e:${e.message}")
            }
        }
    }

    fun initStorage() {
        storage = Yoda.get().getYodaStorage()
    }

    fun deletePackage(hyId: String) {
        // Removes the unpacked files, temp folder, registry entry and both map entries; the zip
        // file is left in place.
        BundleConfig.deleteFile(getPackageDir(hyId))
        removeTempUnzipFolder(hyId)
        HyPackageRegistry.remove(hyId)
        removePackageData(hyId)
    }

    fun initCache(config: YodaInitConfig) {
        if (!isOfflineEnabled()) {
            return
        }
        // Copies every stored match info into matchInfoMap on the scheduler. On completion
        // listeners get onCacheInit, followed by a cold-start request if configured. An error
        // skips both.
        val initRequest = Observable
            .fromCallable {
                Logger.info(
                    TAG,
                    "initCache cachedMatchInfo start"
                )
                Yoda.get().getInitSDKInfo().getHyInitInfo()
                    .apply {
                        syvaRiaInitStart = System.currentTimeMillis()
                    }
                getStorage().getHyInfos().forEach { matchInfo ->
                    getMatchInfoMap()[matchInfo.hyId] = matchInfo
                }
                Logger.info(
                    TAG,
                    "initCache cachedMatchInfo finish"
                )
                Yoda.get().getInitSDKInfo().getHyInitInfo()
                    .apply {
                        syvaRiaInitEnd = System.currentTimeMillis()
                    }
            }
            .subscribeOn(scheduler)
            .subscribe({
                Logger.info(
                    TAG,
                    "Add offline package match info to cache size-${getMatchInfoMap().size}."
                )
            }, ErrorLogger, {
                getListeners().forEach { it.onCacheInit() }
                if (config.isColdStartRequest()) {
                    Logger.debug(
                        "Yoda offline cold start request."
                    )
                    tryRequestPackageInfo()
                }
            })

        addDisposable(initRequest)
    }

    fun isOfflineEnabled(): Boolean {
        // API levels below 21 always disable offline packages; otherwise the init config decides.
        if (Build.VERSION.SDK_INT < 21) {
            return false
        }
        val yoda = Yoda.get()
        val initConfig = yoda.getConfig()
        return Checks.isEnabled(initConfig?.enableOfflinePackage())
    }

    @Synchronized
    open fun tryRequestPackageInfo(): Boolean {
        if (!isOfflineEnabled()) {
            return false
        }
        if (!isRequestIntervalExceeded()) {
            return false
        }

        requestPackageInfo()
        return true
    }

    /**
     * request hybrid offline package
     */
    open fun requestPackageInfo() {
        Logger.info(TAG, "Start to request offline package info.")
        // Recorded before the request is built, which closes the throttle window even if the
        // request later fails.
        requestStartTime = SystemClock.elapsedRealtime()

        val appInfo = Azeroth2.getAppInfo()
        val debugMode = appInfo.isDebugMode()
        val testMode = appInfo.isTestMode()

        // The first subscribeOn, closest to the source, runs loadPackageList on the scheduler;
        // results are delivered on the main thread.
        val api = Observable
            .fromCallable { loadPackageList(true) }
            .subscribeOn(scheduler)
            .flatMap { packageList ->
                val packageListJson = try {
                    JsonUtils.toJson(packageList)
                } catch (e: Exception) {
                    Logger.logThrowable(e)
                    "[]"
                }

                getYodaApiService().checkPackageUpdate(debugMode, testMode, packageListJson)
            }
            .subscribeOn(AzerothSchedulers.network())
            .observeOn(AzerothSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<HybridPackageList>() {
                override fun onApiStart(disposable: Disposable) {
                    getListeners().forEach {
                        it.onStartRequestNetInfo()
                    }
                }

                // Failures are only logged; requestStartTime stays set, so the next attempt waits
                // out the interval.
                override fun onApiFail(error: AzerothApiError) {
                    Logger.logThrowable(error)
                }

                override fun onApiSuccess(hybridPackageList: HybridPackageList) {
                    setResponseTime(SystemClock.elapsedRealtime())
                    Logger.info(
                        TAG,
                        "Request offline package info success."
                    )
                    applyConfigPackages(hybridPackageList)
                    //服务端原始的HybridPackageResponse数据
                    EventBus2.post(
                        OfflinePackageResponseUpdatedEvent(hybridPackageList)
                    )
                    // 首次请求 init 完成时间
                    Yoda.get().getInitSDKInfo().apply {
                        // Only the first successful response of the process sets this time.
                        if (firstHyRequestSuccessTime == null) {
                            firstHyRequestSuccessTime = System.currentTimeMillis()
                        }
                    }
                }
            })

        addDisposable(api)
    }

    @WorkerThread
    fun isPackageValid(hyId: String): Boolean {
        // 以离线包目录与 manifest 文件均存在作为离线包可用的标志
        val packageDir = getPackageDir(hyId)
        val manifestFile = getManifestFile(hyId)
        // getPackageDir creates the directory, so the manifest's presence usually decides
        // validity.
        return packageDir.exists() && Checks.isTrue(manifestFile?.exists())
    }

    fun isRequestIntervalExceeded(): Boolean {
        // A strict comparison: exactly requestInterval since the last start is not enough.
        return (SystemClock.elapsedRealtime() - requestStartTime) > requestInterval
    }

    open fun isNetworkAvailable(): Boolean {
        return NetworkUtils.isNetworkConnected(Azeroth2.getContext())
    }

    fun isInfoChanged(oldRequest: OfflinePackageRequest?, newRequest: OfflinePackageRequest): Boolean {
        // A missing old request always counts as changed; otherwise only version or updateMode
        // differences count.
        return oldRequest == null ||
            !oldRequest.version.equals(newRequest.version) ||
            !oldRequest.updateMode.equals(newRequest.updateMode)
    }


    /**
     * 根据本地离线包是否可用设置 noDiffCode
     */
    fun setFileExistStatus(request: OfflinePackageRequest) {
        val matchInfo: OfflinePackageMatchInfo? = getMatchInfoFromCache(request.hyId)
        // 如果离线包文件存在，则赋值为当前匹配信息
        val downloadCheckedInfo = if (!isPackageValid(request.hyId)) {
            null
        } else {
            matchInfo
        }
        // "201" requires a valid package on disk and cached match info; every other case,
        // including a valid package that is not in the cache, gets "202".
        request.noDiffCode = if (downloadCheckedInfo != null) {
            "201"
        } else {
            "202"
        }
    }

    fun getFailureCode(request: OfflinePackageRequest): String? {
        // Priority: a stored delete code first, then "301" when the cached version equals the
        // requested one, otherwise the request's noDiffCode; with no cached info the noDiffCode is
        // returned.
        val matchInfo = getMatchInfoFromCache(request.hyId)
        matchInfo?.let {
            return when {
                it.delCode != null -> it.delCode
                it.version == request.version -> "301"
                else -> request.noDiffCode
            }
        }
        return request.noDiffCode
    }

    fun getMismatchCode(oldMd5: String, r: OfflinePackageRequest): String? {
        val matchInfo = getMatchInfoFromCache(r.hyId)
        matchInfo?.let {
            // A same-version request gives "303". Otherwise, if the cached md5 is non-empty and
            // differs from the pre-patch zip md5 after lowercasing both, the result is "302".
            // Every other case, including no cached info, gives null.
            return when {
                r.version == it.version -> "303"
                else -> {
                    it.md5.takeIf { md5 -> md5.isNotEmpty() }?.run {
                        val originMd5 = oldMd5.lowercase(Locale.getDefault())
                        val targetMd5 = this.lowercase(Locale.getDefault())
                        if (!EventIdChecker.isSame(originMd5, targetMd5)) {
                            return "302"
                        }
                    }
                    null
                }
            }
        }
        return null
    }

    fun getMatchInfoFromRequest(hyId: String): OfflinePackageMatchInfo? {
        return getRequestInfo(hyId)?.run {
            // A new match info object is built on each call; changes to it do not reach
            // requestInfoMap.
            OfflinePackageMatchInfo.fromRequestInfo(this)
        }
    }

    fun getListeners(): List<OfflinePackageHandlerListener> {
        // Returns the live list, not a copy.
        return listeners
    }

    fun getRequestInfoMap(): ConcurrentHashMap<String, OfflinePackageRequest> {
        return requestInfoMap
    }

    fun getMatchInfoMap(): ConcurrentHashMap<String, OfflinePackageMatchInfo> {
        return matchInfoMap
    }

    fun getResponseTime(): Long {
        return responseTime
    }

    fun setResponseTime(time: Long) {
        responseTime = time
    }

    /**
     * Error sink for subscriptions that only need to log failures.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Logger2.logThrowable(e)
        }
    }
}
