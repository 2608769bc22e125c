/*
 * A fluent builder that gathers share settings and produces a ShareConfiguration. TBuilder is the
 * concrete builder's own type, so each chained withX call returns that subclass and
 * subclass-specific setters stay reachable. Each withX stores one value and returns this. build()
 * passes the stored fields by position into ShareConfiguration, with resourceTag, initResponse and
 * anyResponse fixed to null and panelStyle fixed to "unknown".
 */
package share3

import android.app.Activity
import com.google.gson.JsonObject
import com.kwai.sharelib.jsshare.StartShareParam
import com.kwai.sharelib.model.PainterModel
import io.reactivex.Single
import share.poster.PosterRenderer

/**
 * The cast of this to TBuilder is unchecked, so it only holds when each subclass names itself as
 * TBuilder.
 */
@Suppress("UNCHECKED_CAST")
open class ShareConfigurationBuilder<TBuilder : ShareConfigurationBuilder<TBuilder>>(
    protected val currentActivity: Activity, protected val subBiz: String, protected val subjectId: String,
    var operationController: SharePanelView?
) {
    internal var dataMiddleware: ShareDataMiddleware? = null

    internal var resultConsumer: ShareConfigListener? = null

    internal var interceptor: ((conf: ShareConfiguration, platform: String, shareType: Int) -> Boolean)? = null

    /**
     * Becomes shareResourceType in the built configuration.
     */
    internal var resourceType: String? = null
    /**
     * These protected fields have no setter in this class; only subclasses can fill them before
     * build().
     */
    protected var shareMethod: String? = null
    protected var shareType: String? = null
    protected var shareMode: String? = null
    protected var shareContent: String? = null

    protected var anyExtTokenStoreParams: JsonObject? = null
    /**
     * Readable by anyone but written only through withExtRecoParams or a subclass.
     */
    var extRecoParams: JsonObject? = null
        protected set

    protected var initExtTokenStoreParams: JsonObject? = null

    var initExtTransientParams: JsonObject? = null
        protected set

    protected var anyExtTransientParams: JsonObject? = null

    protected var initExtPosterParams: JsonObject? = null
    protected var initExtPainterParams: JsonObject? = null
    protected var anyExtPainterParams: JsonObject? = null

    protected var miniProgramDebug = false
    protected var qqMiniProgramDebug = false
    protected var bitmapHandler: ShareImageProcessor? = null
    protected var theme: String? = null

    /**
     * Becomes currentPainterModel in the built configuration.
     */
    internal var painterModel: PainterModel? = null

    internal var jsShareParam: StartShareParam.JsShareParam? = null

    internal var progressHandler: ShareTimeoutPolicy? = null
    internal var imageHandler: PosterRenderer? = null

    val bitmapHandlers: HashMap<String, ShareImageProcessor> = HashMap()

    /**
     * The default already emits true, so a builder that never sets this produces a configuration
     * whose preparation step succeeds at once.
     */
    var startSharePrepare: Single<Boolean> = Single.just(true)


    /**
     * Each call makes a new configuration from the builder's current state, and all of them share
     * the builder's JsonObject and handler references. The argument order must match
     * ShareConfiguration's first constructor exactly.
     */
    open fun build() : ShareConfiguration {
        return ShareConfiguration(
            miniProgramDebug, qqMiniProgramDebug,
            null,
            currentActivity, subBiz, subjectId,
            shareMethod, shareType, shareMode,
            shareContent, null, null, anyExtTokenStoreParams, extRecoParams, initExtTokenStoreParams, initExtTransientParams,
            anyExtTransientParams, initExtPosterParams, initExtPainterParams,
            anyExtPainterParams, resourceType,
            theme, painterModel, "unknown",
            resultConsumer, bitmapHandler, progressHandler, imageHandler,
            dataMiddleware, operationController,
            interceptor,
            startSharePrepare,
            jsShareParam
        )
    }

    fun withExtRecoParams(param: JsonObject): TBuilder {
        extRecoParams = param
        return this as TBuilder
    }

    fun withInitExtTransientParams(param: JsonObject): TBuilder {
        initExtTransientParams = param
        return this as TBuilder
    }

    /**
     * set global bitmap handler
     * @param hdl
     * @return
     */
    fun withBitmapHandler(
        hdl: ShareImageProcessor): TBuilder {
        // Stored as the single handler passed into the configuration.
        this.bitmapHandler = hdl
        return this as TBuilder
    }

    fun withResultConsumer(consumer: ShareConfigListener): TBuilder {
        resultConsumer = consumer
        return this as TBuilder
    }

    fun withJsShareParam(param: StartShareParam.JsShareParam): TBuilder {
        jsShareParam = param
        return this as TBuilder
    }

    fun withDataMiddleware(midWare: ShareDataMiddleware): TBuilder {
        dataMiddleware = midWare
        return this as TBuilder
    }

    /**
     * global config
     * @param progressHdl
     * @return
     */
    fun withProgressHandler(progressHdl: ShareTimeoutPolicy): TBuilder {
        progressHandler = progressHdl
        return this as TBuilder
    }

    fun withResourceType(resTyp: String): TBuilder {
        this.resourceType = resTyp
        return this as TBuilder
    }

    fun withShareContent(shareContent: String): TBuilder {
        this.shareContent = shareContent
        return this as TBuilder
    }

    /**
     * 开启全局主题皮肤切换
     * @param theme 主题名
     * @return
     */
    fun withTheme(theme: String): TBuilder {
        this.theme = theme
        return this as TBuilder
    }
}
