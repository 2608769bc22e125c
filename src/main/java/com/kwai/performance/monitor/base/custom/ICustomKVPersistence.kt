/*
 * Declares the contract of a key-value store bound to a process id and a domain, together with the
 * callbacks and settings a store is built from. Config bundles the name sets, size limits, error
 * callbacks, preferences access and Gson source. The manager reads domainSet, errorHandler and
 * preferencesAccessor from it.
 */
package com.kwai.performance.monitor.base.custom

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * 按processUniqueId和domain区分的自定义key-value持久化。
 */
interface ICustomKVPersistence {
    /**
     * 区分进程的标识。
     */
    val processUniqueId: String

    val domain: String

    /** 返回该domain下当前保存的所有key-value。 */
    fun getAll(): Map<String, Any?>

    /**
     * 构建时传入的配置，包含各项限制及错误处理接口。
     */
    val config: Config

    /**
     * 内部存储异常处理接口。
     */
    interface ErrorHandler {
        /**
         * @param domain 异常发生时处理的domain名称
         * @param message 错误描述
         */
        fun onError(domain: String, message: String)

        fun onKeyTooLong(key: String)

        fun onValueTooLong(value: String)

        fun onTooManyKeys(domain: String)

        /**
         * The manager passes a domain name here, both for a blank domain and for a domain outside
         * domainSet.
         */
        fun onInvalidName(key: String)

        fun onDeleteFailure(key: String)

        fun onSerializeFailure(key: String)
    }

    /**
     * 提供Gson对象。
     */
    interface GsonProvider {
        fun getGson(): Gson
    }

    /**
     * SharedPreferences 访问器。
     */
    interface PreferencesAccessor {
        /**
         * The manager calls this with a store key of the form "__id__domain__" and later passes
         * the same name to remove.
         */
        fun get(name: String): SharedPreferences
        /**
         * The manager keeps the string set of all registered store keys in these preferences.
         */
        fun getDefaultPreferences(): SharedPreferences
        fun remove(name: String)
    }

    /**
     * 构建CustomKVPersistence时需要的配置。
     */
    data class Config(
        val domainSet: Set<String>,
        val ftSet: Set<String>,
        val maxKeyCountPerFT: Int,
        val maxKeyLength: Int,
        val maxValueLength: Int,
        val errorHandler: ErrorHandler?,
        val preferencesAccessor: PreferencesAccessor,
        val gsonProvider: GsonProvider,
    ) {
        /**
         * 配置项的合法性检查：domainSet和ftSet中不能有空白的名称。
         */
        val isValid: Boolean by lazy {
            // Computed once per Config instance, on first access; empty sets count as valid.
            domainSet.all { it.isNotBlank() } && ftSet.all { it.isNotBlank() }
        }
    }
}
