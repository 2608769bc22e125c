/*
 * Collects the metrics for one WebView page load into a single mutable record, which Gson
 * serializes under the @SerializedName keys. The @Transient field pendingUrl is left out of that
 * output. Fields that several threads may update are AtomicInteger/AtomicLong counters, a
 * CopyOnWriteArrayList or a synchronized map. Plain fields get no such guard. The constructor
 * copies app cold-start info from the Yoda config. updateBlankFlags turns a timing map into
 * 1s/2s/3s blank flags through setBlankFlags, and the alias properties at the end read and write
 * the same backing fields under other names.
 */
package app.webview.log

import android.os.Build
import app.hybrid.offline.ResourceConfig2
import com.google.gson.annotations.SerializedName
import com.kwai.yoda.Yoda
import com.kwai.yoda.kernel.idc.IDCLoadInfo
import com.kwai.yoda.session.logger.sample.SessionSampleInfo
import com.kwai.yoda.session.logger.webviewload.ActivityLifeInfo
import com.kwai.yoda.session.logger.webviewload.AppColdStartInfo
import com.kwai.yoda.session.logger.webviewload.CLSDetail
import com.kwai.yoda.session.logger.webviewload.DebugInfo
import com.kwai.yoda.session.logger.webviewload.DirectOpenInfo
import com.kwai.yoda.session.logger.webviewload.ExtraInfo
import com.kwai.yoda.session.logger.webviewload.GrowthInterceptInfo
import com.kwai.yoda.session.logger.webviewload.LCPDetail
import com.kwai.yoda.session.logger.webviewload.PerformanceOptInfo
import com.kwai.yoda.session.logger.webviewload.ReferSessionInfo
import com.kwai.yoda.session.logger.webviewload.SdkInitInfo
import com.kwai.yoda.session.logger.webviewload.SecurityInfo
import com.kwai.yoda.session.logger.webviewload.TkLoadingInfo
import com.kwai.yoda.session.logger.webviewload.WebViewInitInfo
import com.kwai.yoda.session.logger.webviewload.XCacheInfo
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class PageInfoModule {
    @SerializedName("sample")
    var sample: SessionSampleInfo = SessionSampleInfo()
    @SerializedName("open_url")
    var openUrl: String? = null
    @SerializedName("biz_id")
    var bizId: String? = null
    @SerializedName("shell_type")
    var shellType: String = "webview"
    @SerializedName("shell_name")
    var shellName: String? = null
    @SerializedName("origin_load_url")
    var originLoadUrl: String? = null
    @SerializedName("load_url")
    var loadUrl: String? = null
    @SerializedName("forward_url")
    var forwardUrl: String? = null
    /**
     * Starts at -1 rather than null, so a status value exists even before any load result is
     * recorded.
     */
    @SerializedName("status")
    var status: Int? = -1
    @SerializedName("network_score")
    var networkScore: Int? = null
    @SerializedName("title")
    @JvmField
    var title: String? = null
    @SerializedName("h5_error_msg_cnt")
    var h5ErrorMsgCnt: Int? = null
    /**
     * Copy-on-write lets threads add messages while another iterates (for example during
     * serialization) without a ConcurrentModificationException, at the cost of copying the array
     * on each add.
     */
    @SerializedName("h5_error_msg")
    var h5ErrorMsg: MutableList<Any> = CopyOnWriteArrayList<Any>()
    /**
     * Preset to "system" only below API 21; on newer devices it stays null until assigned.
     */
    @SerializedName("main_frame")
    var mainFrame: String? = if (Build.VERSION.SDK_INT < 21) "system" else null
    @SerializedName("http_request_list")
    var httpRequestList: MutableList<String>? = null
    @SerializedName("host_info")
    var hostInfo: List<HostInfo>? = null
    @SerializedName("resource_request_cnt")
    @JvmField
    var resourceRequestCnt: AtomicInteger = AtomicInteger(0)
    @SerializedName("api_request_cnt")
    @JvmField
    var apiRequestCnt: AtomicInteger = AtomicInteger(0)
    @SerializedName("download_file_list")
    var downloadFileList: MutableList<DownloadFileInfo>? = null
    /**
     * Null by default, so addChooseFileInfo records nothing until some caller assigns a list.
     */
    @SerializedName("choose_file_list")
    var chooseFileList: MutableList<ChooseFileInfo>? = null
    @SerializedName("http_error_info")
    var httpErrorInfo: MutableList<HttpErrorInfo> = CopyOnWriteArrayList<HttpErrorInfo>()
    @SerializedName("is_cold_start")
    var isColdStart: Boolean = false
    @SerializedName("pre_init_spring_yoda")
    var preInitSpringYoda: Boolean? = null
    @SerializedName("first_lcp")
    var firstLcp: LCPDetail? = null
    @SerializedName("last_lcp")
    var lastLcp: LCPDetail? = null
    @SerializedName("last_cls")
    var lastCls: CLSDetail? = null
    @SerializedName("dom_performance")
    var domPerformance: String? = null
    @SerializedName("end_action")
    var endAction: String? = null
    @SerializedName("ks_sdk_version")
    var ksSdkVersion: String? = null
    @SerializedName("fid")
    var fid: Long? = null
    @SerializedName("error_code")
    var errorCode: Int? = null
    @SerializedName("result_type")
    var resultType: String? = null
    @SerializedName("error_msg")
    var errorMsg: String? = null
    @SerializedName("action_msg")
    var actionMsg: String? = null
    @SerializedName("debug_info")
    var debugInfo: DebugInfo = DebugInfo()
    @SerializedName("error_user_action")
    var errorUserAction: String? = null
    @SerializedName("process_error_trace")
    var processErrorTrace: String? = null
    @SerializedName("show_user_error")
    var showUserError: Boolean? = null
    @SerializedName("action_source")
    var actionSource: String? = null
    @SerializedName("error_webview_foreground")
    var errorWebviewForeground: Boolean? = null
    @SerializedName("error_app_foreground")
    var errorAppForeground: Boolean? = null
    @SerializedName("end_load_webview_foreground")
    var endLoadWebviewForeground: Boolean? = null
    @SerializedName("webview_foreground")
    var webviewForeground: Boolean? = null
    @SerializedName("end_load_ever_webview_Background")
    var endLoadEverWebviewBackground: Boolean? = null
    @SerializedName("app_foreground")
    var appForeground: Boolean? = null
    @SerializedName("idc_switch_info")
    var idcSwitchInfo: IDCLoadInfo? = null
    @SerializedName("bridge_webview_null_count")
    @JvmField
    var bridgeWebviewNullCount: AtomicInteger = AtomicInteger(0)
    @SerializedName("bridge_secure_count")
    @JvmField
    var bridgeSecureCount: AtomicInteger = AtomicInteger(0)
    @SerializedName("event_name")
    var eventName: String? = null
    @SerializedName("webview_id")
    var webviewId: String? = null
    @SerializedName("hy_ids")
    var hyIds: MutableList<String>? = null
    @SerializedName("hy_all_request_count")
    var hyAllRequestCount: AtomicInteger = AtomicInteger(0)
    @SerializedName("hy_all_match_count")
    var hyAllMatchCount: Int = 0
    @SerializedName("hy_common_match_count")
    var hyCommonMatchCount: Int = 0
    @SerializedName("hy_all_cache_count")
    var hyAllCacheCount: AtomicInteger = AtomicInteger(0)
    @SerializedName("hy_match_info")
    var hyMatchInfo: List<ResourceConfig2>? = null
    @SerializedName("hy_match_fail_info")
    var hyMatchFailInfo: MutableMap<String, Int>? = null
    @SerializedName("bridge_callback_not_match_count")
    @JvmField
    var bridgeCallbackNotMatchCount: AtomicInteger = AtomicInteger(0)
    @SerializedName("bridge_not_exist_count")
    @JvmField
    var bridgeNotExistCount: AtomicInteger = AtomicInteger(0)
    @SerializedName("bridge_error_count")
    @JvmField
    var bridgeErrorCount: AtomicInteger = AtomicInteger(0)
    @SerializedName("bridge_invoke_count")
    @JvmField
    var bridgeInvokeCount: AtomicInteger = AtomicInteger(0)
    /**
     * Accumulated total in a long, so summed bridge costs are kept as one atomic running value.
     */
    @SerializedName("bridge_time_cost")
    @JvmField
    var bridgeTimeCost: AtomicLong = AtomicLong(0)
    @SerializedName("sdk_init_info")
    var sdkInitInfo: SdkInitInfo? = null
    @SerializedName("first_load")
    var firstLoad: Boolean = true
    @SerializedName("injected_js")
    var injectedJs: Boolean? = null
    @SerializedName("support_br")
    @JvmField
    var supportBr: Boolean? = null
    @SerializedName("report_error_msg")
    @JvmField
    var reportErrorMsg: String? = null
    @SerializedName("webview_init_info")
    var webviewInitInfo: WebViewInitInfo? = null
    @SerializedName("webview_load_cnt")
    var webviewLoadCnt: Int? = null
    @SerializedName("webview_type")
    var webviewType: String? = null
    @SerializedName("webview_version")
    var webviewVersion: String? = null
    @SerializedName("pool_enabled")
    var poolEnabled: Boolean? = null
    @SerializedName("pool_cached")
    var poolCached: Boolean? = null
    @SerializedName("pool_reused")
    var poolReused: Boolean? = null
    @SerializedName("pool_create_fail_reason")
    var poolCreateFailReason: String? = null
    @SerializedName("first_create_webview")
    var firstCreateWebview: Boolean = false
    @SerializedName("app_cold_start_info")
    var appColdStartInfo: AppColdStartInfo? = null
    @SerializedName("direct_open")
    var directOpen: DirectOpenInfo? = null
    @SerializedName("x_cache_info")
    var xCacheInfo: XCacheInfo = XCacheInfo()

    @SerializedName("refer_session_info")
    var referSessionInfo: ReferSessionInfo? = null

    @SerializedName("activity_life_info")
    @JvmField
    var activityLifeInfo = ActivityLifeInfo()

    /**
     * Marked transient, so Gson skips it and it never appears in the reported payload.
     */
    @Transient
    var pendingUrl: String? = null

    @SerializedName("url_first_load")
    var urlFirstLoad: Boolean = false

    @SerializedName("ks_support_blank")
    var ksSupportBlank: Boolean? = null

    @SerializedName("is_blank_1s")
    var isBlank1s: Boolean? = null

    @SerializedName("is_blank_2s")
    var isBlank2s: Boolean? = null

    @SerializedName("is_blank_3s")
    var isBlank3s: Boolean? = null

    @SerializedName("override_url_intercepted")
    var overrideUrlIntercepted: Boolean? = null

    @SerializedName("load_rate")
    var loadRate: Float? = null

    @SerializedName("extra_info")
    @JvmField
    var extraInfo: ExtraInfo = ExtraInfo()

    @SerializedName("entry_keys")
    var entryKeys: MutableSet<String>? = null

    @SerializedName("gap_keys")
    var gapKeys: MutableSet<String>? = null

    @SerializedName("dup_keys")
    var dupKeys: MutableSet<String>? = null

    @SerializedName("modified_keys")
    var modifiedKeys: MutableSet<String>? = null

    @SerializedName("load_url_mode")
    var loadUrlMode: String? = null

    @SerializedName("security_info")
    var securityInfo: SecurityInfo? = null
    /**
     * The synchronized wrapper guards single calls and LinkedHashMap keeps key insertion order,
     * but iterating the map still needs a manual lock on it.
     */
    @SerializedName("cache_type")
    var cacheType: MutableMap<String, AtomicInteger> = Collections.synchronizedMap(LinkedHashMap<String, AtomicInteger>())


    @SerializedName("native_miss")
    var nativeMiss: ArrayList<String>? = null
    @SerializedName("important_miss")
    var importantMiss: MutableList<String>? = null
    @SerializedName("performance_opt")
    var performanceOpt: PerformanceOptInfo = PerformanceOptInfo()
    @SerializedName("growth_intercept_info")
    @JvmField
    var growthInterceptInfo: GrowthInterceptInfo? = null
    @SerializedName("is_low_disk_mode")
    @JvmField
    var isLowDiskMode: Boolean = false

    /**
     * The safe call leaves appColdStartInfo null when the Yoda config is null; the value is read
     * once per instance, at construction.
     */
    init {
        val appColdStartInfo = Yoda.get().config?.appColdStartInfo
        this.appColdStartInfo = appColdStartInfo
    }

    /**
     * 记录选择文件信息，最多保留 5 条
     */
    fun addChooseFileInfo(chooseFileInfo: ChooseFileInfo) {
        // Elvis binds tighter than >=, so this reads (size ?: 0) >= 5. With 5 entries the new one
        // is dropped; with a null list the check passes and the add below does nothing.
        if (chooseFileList?.size ?: 0 >= 5) {
            return
        }
        chooseFileList?.add(chooseFileInfo)
    }

    @SerializedName("cookie_secure")
    var cookieSecure: Boolean? = null

    @SerializedName("tk_loading_info")
    @JvmField
    var tkLoadingInfo: TkLoadingInfo? = null

    /**
     * 根据首帧绘制耗时计算 1s/2s/3s 白屏标记，已全部计算过则不再更新
     */
    fun updateBlankFlags(performance: Map<String, Long>, firstPaintFast: Array<Boolean?>?) {
        // Skips the work only when all three flags are non-null, so a result that left any flag
        // null is computed again on a later call.
        if (isBlank1s != null && isBlank2s != null && isBlank3s != null) return
        // Without a start time, the flags can only come from firstPaintFast, and only when it
        // holds exactly three entries; otherwise they stay as they were.
        val startTime = performance["start_load_time"]
        if (startTime == null) {
            if (firstPaintFast != null && firstPaintFast.size == 3) {
                setBlankFlags(firstPaintFast[0], firstPaintFast[1], firstPaintFast[2])
            }
            return
        }
        // Only an explicit false stops here; a null ksSupportBlank still goes on to compute.
        if (this.ksSupportBlank == false) return
        val firstPaintTime = performance["first_paint_time"]
        // 没有首帧时间时，未超过的阈值记为 null
        val notBlank: Boolean? = if (firstPaintTime == null) null else false
        // With no first paint yet, the gap runs up to now. Start 10000, now 12500: duration 2500
        // gives (true, true, null), so 3s stays open for a later call. A first paint at 11500
        // gives 1500 → (true, false, false), which ends further updates.
        val duration = (firstPaintTime ?: System.currentTimeMillis()) - startTime
        when {
            // Thresholds are strict: a duration of exactly 1000, 2000 or 3000 ms does not count as
            // blank for that bucket.
            duration > 3000 -> setBlankFlags(true, true, true)
            duration > 2000 -> setBlankFlags(true, true, notBlank)
            duration > 1000 -> setBlankFlags(true, notBlank, notBlank)
            else -> setBlankFlags(notBlank, notBlank, notBlank)
        }
    }

    /**
     * Overwrites all three flags, nulls included, and does not apply the all-set check that
     * updateBlankFlags does.
     */
    fun setBlankFlags(one: Boolean?, two: Boolean?, three: Boolean?) {
        this.isBlank1s = one
        this.isBlank2s = two
        this.isBlank3s = three
    }

    /**
     * 获取安全信息，不存在时创建
     */
    fun ensureSecurityInfo(): SecurityInfo {
        // Returns the stored instance, so callers fill in security details in place and later
        // calls see the same object.
        return securityInfo ?: SecurityInfo().also { securityInfo = it }
    }

    @SerializedName("host")
    var host: String? = null
    @SerializedName("user_id")
    var userId: String? = null
    @SerializedName("ks_core_version_name")
    var ksCoreVersionName: String? = null
    @SerializedName("ks_version_name")
    var ksVersionName: String? = null

    // Names the session logger uses for the fields above.
    var sampleInfo: SessionSampleInfo
        get() = sample
        set(value) { sample = value }
    /**
     * Aliases loadUrl, not openUrl, originLoadUrl or forwardUrl.
     */
    var pageUrl: String?
        get() = loadUrl
        set(value) { loadUrl = value }
    var coldStart: Boolean
        get() = isColdStart
        /**
         * The isColdStart property already compiles to a JVM setter named setColdStart, so this
         * setter is renamed to avoid a signature clash.
         */
        @JvmName("setColdStartFlag")
        set(value) { isColdStart = value }
    var firstCreateWebView: Boolean
        get() = firstCreateWebview
        set(value) { firstCreateWebview = value }
    /**
     * Backed by errorWebviewForeground, not webviewForeground, so writes here change the
     * error-time foreground field.
     */
    var webViewShowing: Boolean?
        get() = errorWebviewForeground
        set(value) { errorWebviewForeground = value }
    /**
     * Shares storage with endAction, not with actionSource.
     */
    var endActionSource: String?
        get() = endAction
        set(value) { endAction = value }
    /**
     * Same float as loadRate, serialized under "load_rate".
     */
    var sampleRate: Float?
        get() = loadRate
        set(value) { loadRate = value }

    /**
     * The page's host: the one recorded for the session, else the host of the loaded url.
     */
    fun pageHost(): String? {
        // A recorded host wins. Otherwise loadUrl is parsed, and a URL with no host part yields
        // null. Any parse exception is also turned into null rather than thrown.
        return host ?: loadUrl?.let {
            try {
                android.net.Uri.parse(it).host
            } catch (e: Exception) {
                null
            }
        }
    }
}
