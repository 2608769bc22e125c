/*
 * Abstract source of named config values as string, double, boolean or JSON, each call taking a
 * caller default; the companion lazily creates one DefaultParameterFetcher that the incubator
 * builder falls back to.
 */
package com.kwai.soc.arch.misaren.core

import com.google.gson.JsonElement

abstract class ParameterFetcher {
    abstract fun getString(cfgName: String, defaultVal: String): String

    abstract fun getDouble(cfgName: String, defaultVal: Double): Double

    abstract fun getBoolean(cfgName: String, defaultVal: Boolean): Boolean

    abstract fun getJson(cfgName: String, defaultVal: JsonElement?): JsonElement?

    companion object {
        /**
         * 获取默认的ParameterFetcher
         *
         * 此属性会在首次调用时，初始化对应对象的实例
         */
        val DEFAULT: ParameterFetcher by lazy {
            DefaultParameterFetcher()
        }
    }
}
