/*
 * Reads typed or JSON configuration values with fallback defaults and registers per-key change
 * listeners.
 */
package kop.api

import com.google.gson.JsonElement
import com.kwai.kop.services.KopExpConfigChangeListener
import java.lang.reflect.Type

/**
 * 配置中心能力。
 */
interface ConfigStore {

    /**
     * typeOfT lets generic target types be described at runtime.
     */
    fun <T : Any> getConfig(key: String, typeOfT: Type, defaultValue: T?): T?

    fun getJsonConfig(key: String, defaultValue: JsonElement?): JsonElement?

    /**
     * 注册配置变化监听。key 为配置项 Key，change 为监听回调。
     */
    fun addConfigListener(key: String, change: KopExpConfigChangeListener)
}
