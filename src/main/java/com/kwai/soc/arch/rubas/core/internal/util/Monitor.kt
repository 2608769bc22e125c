/*
 * Gates SDK stat events and writes them as JSON strings. `init` must run first: it captures the
 * logger and sets the two sampling flags, either forced on by the lazy debug check or read from
 * the parameter fetcher. Until then both flags are false and the logger is null, so `launchAction`
 * and `runtimeFatal` return without output.
 */
package com.kwai.soc.arch.rubas.core.internal.util

import android.util.Log
import com.google.gson.JsonObject
import com.kwai.soc.arch.rubas.base.util.LogUtil
import com.kwai.soc.arch.rubas.core.Logger
import misaren.ToastHelper

internal object Monitor {
    private const val TAG = "Monitor"

    private var logger: Logger? = null
    private var launchSamplingEnabled: Boolean = false
    private var runtimeFatalSamplingEnabled: Boolean = false
    /**
     * Lazy, so the debug check runs once; debug builds or the "misaren.sdk.stat" DEBUG log tag turn
     * both samplings on.
     */
    private val forceEnable = lazy {
        LogUtil.settings.isDebug() ||
                Log.isLoggable("misaren.sdk.stat", Log.DEBUG)
    }

    fun init(incubator: ToastHelper) {
        // Once a non-null logger is stored, later calls change nothing; if `incubator.logger()`
        // returns null, a later call runs the setup again.
        if (logger != null) {
            return
        }
        logger = incubator.logger()
        if (isForceEnabled()) {
            launchSamplingEnabled = true
            runtimeFatalSamplingEnabled = true
        } else {
            // Each key is read with false as its fallback value.
            val pf = incubator.parameterFetcher()
            launchSamplingEnabled =
                pf.getBoolean("misaren_sdk_stat_sampling_for_launch_action", false)
            runtimeFatalSamplingEnabled =
                pf.getBoolean("misaren_sdk_stat_sampling_for_runtime_fatal", false)
        }
    }

    fun isForceEnabled(): Boolean {
        return forceEnable.value
    }

    fun launchAction(value: String, extra: Map<String, Long>? = null) {
        if (!launchSamplingEnabled) {
            return
        }
        logger?.let { currentLogger ->
            val json = JsonObject().apply {
                addProperty("type", "launch_action")
                addProperty("value", value)
                // Extra entries are added after type and value, so an extra key named "type" or
                // "value" replaces those fields.
                extra?.forEach {
                    addProperty(it.key, it.value)
                }
            }.toString()
            // Both event kinds go out with the same arguments 13 and "misaren_sdk_stat"; only the
            // JSON "type" field tells them apart.
            currentLogger.log(13, "misaren_sdk_stat", json)
            LogUtil.log(TAG) { "key[misaren_sdk_stat] ->>> $json" }
        }
    }

    fun runtimeFatal(value: String, payload: String? = null) {
        if (!runtimeFatalSamplingEnabled) {
            return
        }
        logger?.let { currentLogger ->
            val json = JsonObject().apply {
                addProperty("type", "runtime_fatal")
                addProperty("value", value)
                // A null payload leaves the field out instead of writing a JSON null.
                payload?.let {
                    addProperty("payload", it)
                }
            }.toString()
            currentLogger.log(13, "misaren_sdk_stat", json)
            LogUtil.log(TAG) { "key[misaren_sdk_stat] ->>> $json" }
        }
    }
}
