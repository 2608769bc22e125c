/*
 * A flat record of nullable options, flags and timestamps for a direct-open page load, serialized
 * by Gson under each SerializedName key. Every field starts null, so a value set later can be told
 * apart from one never set. Fields marked JvmField are plain public fields from Java, and the rest
 * go through generated getters and setters.
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class DirectOpenInfo {
    /**
     * This field and the next four have no JvmField, so Java callers use getPreInitYodaTime-style
     * accessors rather than direct field access.
     */
    @SerializedName("pre_init_yoda_time") var preInitYodaTime: Long? = null
    @SerializedName("sync_pre_init_yoda") var syncPreInitYoda: Boolean? = null
    @SerializedName("pre_init_ks_time") var preInitKsTime: Long? = null
    @SerializedName("sync_pre_init_ks") var syncPreInitKs: Boolean? = null
    @SerializedName("ui_front_messages") var uiFrontMessages: List<String>? = null
    @SerializedName("direct_open_type") @JvmField var directOpenType: String? = null
    /**
     * These use the same JSON keys and types as AppColdStartInfo, so both classes serialize these
     * two values identically.
     */
    @SerializedName("app_cold_start") @JvmField var appColdStart: Boolean? = null
    @SerializedName("app_launch_info") @JvmField var appLaunchInfo: MutableMap<String, Boolean>? = null
    /**
     * These keys mix snake_case and camelCase exactly as written, and renaming any of them changes
     * the JSON that readers of the log receive.
     */
    @SerializedName("obiwan_enableSample") @JvmField var obiwanEnableSample: Boolean? = null
    @SerializedName("obiwan_sampleValue") @JvmField var obiwanSampleValue: Float? = null
    @SerializedName("is_pause_tti") @JvmField var isPauseTti: Boolean? = null
    @SerializedName("is_preInit_kswebview") @JvmField var isPreInitKswebview: Boolean? = null
    @SerializedName("is_preInit_offline") @JvmField var isPreInitOffline: Boolean? = null
    @SerializedName("is_min_preInit_yoda") @JvmField var isMinPreInitYoda: Boolean? = null
    @SerializedName("is_preInit_yoda") @JvmField var isPreInitYoda: Boolean? = null
    @SerializedName("is_x_cache_opt") @JvmField var isXCacheOpt: Boolean? = null
    @SerializedName("is_pre_init_bc") @JvmField var isPreInitBc: Boolean? = null
    @SerializedName("single_process") @JvmField var singleProcess: Boolean? = null

    @SerializedName("pre_init_webstorage") @JvmField var preInitWebstorage: Boolean? = null
    @SerializedName("preload_on_ui_thread") @JvmField var preloadOnUiThread: Boolean? = null
    @SerializedName("pre_init_webstorage_instead_preload") @JvmField var preInitWebstorageInsteadPreload: Boolean? = null
    @SerializedName("use_pre_init_webview") @JvmField var usePreInitWebview: Boolean? = null
    @SerializedName("pre_load_url") @JvmField var preLoadUrl: Boolean? = null
    @SerializedName("pre_load_icon") @JvmField var preLoadIcon: Boolean? = null
    @SerializedName("is_background_pause_tti") @JvmField var isBackgroundPauseTti: Boolean? = null
    @SerializedName("switch_is_pause_tti") @JvmField var switchIsPauseTti: Boolean? = null
    @SerializedName("switch_is_pause_obiwan") @JvmField var switchIsPauseObiwan: Boolean? = null
    /**
     * These four timestamps again have no JvmField, so Java reaches them only through accessors.
     */
    @SerializedName("h5_scheme_cold_st") var h5SchemeColdSt: Long? = null
    @SerializedName("h5_scheme_module_st") var h5SchemeModuleSt: Long? = null
    @SerializedName("pause_tti_st") var pauseTtiSt: Long? = null
    @SerializedName("pause_tti_et") var pauseTtiEt: Long? = null
}
