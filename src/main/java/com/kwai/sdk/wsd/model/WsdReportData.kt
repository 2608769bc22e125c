/*
 * Forms the base of every screenshot report: subclasses name their kind through getReportType, can
 * clear their own state in reset, and share the fields here. WsdReportDataSerializer writes these
 * fields out, with the common map spread into top-level keys. The WsdScene constants carry no
 * @SerializedName, so Gson writes a scene as its constant name, such as loadingTimeout.
 */
package com.kwai.sdk.wsd.model

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * 截屏上报基类
 */
abstract class WsdReportData{


    enum class WsdScene{

        //try catch 里面上报
        tryCatch,

        //loading Timeout 上报
        loadingTimeout,


        //自动截屏漏斗
        autoShotScreen,


        //页面节点树没有view
        noContentView,


        //other
        otherScene,

        //手动触发校验
        businessCheck,//白屏校验

        //强制白屏校验
        businessForceCheck

    }
    //截屏未成功
    enum class ShotCancelReason(val reason:Long){

        //overheat
        OVER_HEAT(0x01),

        //disk too low
        LOW_DISK(0x02),

        //memory too low
        LOW_MEMORY(0x04),

        // capture root view error
        CAPTURE_ROOT_DRAW_ERROR(0x08)
    }


    @SerializedName("tryCatchExceptionInfo")
    public var tryCatchExceptionInfo:String?=null


    @SerializedName("loadTimeout")
    public var loadTimeout:Long=0



    @SerializedName("autoShotDelayTime")
    public var autoShotDelayTime:Long=0


    //是否有效文本
    @SerializedName("hasValidText")
    public var hasValidText:Boolean=false


    //是否有效图片
    @SerializedName("hasValidImage")
    public var hasValidImage:Boolean=false


    //上报异常信息

    @SerializedName("businessException")
    public var businessException:String ?=null


    //公共值
    @SerializedName("common")
    public var common:HashMap<String,String> ?=null



    @SerializedName("enableShotScreen")
    public var enableShotScreen:Boolean ?=false



    @SerializedName("shotVerifyIsWhite")
    public var shotVerifyIsWhite:Boolean?=false



    @SerializedName("shotCost")
    public var shotCost:Long?=0


    /**
     * Each ShotCancelReason value is a single bit, so several causes fit in one Long: overheat
     * plus low memory gives 0x01 or 0x04 = 0x05.
     */
    @SerializedName("shotCancelReason")
    public var shotCancelReason:Long?=0



    @SerializedName("checkCost")
    public var checkCost:Long?=0

    // ShotCancelReason bits of the full-screen shot, as shotCancelReason holds those of the detection shot.
    @SerializedName("fullScreenCancelReason")
    public var fullScreenCancelReason:Long?=0




    /**
     * Starts as an empty string, so it is never null; the custom setter only assigns.
     */
    @SerializedName("viewsInfos")
    public var viewsInfos:String = ""
        set(value){
            field = value

        }

    @SerializedName("t2t3Completed")
    public var t2t3Completed:Boolean?=false



    //场景信息
    @SerializedName("wsdScene")
    public var wsdScene: WsdScene = WsdScene.otherScene
        set(value){
            field = value

        }


    //灰度值结果

    @SerializedName("detectGrayValue")
    public var detectGrayValue:Double?=0.0


    @SerializedName("fullShotCostTime")
    public var fullShotCostTime:Long = -1

    /**
     * Each subclass returns the string that labels its kind of report.
     */
    abstract fun getReportType():String


    /**
     * Does nothing here, and none of the fields above are touched by it; subclasses can override
     * it to clear their own fields.
     */
    open fun reset() {
    }


}
