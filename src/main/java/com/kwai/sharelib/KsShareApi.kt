/*
 * Holds the share library's process-wide settings in one singleton. init stores the application,
 * kpf, kpn, client parameters and user info, and most setters return the object so calls can be
 * chained. init must run before context, kpf, kpn, appVersion, appName, apiSt or userToken are
 * read, because those rely on lateinit fields that throw if unset. findShareInit looks up a
 * default ShareInitResponse by exact key first, then by a regex key, then by the empty-string key.
 * A separate set records scene keys where the overlay must not show.
 */
package com.kwai.sharelib

import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Bitmap
import com.kwai.sharelib.model.ShareInitResponse
import app.image3.LocalImageResolver
import java.util.regex.Pattern
import kotlin.LazyThreadSafetyMode
import share3.ShareConfigListener
import share3.ShareConfiguration
import share3.ShareImageProvider
import shareutil.ShareContent

object KsShareApi {

    const val LOG_TAG = "ShareDebugLog"

    const val LIB_NAME = "ks_share_lib"

    /**
     * API 默认超时时间, 单位秒
     */
    const val defaultTimeout = 11L

    lateinit var context: Application

    @get:JvmName("_clientParam")
    var clientParam: ClientParam? = null

    @get:JvmName("_isDebugMode")
    var debugMode = false
        private set

    @get:JvmName("_ztTestIdc")
    var ztTestIdc: String? = null
        private set

    @get:JvmName("_imageProcessor")
    var imageProcessor: ShareImageProvider = LocalImageResolver()

    @get:JvmName("_operationConsumer")
    var operationConsumer: ((ShareConfiguration, String, Int) -> Boolean)? = null
        private set

    // 工具方法
    @get:JvmName("_functionUtil")
    var functionUtil: FunctionUtil? = null
        private set

    @get:JvmName("_errorConsumer")
    var errorConsumer: ShareConfigListener =
        object : ShareConfigListener {
            override fun onElementError(
                conf: ShareConfiguration,
                element: ShareInitResponse.SharePanelElement,
                e: Throwable
            ) {
                e.printStackTrace()
            }
        }
    var maxRetry = 5L

    @get:JvmName("_shareTimeout")
    var shareTimeout = defaultTimeout * 1000L

    @get:JvmName("_switchUsePng")
    var switchUsePng = false
    /**
     * Read from package info once, on first access, and cached afterwards; a null versionName
     * becomes an empty string.
     */
    val appVersion by lazy {
        context.packageManager
            ?.getPackageInfo(context.packageName, 0)
            ?.versionName ?: ""
    }
    /**
     * Computed once, on first access; if the package lookup throws NameNotFoundException, the
     * cached name is an empty string.
     */
    val appName by lazy {
        try {
            context.packageManager.let { packageManager ->
                packageManager
                    .getApplicationLabel(
                        packageManager
                            .getApplicationInfo(context.packageName, 0)
                    )
                    .toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
    /**
     * Shared by addProhibitedScene, isProhibitedScene and removeProhibitedScene; add and remove
     * return whether the set changed, so adding a duplicate returns false.
     */
    private val shareProhibitedScene: HashSet<String> by lazy { HashSet() }

    @get:JvmName("_defaultShareInit")
    val defaultShareInit: MutableMap<String, ShareInitResponse> by lazy(LazyThreadSafetyMode.NONE) {
        LinkedHashMap<String, ShareInitResponse>()
    }

    @get:JvmName("_kpf")
    lateinit var kpf: String
        private set

    @get:JvmName("_kpn")
    lateinit var kpn: String
        private set

    /**
     * apiSt and userToken ask this object each time they are read, so they return whatever it
     * currently holds.
     */
    private lateinit var userInfo: UserInfo2

    @get:JvmName("_apist")
    val apiSt: Pair<String, String>
        get() = userInfo.apiInfo

    @get:JvmName("_userToken")
    val userToken: Pair<String, String>
        get() = userInfo.userToken

    /** The api token pair (name, value) of the signed-in user, as apiSt. */
    fun getApiInfo(): Pair<String, String> = apiSt

    /** The user token pair (name, value), as userToken. */
    fun getUserToken(): Pair<String, String> = userToken

    val isDebugMode: Boolean
        get() = debugMode

    private var initialized = false

    /**
     * 初始化
     *
     * @param kpf 分享参数
     * @param kpn 分享参数
     */
    fun init(
        kpf: String,
        kpn: String,
        app: Application,
        clientParam: ClientParam,
        userInfo: UserInfo2
    ): KsShareApi = apply {
        // Nothing stops a second call; it overwrites all five values.
        this.kpf = kpf
        this.kpn = kpn
        this.context = app
        this.clientParam = clientParam
        this.userInfo = userInfo
    }

    fun setOperationConsumer(defaultConsumer: (ShareConfiguration, String, Int) -> Boolean): KsShareApi =
        apply {
            this.operationConsumer = defaultConsumer
        }

    /**
     * 设置 z-t-test-idc
     *
     * @param ztTestIdc z-t-test-idc 的值
     */
    fun setZtTestIdc(ztTestIdc: String?): KsShareApi = apply {
        this.ztTestIdc = ztTestIdc
    }

    /**
     * 添加禁止展示浮层的 sceneKey, 默认空
     *
     * @param scene
     */
    fun addProhibitedScene(scene: String): Boolean = shareProhibitedScene
        .add(scene)

    /**
     * 根据 subBiz 判断默认配置
     */
    fun findShareInit(subBiz: String): ShareInitResponse? {
        // An exact key always wins over pattern keys.
        defaultShareInit[subBiz]?.let {
            return it
        }
        defaultShareInit.keys
        // Each key is compiled as a regex on every call and must match the whole subBiz: "live_.*"
        // matches "live_room" but not "xlive_room". The empty key is skipped here and is used only
        // as the last fallback, which gives null if it is missing.
        return KsShareApi
            .defaultShareInit
            .keys
            .firstOrNull { pattern ->
                pattern.isNotEmpty() && Pattern
                    .compile(pattern)
                    .matcher(subBiz)
                    .matches()
            }
            ?.let { key ->
                KsShareApi
                    .defaultShareInit[key]
            } ?: KsShareApi.defaultShareInit[""]
    }

    /**
     * 构建 sceneKey
     *
     * @param subBiz
     * @param prefix
     * @return
     */
    fun buildSceneKey(subBiz: String, prefix: String?): String = "$prefix@$subBiz"

    /**
     * 查找是否是禁止展示浮层的场景
     *
     * @param scene
     */
    fun isProhibitedScene(scene: String): Boolean = shareProhibitedScene.contains(scene)

    /**
     * 移除禁止展示浮层的场景
     *
     */
    fun removeProhibitedScene(scene: String): Boolean = shareProhibitedScene.remove(scene)

    /**
     * debug 模式
     *
     * @param debugMode
     * @return
     */
    fun setDebugMode(debugMode: Boolean): KsShareApi = apply {
        this.debugMode = debugMode
    }

    fun setFunctionUtil(functionUtil: FunctionUtil?) {
        this.functionUtil = functionUtil
    }

    fun setImageProcessorType(imageProcessorType: InternalShareImageProcessorType): KsShareApi = apply {
        // Replaces the LocalImageResolver default with the processor built from the chosen type.
        imageProcessor = imageProcessorType.toProcessor()
    }

    interface UserInfo2 {
        val apiInfo: Pair<String, String>
        val userToken: Pair<String, String>
    }

    interface ClientParam {
        val appInfo: String
        val appVersion: String
        val deviceId: String
        val globalId: String
        val sessionId: String
        val userId: String
    }

    /**
     * Stays null until setFunctionUtil is called, and setFunctionUtil returns Unit, so it cannot
     * be chained.
     */
    interface FunctionUtil {
        fun createQrCode(
            data: String,
            size: Int,
            margin: Int,
            level: Int
        ): Bitmap?

        val shareContent: ShareContent?
    }
}
