/*
 * Builds the data a page component receives, in three forms: a JSON string with its position and
 * common data, a Kotlin map, and a Gson JsonObject. The map and JsonObject paths both copy the
 * component's field data and attach a "localProps" entry. That entry holds the component's
 * position, instance id, cache and relation flags and page hash code, any local props from the
 * page's data source, and the common data. Parse failures are logged through SuperBowlLog instead
 * of thrown.
 */
package com.kuaishou.bowl.core.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.bowl.data.center.data.model.page.PageDyComponentInfo
import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentDataInfo
import java.util.HashMap
import json.forEach
import app.bowl.log.LogFormatter
import app.bowl.log.SuperBowlLog
import app.util5.MapUtils
import live.watch.PageConfig
import serialization.JsonUtils
import app.bowl.util.LiveWatchUtils

fun buildComponentCommonJson(
    componentDataInfo: PageDyComponentInfo,
    component: Component
): String {
    // Any exception while reading commonData is logged, and the function falls through to the
    // empty-string return.
    try {
        if (componentDataInfo.commonData != null) {
            val json = JsonObject()
            val commonData = componentDataInfo.commonData.asJsonObject
            json.addProperty("index", component.getAdapterPosition())
            json.add("commonData", commonData)
            return json.toString()
        }
    } catch (e: Exception) {
        SuperBowlLog.errorWithData(
            LogFormatter.formatMessage(
                LiveWatchUtils.resolveName(component.pageHashCode),
                "Component updateWidget json parse error"
            ),
            MapUtils.toMap(arrayOf(), arrayOf())
        )
    }
    // Returned both when commonData is null and when parsing fails.
    return ""
}

fun getDataMap(
    componentDataInfo: PageDyComponentInfo,
    component: Component
): Map<String, Any>? {
    // Stays null if the field data fails to parse, so no localProps are attached and null is
    // returned.
    var componentMap: MutableMap<String, Any>? = null
    val fieldInfo: PageComponentDataInfo.Field? = componentDataInfo.filedData
    val data: JsonElement? = fieldInfo?.data
    if (data != null) {
        var commonDataMap: MutableMap<String, Any>? = null
        // One try covers both parses: if field data parses but commonData throws, componentMap is
        // kept and commonDataMap stays null.
        try {
            componentMap = JsonUtils.fromJson(
                data.toString(),
                MutableMap::class.java
            ) as MutableMap<String, Any>?
            if (componentDataInfo.commonData != null) {
                commonDataMap = JsonUtils.fromJson(
                    componentDataInfo.commonData.toString(),
                    MutableMap::class.java
                ) as MutableMap<String, Any>?
            }
        } catch (e: Exception) {
            SuperBowlLog.errorWithData(
                LogFormatter.formatMessage(
                    LiveWatchUtils.resolveName(component.pageHashCode),
                    "getDataMap parse error"
                ),
                MapUtils.toMap(
                    arrayOf(),
                    arrayOf()
                )
            )
        }
        val bizType: PageConfig? = PageConfig.getBizType(component.pageHashCode)
        val localProps: MutableMap<String, Any?> = HashMap()
        localProps["index"] = component.getAdapterPosition()
        localProps["instanceId"] = component.getInstanceId()
        localProps["componentInstanceIdKey"] = component.componentInstanceIdKey
        localProps["isFromCache"] = component.isFromCache
        localProps["isRelate"] = component.isRelated
        localProps["section"] = 0
        localProps["containerToken"] = component.pageHashCode
        if (bizType != null) {
            val dataSource = bizType.dataSource
            if (dataSource != null) {
                val props: Map<String, Any>? = dataSource.getLocalProps()
                if (props != null) {
                        // Data-source props are merged after the component's own entries, so a
                        // same-named key such as "index" from the data source wins here.
                        localProps.putAll(props)
                }
            }
        }
        // Added last, so it replaces any "commonData" key the data source supplied.
        commonDataMap?.let {
            localProps.put("commonData",it)
        }
        componentMap?.put("localProps", localProps)
        return componentMap
    }
    // Reached only when filedData or its data is null; the error is recorded and null is returned.
    component.addError("fileData is null", null, null)
    return componentMap
}

fun getComponentDataJson(
    componentDataInfo: PageDyComponentInfo,
    component: Component,
    ignoreCommonData: Boolean
): String {
    val json: JsonObject? = buildComponentJsonObject(componentDataInfo,component,ignoreCommonData)
    return json?.toString() ?: ""
}

fun buildComponentJsonObject(
    componentDataInfo: PageDyComponentInfo,
    component: Component,
    ignoreCommonData: Boolean
): JsonObject? {
    val componentJson = JsonObject()

    // Despite its name, this value holds the common data object, or null on failure.
    val localProps: JsonObject? = try {
        val fieldInfo: PageComponentDataInfo.Field = componentDataInfo.filedData
        val data: JsonElement = fieldInfo.data
        // Copies each top-level field entry into the result. If the data is not an object,
        // asJsonObject throws, and the catch leaves whatever was copied so far.
        data.asJsonObject?.forEach { key,value ->
            componentJson.add(key,value)
        }
        // Null when ignoreCommonData is true or commonData is absent.
        componentDataInfo.commonData?.takeIf { !ignoreCommonData }?.asJsonObject
    } catch (e: Exception) {
        SuperBowlLog.errorWithData(
            LogFormatter.formatMessage(
                LiveWatchUtils.resolveName(component.pageHashCode),
                "Component updateWidget json parse error"
            ),
            MapUtils.toMap(
                arrayOf(),
                arrayOf()
            )
        )
        null
    }
    val bizType: PageConfig? = PageConfig.getBizType(component.pageHashCode)
    val json = if (bizType?.dataSource != null) {
        try {
            val mMap: Map<String, Any?>? = bizType.dataSource.getLocalProps()
            // A null map becomes JsonNull, whose asJsonObject throws, so the catch falls back to
            // an empty object.
            JsonUtils.getGson().toJsonTree(mMap).asJsonObject
        } catch (e: Exception) {
            SuperBowlLog.error(e.message)
            JsonObject()
        }
    } else {
        JsonObject()
    }
    // Component entries are added after the data-source props and overwrite same-named keys, the
    // opposite precedence from getDataMap.
    json?.addProperty("index", component.getAdapterPosition())
    json?.addProperty("instanceId", component.getInstanceId())
    json?.addProperty("isFromCache", component.isFromCache)
    json?.addProperty("section", 0)
    json?.addProperty("isRelate", component.isRelated)
    json?.addProperty("containerToken", component.pageHashCode)
    if (localProps != null) {
        json?.add("commonData", localProps)
    }
    // Always returns a non-null object; the "localProps" key replaces any same-named key copied
    // from the field data.
    return componentJson.apply {
        add("localProps", json)
    }
}
