/*
 * Carries screen-detection settings that Gson reads from JSON, matching each property to the key
 * in its @SerializedName, while @JvmField turns every property into a plain public field that Java
 * code reads directly. Gson calls the class's no-arg constructor, so keys missing from the JSON
 * keep the initial values: false for flags, zero for numbers, and null for classExcept,
 * bundleConfigs and detectSpacingTime.
 */
package com.kwai.sdk.wsd.model

import app.framework.ScreenshotConfig
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.JvmField

/**
 * Pure data holder: the class has no methods, so each value matters only to the code that reads
 * the parsed object.
 */
class FrameworkConfig {


    //是否允许自动截屏
    @SerializedName("allowAutoShotDetect")
    @JvmField
    var allowAutoShotDetect:Boolean =false



    //自动截屏延时时间
    @SerializedName("autoShotDelayTime")
    @JvmField
    var autoShotDelayTime:Long =0

    //判断是否为全白的阈值
    @SerializedName("grayThreshold")
    @JvmField
    var grayThreshold:Int =0

    //是否检测加载超时情况发起截屏
    @SerializedName("loadTimeoutDetect")
    @JvmField
    var loadTimeoutDetect:Boolean =false


    //时间阈值
    @SerializedName("loadTimeout")
    @JvmField
    var loadTimeout:Long =0

    @SerializedName("enableFullScreenShot")
    @JvmField
    var enableFullScreenShot:Boolean =false


    //是否启用截屏操作
    @SerializedName("enableShotScreen")
    @JvmField
    var enableShotScreen:Boolean =false


    //minTimespan
    @SerializedName("minTimespan")
    @JvmField
    var minTimespan:Int =0

    //T1Timespan
    @SerializedName("t1Timespan")
    @JvmField
    var t1Timespan:Int =0

    //T3Timespan
    @SerializedName("t3Timespan")
    @JvmField
    var t3Timespan:Int =0

    //minSideLength
    @SerializedName("minSideLength")
    @JvmField
    var minSideLength:Int =0

    //maxLayerDetect
    @SerializedName("maxLayerDetect")
    @JvmField
    var maxLayerDetect:Int =0


    //classExcept
    @SerializedName("classExcept")
    @JvmField
    var classExcept:ArrayList<String> ?=null

    //bundleConfigs
    @SerializedName("bundleConfigs")
    @JvmField
    var bundleConfigs:HashMap<String,ScreenshotConfig> ?=null


    //cacheViewTimeSpan
    @SerializedName("cacheViewTimeSpan")
    @JvmField
    var cacheViewTimeSpan:Int =0

    // Spacing, in ms, before a batch of auto-shot views is detected; null when not sent.
    @SerializedName("detectSpacingTime")
    @JvmField
    var detectSpacingTime:Int? =null



}
