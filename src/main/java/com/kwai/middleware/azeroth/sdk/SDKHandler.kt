/*
 * Holds the SDK's string configuration in memory, seeded from the config cache, and keeps it
 * current in two ways: it asks the API for fresh values, and it takes pushed values from a
 * broadcast. When enabled, the first request is posted to the main thread, and that post also
 * subscribes to app lifecycle events. Those events trigger another request when the app returns to
 * the foreground after a long enough stop. A successful response replaces the map, saves the
 * values to the cache, notifies the bridge, posts an UpdateSDKConfigEvent and broadcasts the
 * values under a permission. Receivers of that broadcast update their map in the same way, and
 * observeConfigValue turns each event into a fresh read of one key.
 */
package com.kwai.middleware.azeroth.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import api.ApiObserver
import com.google.gson.JsonObject
import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.azeroth.api.AzerothApi
import com.kwai.middleware.azeroth.bridge.SDKConfigBridge
import com.kwai.middleware.azeroth.event.UpdateSDKConfigEvent
import com.kwai.middleware.azeroth.net.response.AzerothApiError
import com.kwai.middleware.azeroth.scheduler.AzerothSchedulers
import app.config6.RequestConfig
import eventbus.EventBus2
import utils.DisposableManager
import utils.JsonUtils
import utils.MainThreadHandler
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import intents.IntentUtils
import java.util.concurrent.ConcurrentHashMap
import threads.ThreadUtils2

/**
 * 负责 SDK 配置下发
 */
internal class SDKHandler(config: RequestConfig) {

    companion object {
        const val ACTION_UPDATE_SDK_CONFIG = "com.kwai.middleware.azeroth.UPDATE_SDK_CONFIG"
        const val EXTRA_SDK_CONFIG = "KEY_SDK_CONFIG"
        /**
         * The name is built lazily from the Azeroth context's package name, so Azeroth must be set
         * up before the first access. The sender and the receiver use the same string, so only
         * holders of that permission exchange updates.
         */
        private val PERMISSION_UPDATE_SDK_CONFIG: String by lazy {
            Azeroth.get().context.packageName + ".PERMISSION_UPDATE_SDK_CONFIG"
        }

        fun getPermissionName(): String = PERMISSION_UPDATE_SDK_CONFIG
        const val KEY_API_INVOKE_TIMING = "apiInvokeTiming"
        const val START_TYPE_COLD = "COLD_START"
        const val REFRESH_ON_FOREGROUND = "ON_FOREGROUND"
    }

    /**
     * isEnabled gates both the first refresh and each foreground refresh.
     */
    private val refreshOnStart = config.isEnabled
    /**
     * This is the minimum time in the background, in elapsedRealtime milliseconds. With a value of
     * 30000, a stop at 10000 and a start at 70000 give 60000 > 30000, so a refresh runs.
     */
    private val refreshIntervalMs = config.timeout
    /**
     * This value is sent as apiInvokeTiming. It stays COLD_START until the first successful
     * response and is ON_FOREGROUND after that.
     */
    private var invokeTiming = START_TYPE_COLD
    /**
     * A value of -1 means no stop has been recorded since the last foreground refresh. ON_START
     * refreshes only when this value is positive.
     */
    private var lastStopTime = -1L
    private var isLifecycleObserving = false
    @get:JvmName("configMapLazy")
    private val configMap: ConcurrentHashMap<String, String> by lazy {
        ConcurrentHashMap<String, String>().also { it.putAll(Azeroth2.getConfigCache().getConfigs()) }
    }
    private val excludedKeys = hashSetOf<String>()
    private var configProvider = config.callback

    init {
        registerConfigReceiver()
        startConfigRefresh()
    }

    /**
     * 排除不进行广播的配置
     */
    fun addExcludedKey(key: String) {
        excludedKeys.add(key)
    }

    private fun startConfigRefresh() {
        if (refreshOnStart) {
            MainThreadHandler.getHandler().post {
                registerLifecycleObserver()
                refreshSDKConfig()
            }
        }
    }

    /**
     * 获取全局配置
     * @param name 配置key
     */
    fun getConfigValue(name: String): String = getConfigMap()[name] ?: ""

    /**
     * Every read goes through the lazy property, so the first call loads the cache.
     */
    private fun getConfigMap(): ConcurrentHashMap<String, String> = configMap

    private fun registerConfigReceiver() {
        if (MainThreadHandler.isHarmonyOs(Azeroth2.getAppContext())) {
            return
        }
        try {
            Azeroth2.getAppContext().registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (MainThreadHandler.isHarmonyOs(Azeroth2.getAppContext())) {
                        return
                    }
                    Azeroth2.getLogger()
                        .info("Azeroth received update sdk config broadcast.")
                    // The safe cast turns a missing or non-map extra into null. The map is then
                    // left unchanged, but the bridge and the event are still notified.
                    @Suppress("UNCHECKED_CAST") val response =
                        IntentUtils.getSerializableExtra(intent, EXTRA_SDK_CONFIG) as? HashMap<String, String>
                    response?.let { config ->
                        getConfigMap().putAll(config)
                        // putAll followed by retainAll makes the key set equal to the broadcast's.
                        // Example: {a,b} merged with {b,c} gives {b,c}.
                        getConfigMap().keys.retainAll(config.keys)
                    }
                    (Azeroth.get().bridge as SDKConfigBridge).onConfigUpdated()

                    EventBus2.post(
                        UpdateSDKConfigEvent()
                    )
                }
            }, IntentFilter(ACTION_UPDATE_SDK_CONFIG), getPermissionName(), null)
        } catch (e: Exception) {
        }
    }

    fun refreshSDKConfig() {
        if (!MainThreadHandler.isHarmonyOs(Azeroth2.getAppContext())) {
            return
        }
        // The provider is read on the io scheduler. A null provider or a null result becomes an
        // empty map, so the request still goes out with only the timing key.
        DisposableManager.add(Observable.fromCallable<Map<String, String>> {
            configProvider?.get() ?: linkedMapOf()
        }
            .subscribeOn(AzerothSchedulers.ioScheduler())
            .flatMap { options ->
                val mutableMap = options.plus(Pair(KEY_API_INVOKE_TIMING, invokeTiming))
                AzerothApi.get().requestSDKConfig(mutableMap)
            }.subscribeWith(object : ApiObserver<JsonObject>() {
            override fun onApiSuccess(response: JsonObject) {
                invokeTiming = REFRESH_ON_FOREGROUND
                Azeroth2.getLogger()
                    .info("Azeroth request sdk config success.")
                val configMapResult = HashMap<String, String>()
                // Gson's toString gives each element's JSON text, so a string value keeps its
                // quotes.
                JsonUtils.forEach(response) { key, element ->
                    configMapResult[key] = element.toString()
                }
                // New values are written first, then keys absent from the response are dropped, so
                // a reader never sees an empty map.
                getConfigMap().putAll(configMapResult)
                getConfigMap().keys.retainAll(configMapResult.keys)
                ThreadUtils2.execute {
                    Azeroth2.getConfigCache().saveConfigs(configMapResult)
                }
                (Azeroth.get().bridge as SDKConfigBridge).onConfigUpdated()

                EventBus2.post(
                    UpdateSDKConfigEvent()
                )

                // 广播更新给全局其他组件
                val intent = Intent(
                    ACTION_UPDATE_SDK_CONFIG
                )
                // 移除不进行广播的配置
                for (key in this@SDKHandler.excludedKeys) {
                    if (configMapResult.containsKey(key)) {
                        configMapResult.remove(key)
                    }
                }
                intent.putExtra(
                    EXTRA_SDK_CONFIG,
                    configMapResult
                )
                Azeroth2.sendBroadcast(intent, getPermissionName())
            }

            // On failure the error is only logged. invokeTiming keeps its value, so a retry after
            // a cold start still reports COLD_START.
            override fun onApiFail(error: AzerothApiError) {
                Azeroth2.getLogger()
                    .error("Azeroth request sdk config fail.", error)
            }
        }).getDisposable())
    }

    private fun registerLifecycleObserver() {
        // The refresh can run more than once, and this flag stops a second lifecycle subscription.
        if (isLifecycleObserving) {
            return
        }
        DisposableManager.add(
            Azeroth2.observeAppLifeEvents()
                .observeOn(AzerothSchedulers.mainScheduler())
                .subscribe(
                    { event ->
                        when (event.type) {
                            "ON_START" -> {
                                if (refreshOnStart && lastStopTime > 0 && SystemClock.elapsedRealtime() - lastStopTime > refreshIntervalMs) {
                                    refreshSDKConfig()
                                    // The reset means a later start with no new stop does not
                                    // trigger another refresh.
                                    lastStopTime = -1
                                }
                            }
                            "ON_STOP" -> {
                                lastStopTime = SystemClock.elapsedRealtime()
                            }
                        }
                    }, Consumer { t ->
                        Azeroth2.getLogger().exception(t)
                    }
                )
        )
        isLifecycleObserving = true
    }

    /**
     * 监听配置变更
     * 获取配置在配置生效后通过监听获取最新的值
     * @param name 配置key
     */
    fun observeConfigValue(name: String): Observable<String> {
        // Emits only when an update event arrives, never the current value up front. Each emission
        // reads the latest value, which is "" if the key is missing.
        return EventBus2.observe(UpdateSDKConfigEvent::class.java)
            .map { getConfigValue(name) }
    }
}
