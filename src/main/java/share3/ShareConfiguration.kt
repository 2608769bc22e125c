/*
 * Holds every setting of one share session: the host activity, business and subject ids, share
 * method, type and mode, the JSON parameter bundles for the init and any stages, and the handlers
 * and callbacks the session calls. The first constructor copies each argument into a property. The
 * second takes another ShareConfiguration and passes that object's current property values back
 * into the first, so copies share the same object references. Fields outside the constructor, such
 * as prepared, shareSource and channelName, start fresh in each instance. toString renders a log
 * line that cannot throw.
 */
package share3

import android.app.Activity
import com.google.gson.JsonObject
import com.kwai.sharelib.jsshare.StartShareParam
import com.kwai.sharelib.log.KsSharePerformanceStat
import com.kwai.sharelib.model.PainterModel
import com.kwai.sharelib.model.ShareAnyResponse
import com.kwai.sharelib.model.ShareInitResponse
import io.reactivex.Single
import share.poster.PosterRenderer
import share.report.ExtReportParams

/**
 * Stable configuration for ks share session
 */
open class ShareConfiguration {
    /**
     * Callers pass these arguments by position (the builder and the copy constructor both do), and
     * several neighbours share a type, for example the eight JsonObject? bundles. A swapped pair
     * still compiles and silently moves data. Defaults apply only when a caller omits an argument:
     * resourceTag and both responses are null, panelStyle is "unknown", and startSharePrepare is
     * Single.just(true).
     */
    constructor(
        miniProgramDebug: Boolean,
        qqMiniProgramDebug: Boolean,
        resourceTag : String? = null,
        currentActivity: Activity,
        subBiz: String,
        subjectId: String,
        shareMethod: String?,
        shareType: String?,
        shareMode: String?,
        shareContent: String?,
        initResponse: ShareInitResponse? = null,
        anyResponse: ShareAnyResponse? = null,
        anyExtTokenStoreParams: JsonObject?,
        extRecoParams: JsonObject?,
        initExtTokenStoreParams: JsonObject?,
        initExtTransientParams: JsonObject?,
        anyExtTransientParams: JsonObject?,
        initExtPosterParams: JsonObject?,
        initExtPainterParams: JsonObject?,
        anyExtPainterParams: JsonObject?,
        shareResourceType: String?,
        theme: String?,
        currentPainterModel: PainterModel?,

        panelStyle: String = "unknown",

        resultConsumer: ShareConfigListener? = null,
        bitmapHandler: ShareImageProcessor?,
        progressHandler: ShareTimeoutPolicy?,
        imageHandler: PosterRenderer?,
        dataMiddleware: ShareDataMiddleware?,
        operationController: SharePanelView?,
        interceptor: ((conf: ShareConfiguration, platform: String, shareType: Int) -> Boolean)? = null,
        startSharePrepare: Single<Boolean> = Single.just(true),

        jsShareParam: StartShareParam.JsShareParam?,
    ) {
        this.resourceTag = resourceTag

        this.currentActivity = currentActivity
        this.subBiz = subBiz
        this.subjectId = subjectId
        this.shareMethod = shareMethod
        this.shareType = shareType
        this.shareMode = shareMode

        this.shareContent = shareContent
        this.initResponse = initResponse
        this.anyResponse = anyResponse
        this.anyExtTokenStoreParams = anyExtTokenStoreParams
        this.extRecoParams = extRecoParams
        this.initExtTokenStoreParams = initExtTokenStoreParams
        this.initExtTransientParams = initExtTransientParams
        this.anyExtTransientParams = anyExtTransientParams
        // initExtPosterParams, anyExtPainterParams and currentPainterModel also carry "= null"
        // initializers. Kotlin runs property initializers before this constructor body, so these
        // assignments overwrite them.
        this.initExtPosterParams = initExtPosterParams
        this.initExtPainterParams = initExtPainterParams
        this.anyExtPainterParams = anyExtPainterParams

        this.miniProgramDebug = miniProgramDebug
        this.qqMiniProgramDebug = qqMiniProgramDebug

        this.progressHandler= progressHandler
        this.imageHandler = imageHandler
        this.bitmapHandler = bitmapHandler
        this.resultConsumer = resultConsumer

        this.dataMiddleware = dataMiddleware
        this.interceptor = interceptor
        this.startSharePrepare = startSharePrepare

        this.operationController = operationController
        this.shareResourceType = shareResourceType
        this.theme = theme
        this.currentPainterModel = currentPainterModel
        this.panelStyle = panelStyle

        this.jsShareParam = jsShareParam
    }


    /**
     * Kept as a strong reference for as long as this configuration object is reachable.
     */
    val currentActivity: Activity

    val resourceTag: String?

    var operationCallback: ShareActionUrl? = null
    /**
     * Not a constructor argument, so every instance, copies included, begins with false.
     */
    var prepared = false

    val subBiz: String
    val subjectId: String

    /**
     * These three are open and assigned in the constructor through their setters, so a subclass
     * that overrides them receives the constructor values through its override.
     */
    open var shareMethod: String? = null
    open var shareType: String? = null
    open var shareMode: String? = null

    /**
     * Mutable after construction; the builder's build() always passes null here, and the copy
     * constructor carries over whatever the source holds at copy time.
     */
    var initResponse: ShareInitResponse? = null


    var anyResponse: ShareAnyResponse? = null


    val shareContent: String?


    val anyExtTokenStoreParams: JsonObject?
    val extRecoParams: JsonObject?


    val initExtTokenStoreParams: JsonObject?

    val initExtTransientParams: JsonObject?

    val anyExtTransientParams: JsonObject?


    lateinit var ksSharePerformanceStat: KsSharePerformanceStat

    val theme: String?


    /**
     * 是否开启小程序分享debug
     */
    val miniProgramDebug: Boolean
    val qqMiniProgramDebug: Boolean

    /**
     * 自定义图片分享
     */
    val bitmapHandler: ShareImageProcessor?

    /**
     * 处理长时间分享
     */
    val progressHandler: ShareTimeoutPolicy?


    val imageHandler: PosterRenderer?

    val dataMiddleware: ShareDataMiddleware?

    var operationController: SharePanelView?


    var interceptor: ((conf: ShareConfiguration, platform: String, shareType: Int) -> Boolean)?
    val startSharePrepare: Single<Boolean>

    /**
     * Filled from the builder's resourceType field.
     */
    val shareResourceType: String?

    var initExtPosterParams: JsonObject? = null

    var initExtPainterParams: JsonObject?
    var anyExtPainterParams: JsonObject? = null


    var currentPainterModel: PainterModel? = null

    /**
     * Reassignable after construction; the copy constructor reads the current value, not the one
     * first passed in.
     */
    var panelStyle: String



    var resultConsumer: ShareConfigListener?


    val jsShareParam: StartShareParam.JsShareParam?

    var shareSource: String? = null
    /**
     * shareSource and channelName are not copied by the copy constructor.
     */
    var channelName: String? = null


    /**
     * Each instance creates its own ExtReportParams; a copy gets a new one, not the source's.
     */
    val extraConfig = ExtReportParams()


    /**
     * Handler fields are printed by class name only, so their own toString is never called; the
     * activity uses its simple name. resourceTag, shareType and both responses are not printed.
     */
    override fun toString(): String {
        return try {
            "KsShareConfigurationBuilder(" +
                    "mCurrentActivity=" + currentActivity.javaClass.simpleName +
                    ", mSubBiz='" + subBiz + '\'' +
                    ", mSubjectId='" + subjectId + '\'' +
                    ", mKsShareOperationController=" + (if (operationController != null) operationController!!.javaClass.canonicalName else null) +
                    ", mKsShareDataMiddleWare=" + (if (dataMiddleware != null) dataMiddleware!!.javaClass.canonicalName else null) +
                    ", mShareResourceType=" + shareResourceType +
                    ", mShareMethod=" + shareMethod +
                    ", mShareMode=" + shareMode +
                    ", mShareContent=" + shareContent +
                    ", mAnyExtTokenStoreParam=" + anyExtTokenStoreParams +
                    ", mExtRecoParams=" + extRecoParams +
                    ", mInitExtTokenStoreParams=" + initExtTokenStoreParams +
                    ", mInitExtTransientParams=" + initExtTransientParams +
                    ", mAnyExtTransientParams=" + anyExtTransientParams +
                    ", mInitExtPosterParams=" + initExtPosterParams +
                    ", mInitExtPainterParams=" + initExtPainterParams +
                    ", mAnyExtPainterParams=" + anyExtPainterParams +
                    ", mIsMiniProgramDebug=" + miniProgramDebug +
                    ", mIsQqMiniProgramDebug=" + qqMiniProgramDebug +
                    ", mBitmapHandler=" + (if (bitmapHandler != null) bitmapHandler!!.javaClass.canonicalName else null) +
                    ", mTheme=" + theme +
                    ", mCurrentPainterModel=" + currentPainterModel +
                    ", panelStyle=" + panelStyle +
                    ", mJsShareParam=" + jsShareParam + ')'
        } catch (e: Exception) {
            // Any exception while building the string is logged and replaced by a short message,
            // so calling toString from logging never throws.
            e.printStackTrace()
            "error occasion when try to print KsShareConfiguration:" + e.message
        }
    }

    /**
     * Reads each property of the given configuration at call time, so later changes to vars on the
     * source, such as interceptor, operationController or resultConsumer, are picked up. Objects
     * pass by reference, so both configurations share the same JsonObject instances and handlers.
     * operationCallback, prepared, shareSource, channelName, ksSharePerformanceStat and
     * extraConfig are not carried over.
     */
    constructor(builder: ShareConfiguration) : this(
        builder.miniProgramDebug,
        builder.qqMiniProgramDebug,
        builder.resourceTag,

        builder.currentActivity,
        builder.subBiz,
        builder.subjectId,
        builder.shareMethod,
        builder.shareType,
        builder.shareMode,
        builder.shareContent,

        builder.initResponse,
        builder.anyResponse,
        builder.anyExtTokenStoreParams, builder.extRecoParams, builder.initExtTokenStoreParams,
        builder.initExtTransientParams,
        builder.anyExtTransientParams, builder.initExtPosterParams, builder.initExtPainterParams,
        builder.anyExtPainterParams, builder.shareResourceType, builder.theme,
        builder.currentPainterModel,

        builder.panelStyle,
        builder.resultConsumer, builder.bitmapHandler,  builder.progressHandler,
        builder.imageHandler, builder.dataMiddleware,
        builder.operationController,
        builder.interceptor,
        builder.startSharePrepare,

        builder.jsShareParam,
    )
}
