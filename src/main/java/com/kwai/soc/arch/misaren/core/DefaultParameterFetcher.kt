/*
 * ParameterFetcher that ignores every config name and hands back the caller's default;
 * ParameterFetcher.DEFAULT creates it.
 */
package com.kwai.soc.arch.misaren.core

import com.google.gson.JsonElement

internal class DefaultParameterFetcher : ParameterFetcher() {
    override fun getString(cfgName: String, defaultVal: String): String {
        return defaultVal
    }

    override fun getDouble(cfgName: String, defaultVal: Double): Double {
        return defaultVal
    }

    override fun getBoolean(cfgName: String, defaultVal: Boolean): Boolean {
        return defaultVal
    }

    /**
     * A null default comes back as null.
     */
    override fun getJson(cfgName: String, defaultVal: JsonElement?): JsonElement? {
        return defaultVal
    }
}
