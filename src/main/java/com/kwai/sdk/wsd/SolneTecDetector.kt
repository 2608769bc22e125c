/*
 * Detects blank ("white") pages in an Android app and reports them. A pluggable DetectStrategy
 * captures a root view and returns a gray value. A view-tree scan via MediaSourceManager records
 * whether the page has text or images. detectAfterCapture waits, then runs scheduleViewDetect,
 * which samples one view among those pending. isCaptureBlocked lets only that view go on to
 * captureViewVerify. detectWithExtraAsync verifies at once and, when forced, skips page and device
 * checks. detectAsync only scans content and reports pages without any. The callback from
 * createDetectCallback decides whiteness, saves bitmaps and reports. Per-instance weak maps keyed
 * by view prevent repeat work. Companion state is shared by every instance: the pending-view
 * table, the chosen index, the last detect time and the save directory.
 */
package com.kwai.sdk.wsd

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import api.ActivityProvider
import api.DetectStrategy
import api.DeviceLimits
import api.ImageSaveCallback
import api.InitParams
import api.ReportDataFactory
import api.T1T3Provider
import api.WsdCallback
import api.WsdLogger
import com.google.gson.Gson
import com.kwai.sdk.wsd.model.FrameworkType
import com.kwai.sdk.wsd.model.WsdReportData
import detect.MediaSourceBinder
import detector.CardDetector
import detector.FrameworkDetector
import detector.PageDetector
import detect.MediaSourceManager
import executor.MainThreadExecutor2
import solnetec.DetectConfig
import solnetec.api.DependencyInitParams
import app.framework.PageLoadConfig
import app.framework.PageViewInfo
import app.framework.ViewSnapshot
import solnetec.report.WsdReporter
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Random
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * 白屏检测器
 */
class SolneTecDetector(
    frameworkType: FrameworkType, //检测器所属的框架类型
    private val mConfig: DetectConfig, //检测配置
    private val mInitParams: InitParams,
    private val mT1T3Provider: T1T3Provider,
    private val mReportDataFactory: ReportDataFactory,
) {

    /**
     * Device limits from the init params; captureViewVerify consults them to refuse unforced
     * captures when the device is limited or disk is low.
     */
    private val mDetectorConfig: DeviceLimits = mInitParams.deviceLimits
    private val mLogger: WsdLogger = mInitParams.logger
    /**
     * The reporter is configured in place. Its i/w/e levels are forwarded to logInfo/log/logError
     * of the SDK logger, and the tag is dropped. Any other holder of this same reporter object
     * sees this logger.
     */
    private val mStorage: WsdReporter = mInitParams.reporter.apply {
        logger = object : detector.WsdLogger {
            override fun i(tag: String?, msg: String, throwable: Throwable?) = mLogger.logInfo(msg)
            override fun w(tag: String?, msg: String, throwable: Throwable?) = mLogger.log(msg)
            override fun e(tag: String?, msg: String, throwable: Throwable?) = mLogger.logError(msg, throwable)
        }
    }

    //防重: 记录已发起截图后检测的页面
    private val mDetectAfterCapture: Lazy<WeakHashMap<View, Boolean>> = lazy {
        WeakHashMap()
    }

    //防重: 提供页面是否已经检测过的信息
    private val mDetectRecord: Lazy<WeakHashMap<View, Boolean>> = lazy {
        WeakHashMap()
    }

    //记录viewTree
    private val mViewsInfos: Lazy<WeakHashMap<View, ArrayList<ViewSnapshot>>> = lazy {
        WeakHashMap()
    }

    /**
     * Everything in the companion is process-wide and shared by all detector instances, whatever
     * their framework type.
     */
    companion object {

        const val DIR_NAME = "kdswsd"
        const val SCALE_FACTOR = 5
        const val JPEG_QUALITY = 50
        const val FILE_SUFFIX = ".wsd"
        const val FULL_SCREEN_PREFIX = "fs_"
        const val EMPTY = ""


        // 取决于是否授予此权限了
        private var saveDir: String = EMPTY
        /**
         * Updated by detectAsync to the last minimum side length a view passed; only this class
         * can set it.
         */
        var minViewSize: Int = 2
            private set
        /**
         * Set when a detect callback reports a result or an error. timeLimiter compares against it
         * to throttle the next detection.
         */
        private var lastDetectTime: AtomicLong = AtomicLong(0) // 上一次检测的时间

        /**
         * Views waiting for a scheduled detection. Each is keyed by its root view's hashCode, with
         * the time in ms it was queued.
         */
        private val mNeedDetectViews: Lazy<ConcurrentHashMap<Int, Long>> = lazy {
            ConcurrentHashMap<Int, Long>()
        }

        /**
         * -1 means no view has been chosen yet. isCaptureBlocked draws a random index into the
         * pending keys, and every clear of the table resets this to -1.
         */
        private val mDetectIndices: AtomicInteger = AtomicInteger(-1)
        /**
         * Guards the compound read-modify-write of the pending table together with the chosen
         * index.
         */
        private val LOCK = Any()

        /** Render-failure callbacks of the watched pages, by page id. */
        private val mPageCallbacks = ConcurrentHashMap<String, CopyOnWriteArrayList<solnetec.WsdCallback>>()

        /** Starts watching the page [pageId]; a page already watched keeps its callbacks. */
        @JvmStatic
        fun prepare(pageId: String) {
            mPageCallbacks.putIfAbsent(pageId, CopyOnWriteArrayList())
        }

        /** Adds [callback] to the watched page [pageId]; ignored for a page not prepared. */
        @JvmStatic
        fun registerCallback(pageId: String, callback: solnetec.WsdCallback) {
            mPageCallbacks[pageId]?.add(callback)
        }

        /** Stops watching the page [pageId] and drops its callbacks. */
        @JvmStatic
        fun cancel(pageId: String) {
            mPageCallbacks.remove(pageId)
        }


    }

    /**
     * Writes the framework type into the passed config object itself, so every holder of that
     * config sees it.
     */
    init {
        // 绑定框架类型到配置中，方便后续使用
        mConfig.setFrameworkType(frameworkType)
    }

    /**
     * The form the app's page and card detection build a detector in: the app's dependency hook
     * is read as the init params, the card detector is the T1/T3 provider, and the extra config
     * (what is detected) makes the report records; a detection must name one.
     */
    constructor(
        frameworkType: FrameworkType,
        config: DetectConfig,
        pageDetector: PageDetector,
        cardDetector: CardDetector,
        extraConfig: FrameworkDetector?
    ) : this(
        frameworkType,
        config,
        DependencyInitParams(pageDetector),
        cardDetector,
        requireNotNull(extraConfig) { "a detection needs an extra config" }
    )

    /**
     * Unless force is set, gives up when the device limits refuse or disk is low. In that case it
     * ORs the matching bit into shotCancelReason and returns without calling binder or callback,
     * so the caller hears nothing. Otherwise it hands the root view to the strategy. The result
     * comes back through binder, which callers build with createDetectCallback.
     */
    private fun captureViewVerify(
        viewInfo: PageViewInfo,
        data: WsdReportData,
        strategy: DetectStrategy,
        force: Boolean,
        binder: DetectStrategy.Binder?,
        callback: WsdCallback?
    ) {

        val tmpPageId = viewInfo.pageId


        // 检查设备状态是否可以截图
        if (!force && !mDetectorConfig.canUseDevice(2)) {
            // ORs the over-heat bit into the existing mask, e.g. 0 becomes that bit alone. A null
            // mask stays null and records nothing.
            data.shotCancelReason = data.shotCancelReason?.let {
                it or WsdReportData.ShotCancelReason.OVER_HEAT.reason
            }
            mLogger.log("captureViewVerify: give up for cannot meet deviceLimits for $tmpPageId")
            return
        }

        if (!force && mDetectorConfig.isLowDiskMode()) {
            data.shotCancelReason = data.shotCancelReason?.let {
                it or WsdReportData.ShotCancelReason.LOW_DISK.reason
            }
            mLogger.log("captureViewVerify: give up for LowDiskMode for $tmpPageId")
            return
        }

        // 开始检测
        val start = System.currentTimeMillis()

        // The gray threshold is per bundle. SCALE_FACTOR is passed so the strategy works on a
        // downscaled capture. The logged cost covers only the verifyWhiteView call itself.
        val threshold = mConfig.grayThreshold(viewInfo.bundleId)
        strategy.verifyWhiteView(
            viewInfo.rootView, SCALE_FACTOR, threshold, true, binder, callback
        )
        val end = System.currentTimeMillis()
        mLogger.logInfo("captureViewVerify: verifyWhiteView: cost=${end - start}ms for $tmpPageId")

    }


    // **************
    // 一些辅助方法
    // **************
    private fun hasStoragePermission(context: Context): Boolean {
        // Before API 23 there are no runtime permissions, so the permission is treated as granted.
        if (Build.VERSION.SDK_INT < 23) {
            // 6.0 以上才有此权限
            return true
        }
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }


    private fun updateReportData(
        data: WsdReportData,
        strategy: DetectStrategy,
        beforeDetect: Long,
        startTime: Long,
        grayValue: Double
    ) {
        // Uses the strategy's own shot cost when it is a MediaSourceBinder. Otherwise it uses
        // beforeDetect, which createDetectCallback sets to the time from start to result.
        data.shotCost = if (strategy is MediaSourceBinder) {
            strategy.getShotCost()
        } else {
            beforeDetect
        }

        // Example: start at 1000 ms and result at 1300 ms give tmpCost 300 and a checkCost of at
        // least 300.
        data.checkCost = System.currentTimeMillis() - startTime
        // A MediaSourceBinder's cancel bits are merged in; other strategies add 0 and leave the
        // mask unchanged. A null mask stays null.
        data.shotCancelReason = data.shotCancelReason?.let {
            it or if (strategy is MediaSourceBinder) {
                strategy.getCancelReason()
            } else {
                0L
            }
        }
        data.detectGrayValue = grayValue
    }

    /**
     * 不带回调的截图后检测
     */
    fun detectAfterCaptureNoCallback(
        rootView: View,
        bundleId: String,
        componentName: String,
        activityProvider: ActivityProvider?
    ) {
        // Same flow with no callback, so cancels and results are only logged.
        detectAfterCapture(rootView, bundleId, componentName, activityProvider, null)
    }

    /**
     * 在用户进行截图后，根据配置决定是否启动白屏检测
     */
    fun detectAfterCapture(
        rootView: View,
        bundleId: String,
        componentName: String,
        activityProvider: ActivityProvider?,
        callback: WsdCallback?,
    ) {
        // Example: bundle "home" and component "Feed" give "home_Feed".
        val pageId = buildPageId(bundleId, componentName)

        // The view is marked before the config checks, so even a cancelled attempt is never
        // retried for this view.
        val isAlreadyDetect = getDetectAfterCaptureMap()[rootView] ?: false
        if (isAlreadyDetect) {
            mLogger.log("detectAfterCapture: give up for already detected for $pageId")
            return
        }
        getDetectAfterCaptureMap()[rootView] = true

        if (!mConfig.isAutoShotDetectAllowed()) {
            val message = "detectAfterCapture: give up for autoShotDetectAllowed is false for $pageId"
            mLogger.log(message)
            callback?.onCancel(message)
            return
        }

        if (!mConfig.isPageEnabled(bundleId, componentName)) {
            val message = "detectAfterCapture: give up for page:$pageId is not enabled"
            mLogger.log(message)
            callback?.onCancel(message)
            return
        }
        // The strategy is fetched, and its logger bound, now, but it is used only after the delay.
        val strategy = getDetectStrategy()
        // Only weak references go into the delayed task. If the view is collected meanwhile, the
        // task ends silently without any callback.
        val viewReference = WeakReference(rootView)
        // Holds what the provider returns at this moment, not the provider itself.
        val tmpActivityProvider = WeakReference(
            activityProvider?.get()
        )
        // Waits delayTime before scheduling. scheduleViewDetect then waits again by the spacing
        // time.
        MainThreadExecutor2.postDelayed({ // 延迟后发起检测
            val targetView = viewReference.get() ?: return@postDelayed
            val viewInfo = PageViewInfo(
                pageId, bundleId, componentName, targetView, tmpActivityProvider
            )
            scheduleViewDetect(
                viewInfo, strategy, callback
            )
        }, mConfig.delayTime)

        // Only logs; nothing here depends on the pending state.
        if (!mInitParams.isTaskPending()) {
            mLogger.log("detectAfterCapture: detect task has been post at:${System.currentTimeMillis()} for $pageId")
        }
    }

    /**
     * 发起异步检测，检测到无内容时上报
     * @param rootView 参与检测的根view
     * @param bundleId 页面被注册的业务bundleId
     * @param componentName 页面被注册的组件名
     * @param isFromWebView 为true时不做其他判断，直接检测
     * @param isFromXmlView 为true时不检测
     */
    fun detectAsync(
        rootView: View,
        bundleId: String,
        componentName: String,
        isFromWebView: Boolean,
        isFromXmlView: Boolean
    ) {
        // One scan per root view for the life of that view.
        if (true == getDetectRecordMap()[rootView]) {
            mLogger.log("detectAsync: already detected!")
            return
        }
        getDetectRecordMap()[rootView] = true
        val pageId = buildPageId(bundleId, componentName)

        // Both sides must reach the minimum, e.g. with a minimum of 100 a 1080x50 view is skipped.
        val minSideLength = mConfig.getMinSideLength(rootView.context)
        if (rootView.width < minSideLength || rootView.height < minSideLength
        ) {
            mLogger.log("detectAsync: give up for size too small for $pageId")
            return
        }
        minViewSize = minSideLength
        // 1. 分支判断是否可以进行扫描
        val shouldDetect = shouldSolneTecDetect(bundleId, componentName, isFromWebView, isFromXmlView)
        mLogger.logInfo("detectAsync shouldDetect:$shouldDetect with [$isFromWebView,$isFromXmlView] for $pageId")
        if (!shouldDetect) {
            return
        }

        // Reports only when the scan finds no content; viewsInfos is filled before that check.
        // hasContent returns true when maxLayerDetect is null or at most 0, so such configs never
        // report from here.
        MainThreadExecutor2.post {
            val data = mReportDataFactory.create()
            data.enableShotScreen = mConfig.enableShotScreen
            val startTime =  System.currentTimeMillis()
            val contentStatus = hasContent(rootView)
            val gson = Gson()
            val contentInfos = getViewsInfosMap()[rootView]
            val json = gson.toJson(contentInfos)
            data.viewsInfos = json
            mLogger.logInfo("hasContent:$contentStatus for $pageId")
            if (contentStatus) {
                return@post
            }
            data.checkCost = System.currentTimeMillis() - startTime
            mStorage.report(data)
        }
    }

    //markEmptyText
    private fun markEmptyText(viewInfo: PageViewInfo, data: WsdReportData) {
        // Skipped for the non-forced business scene, whose content was already scanned by
        // markContentStatus. Otherwise it rescans to refresh snapshots. If any snapshot has a
        // non-empty image name or text, it sets hasValidImage or hasValidText; neither flag is
        // ever cleared here.
        if (data.wsdScene != WsdReportData.WsdScene.businessCheck) {
            hasContent(viewInfo.rootView)
            val gson = Gson()
            val viewInfos = getViewsInfosMap()[viewInfo.rootView]
            val json = gson.toJson(viewInfos)
            data.viewsInfos = json
            viewInfos?.let {
                for (info in viewInfos) {
                    if (info.imageName.isNullOrEmpty().not()) {
                        data.hasValidImage = true
                    }
                    if (info.textContent.isNullOrEmpty().not()) {
                        data.hasValidText = true
                    }
                }
            }

        }
    }


    // 定时任务进行白屏检测
    private fun scheduleViewDetect(
        viewInfo: PageViewInfo,
        strategy: DetectStrategy,
        callback: WsdCallback?,
    ) {
        // Default spacing is 500 ms when the framework config or its value is missing. Capacity is
        // delay/20, e.g. 500 gives 25 pending views.
        val delay = (mConfig.frameworkConfig?.detectSpacingTime
            ?: 500).toLong()
        val size = delay / 20

        val rootView = viewInfo.rootView
        //抽检：记录待检测的view，之后随机选取其中一个进行检测
        synchronized(LOCK) {
            // The view is queued first, then the batch is checked. Past capacity (e.g. the 26th
            // view with capacity 25), or when any entry is older than delayTime, the whole batch
            // is discarded and this request is cancelled.
            mNeedDetectViews.value[rootView.hashCode()] = System.currentTimeMillis()
            if (mNeedDetectViews.value.size > size || isViewsTimeout(
                    mNeedDetectViews.value
                )
            ) {
                val message = ": detect view error: size: $size, Indices is $mDetectIndices"
                mLogger.log(message)
                callback?.onCancel(message)
                mNeedDetectViews.value.clear()
                mDetectIndices.set(-1)
                return
            }
        }

        // After the spacing delay, isCaptureBlocked lets through only the one randomly chosen
        // view; every other pending view cancels.
        val viewReference = WeakReference(rootView)
        val pageId = viewInfo.pageId
        // 延迟一定的时间之后，发起检测
        MainThreadExecutor2.postDelayed({
            val refView = viewReference.get() ?: return@postDelayed

            if (isCaptureBlocked(
                    refView, pageId, callback
                )
            ) {
                // 如果不可以进行检测，则可以直接返回
                return@postDelayed
            }
            // 需要检测

            // 构建上报数据和检测策略
            val data = mReportDataFactory.create().apply {
                // Marks the report as the auto-shot scene and records the configured delay.
                enableShotScreen = mConfig.enableShotScreen
                wsdScene = WsdReportData.WsdScene.autoShotScreen
                autoShotDelayTime = mConfig.delayTime
            }

            // 开始检测
            val startTime = System.currentTimeMillis()
            mLogger.logInfo("doDetectAfterCapture: start captureViewVerify detect at:" + System.currentTimeMillis())
            // Not forced, so device and disk limits apply.
            captureViewVerify(
                viewInfo, data, strategy, false, createDetectCallback(
                    viewInfo, data, startTime, strategy, callback
                ), callback
            )
            //防重：标记已检测，并清空待检测记录
            synchronized(LOCK) {
                // Clearing the table after the single chosen run makes later pending tasks find it
                // empty and cancel.
                getDetectAfterCaptureMap()[refView] = true
                mLogger.logInfo("doDetectAfterCapture: mNeedDetectViews before clear: ${mNeedDetectViews.value.keys},mDetectIndices is $mDetectIndices")
                mNeedDetectViews.value.clear()
                mDetectIndices.set(-1)
            }

        }, delay)
    }

    // *********
    // 全屏的扫描
    // *********
    private fun doFullScreenCaptureIfEnabled(viewInfo: PageViewInfo, data: WsdReportData, callback: WsdCallback?) {
        // Runs only on the white path and only when full-screen capture is enabled for the bundle.
        if (!mConfig.isFullScreenEnabled(viewInfo.bundleId)) {
            mLogger.log("doFullScreenCaptureIfEnabled: give up for not enable for ${viewInfo.pageId}")
            return
        }

        // 1. 计算宽高
        val activity = viewInfo.activityProvider.get() ?: run {
            mLogger.log("doFullScreenCaptureIfEnabled: give up for getCurrentActivity returns null for ${viewInfo.pageId}")
            return
        }

        val window = activity.window
        val contentView: View =
            window.getDecorView().findViewById<View>(android.R.id.content)!!


        // Scaled down by SCALE_FACTOR, e.g. 1080x2340 becomes 216x468. The unscaled size is used
        // only if the division gives a negative value.
        var contentViewWidth = contentView.width
        var contentViewHeight = contentView.height
        // 缩放
        contentViewWidth /= SCALE_FACTOR
        contentViewHeight /= SCALE_FACTOR
        if (contentViewWidth < 0 || contentViewHeight < 0) {
            contentViewWidth = contentView.width
            contentViewHeight = contentView.height
        }
        val tmpView = WeakReference(contentView)
        // 启动task进行截图
        val task = ViewShotTask(tmpView, mLogger, false,  object : ViewShotTask.ViewShotListener {
            override fun onViewShotFinished(bitmap: Bitmap?, resultMsg: String) {

                if (ViewShotTask.ShotResultMsg.ROOT_VIEW_DRAW_EXCEPTION.result == resultMsg) {
                    data.shotCancelReason = data.shotCancelReason?.let {
                        it or WsdReportData.ShotCancelReason.CAPTURE_ROOT_DRAW_ERROR.reason
                    }
                }

                // 截图完毕之后，保存截图
                val fullCallback = object : ImageSaveCallback {
                    override fun onError(errorMsg: String) {
                        mLogger.log("saveBitmapToFile error: $errorMsg")
                    }

                    override fun onSaved(url: String?) {
                    }
                }
                bitmap ?: return
                val viewReferenceGet = tmpView.get() ?: return
                saveBitmapToFile(viewReferenceGet.context, bitmap, viewInfo.pageId, null, fullCallback, FULL_SCREEN_PREFIX)
            }
        }, contentViewWidth, contentViewHeight, callback)

        task.run()//同步执行
        // Read right after run, which is synchronous, so the task's cancel reason is final here.
        data.fullScreenCancelReason = task.getCancelReason()
    }

    // 标记内容状态
    private fun markContentStatus(pageIdModel: PageViewInfo, data: WsdReportData) {
        //判断是否有内容
        val containContent = hasContent(pageIdModel.rootView)
        // The content result is only logged; the snapshots from that scan go into viewsInfos.
        val gson = Gson()
        val contentInfos = getViewsInfosMap()[pageIdModel.rootView]
        val json = gson.toJson(contentInfos)
        data.viewsInfos = json
        mLogger.logInfo("hasContent:$containContent for ${pageIdModel.pageId}")
    }

    // 构建上报数据
    private fun createReportData(extra: String?, force: Boolean): WsdReportData {
        // A forced call gets the force-check scene. The extra string is wrapped in PageLoadConfig
        // and stored as JSON in businessException.
        val data = mReportDataFactory.create().apply {
            wsdScene =
                if (force) WsdReportData.WsdScene.businessForceCheck else WsdReportData.WsdScene.businessCheck
            enableShotScreen = mConfig.enableShotScreen
            businessException = Gson().toJson(PageLoadConfig(extra))
        }
        return data
    }

    // 创建检测回调
    private fun createDetectCallback(
        viewInfo: PageViewInfo,
        data: WsdReportData,
        startTime: Long,
        strategy: DetectStrategy,
        callback: WsdCallback?,
    ): DetectStrategy.Callback {
        return object : DetectStrategy.Callback {
            override fun onDetected(grayValue: Double, bitmap: Bitmap?) {
                // Both sides are rounded to whole percent. Gray 0.946 against threshold 0.95 gives
                // 95 >= 95, so it is white; 0.944 gives 94, so it is not.
                val isSolneTec = Math.rint(
                    grayValue * 100
                ).toInt() >= Math.rint(mConfig.grayThreshold(viewInfo.bundleId) * 100).toFloat()
                    .toInt()
                // Any completed detection, white or not, restarts the throttle window.
                lastDetectTime.set(System.currentTimeMillis())
                mLogger.log("doDetectAfterCapture: isWhite=$isSolneTec for ${viewInfo.pageId}")
                val tmpCost = System.currentTimeMillis() - startTime
                // White path order: view-tree flags, then the bitmap save, which calls back later
                // with the file path, then the optional full-screen shot. A non-white result is
                // reported to the caller at once with an empty path.
                if (isSolneTec) {
                    markEmptyText(viewInfo, data)
                    saveWhiteBitmap(viewInfo, grayValue, bitmap, callback)
                    doFullScreenCaptureIfEnabled(viewInfo, data, callback)
                } else {
                    callback?.onDetectResult(
                        false, "", grayValue
                    )
                }
                // The report is written for both outcomes, after the white-path steps have filled
                // their fields.
                updateReportData(data, strategy, tmpCost, startTime, grayValue)
                mStorage.report(data)

            }

            /**
             * Cancels are neither reported to storage nor counted in lastDetectTime.
             */
            override fun onCancel(cancelMsg: String) {
                val message = "doDetectAfterCapture: canceled, reason:$cancelMsg for ${viewInfo.pageId}"
                mLogger.log(message)
                callback?.onCancel(message)
            }

            /**
             * Errors restart the throttle window but produce no report.
             */
            override fun onError(errorMsg: String) {
                lastDetectTime.set(System.currentTimeMillis())
                val errMsg = "doDetectAfterCapture: got an error:$errorMsg for ${viewInfo.pageId}"
                mLogger.logError(errMsg)
                callback?.onError(errMsg)
            }

            override fun onShotBitmap(isAsyncSpawn: Boolean, bitmap: Bitmap?) {}
        }
    }

    // 构建唯一页面ID
    private fun buildPageId(bundleId: String, componentName: String): String {
        // Also names the saved files, so two pages with the same id overwrite each other's images.
        return "${bundleId}_$componentName"
    }

    /**
     * Both outcomes tell the caller the page is white. An error passes an empty path. The Double
     * named isSolneTec is the gray value handed in by saveWhiteBitmap.
     */
    private fun createSaveCallback(callback: WsdCallback?, isSolneTec: Double): ImageSaveCallback {
        val saveCallback: ImageSaveCallback = object : ImageSaveCallback {
            override fun onSaved(url: String?) {
                callback?.onDetectResult(
                    true, url, isSolneTec
                )
            }

            override fun onError(errorMsg: String) {
                val msg = "saveBitmapToFile error: $errorMsg"
                mLogger.log(msg)
                callback?.onDetectResult(
                    true, "", isSolneTec
                )
            }
        }
        return saveCallback
    }

    /**
     * 计算view是否有内容
     * 简单的对saveService进行包装
     */
    private fun hasContent(rootView: View): Boolean {
        // A null or non-positive layer limit counts as having content without any scan, and the
        // snapshots stored earlier stay in place. Otherwise a fresh MediaSourceManager scans up to
        // that depth, skipping the excepted classes, and its snapshots replace the stored ones.
        val maxLayerDetect = mConfig.maxLayerDetect ?: return true
        if (maxLayerDetect <= 0) {
            return true
        }
        val excepts = mConfig.classExcept?.toHashSet()
        val saveService =
            MediaSourceManager(maxLayerDetect, excepts, mLogger, mInitParams.timeLimiterValue, !mInitParams.isTaskPending())
        val isHasContent = saveService.detect(rootView, mInitParams.viewFlag)
        getViewsInfosMap()[rootView] = saveService.getViewInfos()
        return isHasContent
    }


    // 保存白屏截图
    private fun saveWhiteBitmap(pageIdModel: PageViewInfo, solneTec: Double, bitmap: Bitmap?, callback: WsdCallback?) {
        // Without a bitmap the caller is told white with an empty path right away; with one, the
        // answer arrives after the file write.
        val saveCallback = createSaveCallback(callback, solneTec)

        bitmap?.let {
            val pageId = pageIdModel.pageId
            saveBitmapToFile(pageIdModel.rootView.context, it, pageId, null, saveCallback)
        } ?: callback?.onDetectResult(true, "", solneTec)
    }


    /**
     * 给出策略
     */
    private fun getDetectStrategy(): DetectStrategy {
        // The same instance from the init params is returned each time, and a MediaSourceBinder
        // gets the logger bound again on every call.
        val strategy = mInitParams.detectStrategy
        if (strategy is MediaSourceBinder) {
            strategy.bindLogger(mLogger)
        }
        return strategy
    }

    // 检验是否超时
    private fun isViewsTimeout(views: ConcurrentHashMap<Int, Long>): Boolean {
        // Example: delayTime 1000, an entry queued at 5000 and now 6200 give 1200 > 1000, so the
        // batch counts as timed out.
        val tmpTime = System.currentTimeMillis()
        for (saveTime in views.values) {
            if (tmpTime - saveTime > mConfig.delayTime) {
                mLogger.log("mNeedDetectViews contains view that need to abandon, tmpTime: $tmpTime")
                return true
            }
        }
        return false
    }

    /**
     * 检测扫描是否满足条件
     * @param bundleId 业务id
     * @param componentName 组件名
     * @param isFromWebView 为true时直接返回true
     * @param isFromXmlView 为true时不检测
     */
    private fun shouldSolneTecDetect(bundleId: String, componentName: String, isFromWebView: Boolean, isFromXmlView: Boolean): Boolean {

        // A WebView source skips every later check, including the page switch and the throttle.
        if (isFromWebView) {
            return true
        }
        val pageId = buildPageId(bundleId, componentName)
        if (isFromXmlView) {
            // Xml界面，不需要检测
            mLogger.log("shouldSolneTecDetect: false for noNeed for $pageId")
            return false
        }

        if (!mConfig.isPageEnabled(bundleId, componentName)) {
            mLogger.log("shouldSolneTecDetect: false for page not enabled for $pageId")
            return false
        }
        val lastTime = lastDetectTime.get()
        // Throttles against the last completed detection, shared across all instances.
        if (mInitParams.timeLimiter.isLimited(lastTime, mT1T3Provider, mConfig)) {
            val message = "shouldSolneTecDetect: false for time limited for $pageId lastTime=$lastTime"
            mLogger.log(message)
            return false
        }
        return true
    }

    /**
     * 带有自定义字段的扫描
     */
    fun detectWithExtra(
        rootView: View, bundleId: String, componentName: String, tmpActivity: ActivityProvider?, extra: String?, callback: WsdCallback?
    ) {
        // Not forced, so the page switch and device limits apply.
        detectWithExtraAsync(rootView, bundleId, componentName, tmpActivity, extra, false, callback)
    }

    // 添加额外字段
    fun detectWithExtraAsync(
        rootView: View, bundleId: String, componentName: String, tmpActivity: ActivityProvider?, extra: String?, force: Boolean, callback: WsdCallback?
    ) {
        // Unlike the auto-shot path, there is no per-view dedup, no pending sampling and no
        // throttle. Force additionally skips the page switch here and the device checks in
        // captureViewVerify.
        val pageId = buildPageId(bundleId, componentName)

        if (!force) {
            if (!mConfig.isPageEnabled(bundleId, componentName)) {
                val errMsg = "detectAfterCapture: give up for page:$pageId is not enabled"
                mLogger.log(errMsg)
                callback?.onCancel(errMsg)
                return
            }
        }

        // Taken before posting, so checkCost also includes the time spent waiting in the queue.
        val startTime = System.currentTimeMillis()

        // 构建上报数据和检测策略
        val data = createReportData(extra, force)
        val strategy = getDetectStrategy()

        val viewReference = WeakReference(rootView)
        val tmpActivityProvider = WeakReference(
            tmpActivity?.get()
        )

        // Content is scanned before verifying, so viewsInfos is set even if captureViewVerify
        // gives up.
        MainThreadExecutor2.post {
            val targetView = viewReference.get() ?: return@post
            val viewInfo = PageViewInfo(
                pageId, bundleId, componentName, targetView, tmpActivityProvider
            )
            markContentStatus(viewInfo, data)
            // 执行检测
            captureViewVerify(
                viewInfo, data, strategy, force, createDetectCallback(
                    viewInfo, data, startTime, strategy, callback
                ), callback
            )

        }
    }

    /**
     * 检测是否处于限制中
     * @return true-处于限制中，不可以检测
     *         false-不处于限制中，可以检测
     */
    private fun isCaptureBlocked(
        view: View, pageId: String, callback: WsdCallback?
    ): Boolean {
        // Only logs.
        if (!mInitParams.isTaskPending()) {
            mLogger.log("doDetectAfterCapture: detect task is now executed at:" + System.currentTimeMillis() + " for $pageId")
        }

        val lastTime = lastDetectTime.get()
        // Cancels through the caller's callback when detections are too close together.
        if (mInitParams.timeLimiter.isLimited(lastTime, mT1T3Provider, mConfig)) {
            val message =
                "doDetectAfterCapture: give up for $pageId because time span limited, lastTime=$lastTime, currentTime=${System.currentTimeMillis()}"
            mLogger.log(message)
            callback?.onCancel(message)
            return true
        }

        // Every pending view's delayed task passes through here; only one of them may proceed.
        synchronized(LOCK) {
            // 如果仍然存在需要检测的view
            // 随机选取其中一个待检测的view，只有当前view是被选中的view时才检测
            val size = mNeedDetectViews.value.size
            // An empty table means another task already ran and cleared the batch, or the batch
            // was discarded.
            if (size <= 0) {
                val message = "doDetectAfterCapture: mNeedDetectViews is Empty, stop detecting"
                mLogger.log(message)
                callback?.onCancel(message)
                return true
            }
            // The first task to arrive draws the index, and later tasks reuse it. Example: three
            // pending views give an index in 0..2.
            if (mDetectIndices.get() < 0) {
                mDetectIndices.set(Random().nextInt(mNeedDetectViews.value.size))
                mLogger.logInfo("doDetectAfterCapture: generate index is ${mDetectIndices.get()}")
            }
            if (mNeedDetectViews.value.size < mDetectIndices.get()) {
                val message = "doDetectAfterCapture: mNeedDetectViews size lower than ${mDetectIndices.get()}"
                mLogger.log(message)
                callback?.onCancel(message)
                return true
            }
            // Keys are listed in the map's iteration order; the view whose hashCode sits at the
            // chosen position is the one selected.
            val detectView = mNeedDetectViews.value.keys.toList()[mDetectIndices.get()]
            mLogger.logInfo("doDetectAfterCapture: size of mNeedDetectViews: ${mNeedDetectViews.value.size}, mDetectIndices is $mDetectIndices, selected view is $detectView")
            // A detached view is cancelled even when it is the chosen one.
            if (view.parent == null) {
                val message = "doDetectAfterCapture: root view: $view parent is null"
                mLogger.log(message)
                callback?.onCancel(message)
                return true
            }
            if (view.hashCode() != detectView) {
                val message = "doDetectAfterCapture: detect View is ${detectView}, rootView is ${view.hashCode()}"
                mLogger.log(message)
                callback?.onCancel(message)
                return true
            }
        }

        return false
    }


    /**
     * Accessing value creates the weak map on first use.
     */
    private fun getDetectAfterCaptureMap(): WeakHashMap<View, Boolean> {
        return mDetectAfterCapture.value
    }

    private fun getDetectRecordMap(): WeakHashMap<View, Boolean> {
        return mDetectRecord.value
    }

    private fun getViewsInfosMap(): WeakHashMap<View, ArrayList<ViewSnapshot>> {
        return mViewsInfos.value
    }

    /**
     * bitmap保存成文件
     */
    private fun saveBitmapToFile(
        context: Context,
        bitmap: Bitmap,
        pageId: String,
        isWhite: Boolean?,
        callback: ImageSaveCallback,
        prefix: String = EMPTY,
    ) {

        // The directory is decided once per process. A permission granted later does not move
        // saves to external storage.
        if (saveDir.length == 0) {
            if (!hasStoragePermission(context)) {
                mLogger.log("saveBitmapToFile for $pageId: permission not granted")
                saveDir = context.filesDir.toString()

            } else {
                saveDir = context.getExternalFilesDir(null).toString()
            }
        }

        // The write runs as a posted task, so the callback always fires after this method has
        // returned.
        MainThreadExecutor2.post {

            // 进行 IO操作
            try {
                // 创建文件夹
                val dir = File(saveDir, DIR_NAME)
                dir.mkdirs()

                // Example: prefix "fs_", page "home_Feed" and null give "fs_home_Feed.wsd". true
                // gives "home_Feed-1.wsd" and false gives "home_Feed-0.wsd".
                val fileName = when(isWhite) {
                    true -> {
                        "$prefix${pageId}-1$FILE_SUFFIX"
                    }
                    false -> {
                        "$prefix${pageId}-0$FILE_SUFFIX"
                    }
                    null -> {
                        "$prefix${pageId}$FILE_SUFFIX"
                    }
                }
                // 创建文件
                val file = File(dir, fileName)

                // 保存Bitmap并打印耗时
                val start = System.currentTimeMillis()
                // use closes the stream even if compress throws. The image is JPEG at quality 50,
                // whatever the file suffix.
                val bos = BufferedOutputStream(FileOutputStream(file))
                bos.use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
                    out.flush()
                }
                val end = System.currentTimeMillis()
                mLogger.logInfo("saveBitmapToFile: ${file.name} cost: ${end - start}ms for $pageId")

                // 成功的回调
                callback.onSaved(file.absolutePath)
                return@post
            } catch (t: Throwable) {
                // Any Throwable, including failures to create the directory or file, ends in a log
                // entry and a call to onError.
                mLogger.logError("saveBitmapToFile: $pageId failed for ${t.localizedMessage}", t)
                // 失败回调
                callback.onError("saveBitmapToFile: $pageId failed for ${t.localizedMessage}")
                return@post
            }
        }
    }
}
