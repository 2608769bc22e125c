/*
 * Collects timestamps, flags and performance records for SDK and WebView core setup into one
 * Gson-serialized object. The constructor reads a stored first-launch key through YodaSpUtils,
 * sets isFirstLaunch when the stored value is empty, and writes the current time. The four
 * pre-init and inited times are private and writable only through setters. The other fields are
 * written directly by callers.
 */
package com.kwai.yoda.session.logger.webviewload

import perf.ChatParams
import logging.Logger2
import app.yoda.YodaSpUtils
import com.google.gson.annotations.SerializedName
import com.kwai.middleware.azeroth.Azeroth2
import java.util.Collections
import java.util.LinkedHashMap
import kotlin.jvm.JvmField

/**
 * 该类用来记录ks core以及其他sdk的加载情况
 */
class SdkInitInfo {

    /**
     * These four fields are private and have only setters, so callers can write them but not read
     * them; Gson still serializes them by reflection.
     */
    @SerializedName("mini_pre_init_time") private var miniPreInitTime: Long? = null

    @SerializedName("mini_inited_time") private var miniInitedTime: Long? = null

    @SerializedName("pre_init_time") private var preInitTime: Long? = null

    @SerializedName("inited_time") private var initedTime: Long? = null

    @SerializedName("database_init_time") @JvmField var databaseInitTime: Long? = null

    @SerializedName("database_open_time") @JvmField var databaseOpenTime: Long? = null

    @SerializedName("cache_init_time") @JvmField var cacheInitTime: Long? = null

    @SerializedName("pre_ks_preload_time") @JvmField var preKsPreloadTime: Long? = null

    @SerializedName("ks_preloaded_time") @JvmField var ksPreloadedTime: Long? = null

    @SerializedName("ks_installed_time") @JvmField var ksInstalledTime: Long? = null

    @SerializedName("ks_preload_core_time") @JvmField var ksPreloadCoreTime: Long? = null

    @SerializedName("ks_preloaded_core_time") @JvmField var ksPreloadedCoreTime: Long? = null

    @SerializedName("ks_preload_core_error_time") @JvmField var ksPreloadCoreErrorTime: Long? = null

    @SerializedName("ks_core_Initialized_time") @JvmField var ksCoreInitializedTime: Long? = null

    @SerializedName("ks_core_Initialized_async") @JvmField var ksCoreInitializedAsync: Boolean? = null

    @SerializedName("ks_inited") @JvmField var ksInited: Long? = null

    @SerializedName("app_create_time") @JvmField var appCreateTime: Long? = null

    @SerializedName("app_launch_start_time") @JvmField var appLaunchStartTime: Long? = null

    @SerializedName("app_launch_finish_time") @JvmField var appLaunchFinishTime: Long? = null

    @SerializedName("app_cold_launch_finish_time") @JvmField var appColdLaunchFinishTime: Long? = null

    @SerializedName("first_hy_request_success_time") @JvmField var firstHyRequestSuccessTime: Long? = null

    @SerializedName("webview_init_status") var webviewInitStatus: String? = null

    @SerializedName("h5_scheme_init_st") var h5SchemeInitSt: Long? = null

    /**
     * The synchronized LinkedHashMap keeps insertion order and guards single calls, but iterating
     * it still requires holding a lock on the map.
     */
    @SerializedName("ks_core_performances") @JvmField var ksCorePerformances: MutableMap<String, ChatParams> = Collections.synchronizedMap(LinkedHashMap())

    /**
     * Built together with the object and never reassigned in this class, so the instance returned
     * by getHyInitInfo is the one that gets serialized.
     */
    @SerializedName("hy_init_info") private var hyInitInfo = HyInitInfo()

    @SerializedName("is_first_launch") var isFirstLaunch = false

    @SerializedName("preload_on_ui_thread") var preloadOnUiThread: Boolean? = null

    @SerializedName("prepare_only_ui_thread") var prepareOnlyUiThread: Boolean? = null

    @SerializedName("encourage_cold_start") var encourageColdStart: Boolean? = null

    @SerializedName("encourage_prepare_only_ui_thread") var encouragePrepareOnlyUiThread: Boolean? = null

    @SerializedName("async_after_only_ui_thread_action") var asyncAfterOnlyUiThreadAction: String? = null

    @SerializedName("preload_on_ui_thread_et") var preloadOnUiThreadEt: Long? = null

    @SerializedName("h5_scheme_init_et") var h5SchemeInitEt: Long? = null

    @SerializedName("render_process_launch_info") @JvmField var renderProcessLaunchInfo: String? = null

    /**
     * Runs once per instance. Exceptions from the preference read or write are logged and
     * swallowed, not thrown from the constructor.
     */
    init {
        try {
            val firstLaunchTime: String = YodaSpUtils.getStringWithDefault(Azeroth2.getContext(), FIRST_LAUNCH_TIME_KEY, "")
            Logger2.log(TAG, "SdkInitInfo init, get firstLaunchTime:$firstLaunchTime")
            // A missing key comes back as the empty default, and this check treats that as a first
            // launch.
            if (firstLaunchTime.isEmpty()) {
                isFirstLaunch = true
                // Stores the current epoch milliseconds as a string, so later instances read a
                // non-empty value and keep isFirstLaunch false.
                YodaSpUtils.putString(
                    Azeroth2.getContext(),
                    FIRST_LAUNCH_TIME_KEY, System.currentTimeMillis().toString()
                )
            }
        } catch (e: Exception) {
            // Only the message is logged; if putString throws after the flag was set,
            // isFirstLaunch stays true.
            Logger2.log(TAG, "SdkInitInfo init fail, " + e.message)
        }
    }

    /**
     * Returns the live instance rather than a copy, so callers fill in its timestamps in place.
     */
    fun getHyInitInfo(): HyInitInfo {
        return hyInitInfo
    }

    /**
     * Passing null clears a time recorded earlier.
     */
    fun setInitedTime(initedTime: Long?) {
        this.initedTime = initedTime
    }

    fun setMiniInitedTime(miniInitedTime: Long?) {
        this.miniInitedTime = miniInitedTime
    }

    fun setMiniPreInitTime(miniPreInitTime: Long?) {
        this.miniPreInitTime = miniPreInitTime
    }

    fun setPreInitTime(preInitTime: Long?) {
        this.preInitTime = preInitTime
    }

    companion object {
        private const val TAG = "SdkInitInfo"

        /**
         * This preference key persists across launches; changing it makes every existing install
         * look like a first launch again.
         */
        private const val FIRST_LAUNCH_TIME_KEY = "yoda_first_launch_time"
    }
}
