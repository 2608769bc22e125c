/*
 * Renders a configured template into an off-screen Bitmap for poster painting. loadPosterBitmap
 * blocks on a Single whose work, loadPoster, runs on the main thread. loadPoster splits the
 * template id, asks the factory for a manager and loads a view through it with a listener and a
 * callback. The listener caches the created view and sends it the initial data JSON. The
 * callback's render event then reports a size, and the view is measured inside a container, turned
 * into a bitmap after a short delay and emitted. The lateinit fields must be assigned before a
 * load, and release drops the cached state between loads.
 */
package poster

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import bitmaputil.PosterPainter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.model.TkConfig
import com.velbeno.utility.TextUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject
import resources.Layouts
import share2.ShareLog
import threadutil.MainThreadExecutor
import telvira.ElveLiaListener
import tkcore.PictureController
import tkcore.TelviRa
import tkcore.FendaTra
import tkcore.FendaTraFactory

class TkPosterLoader : PosterPainter {
    /**
     * Used only to inflate the poster container layout in the render callback.
     */
    lateinit var mContext: Context

    /**
     * Supplies the id in its "templateId|viewKey" form and the optional content sent as the data
     * field; it is read on every load.
     */
    lateinit var mTkPosterConfig: TkConfig

    /**
     * Held weakly; whatever it refers to at load time, possibly null, is what loadView receives.
     */
    lateinit var mActivityRef: WeakReference<Activity>

    /**
     * Asked for a new manager on each load, using the template id part.
     */
    lateinit var mFendaTraFactory: FendaTraFactory

    /**
     * Manager of the current load; both release and the next load destroy it before replacing or
     * dropping it.
     */
    private var fendaTra: FendaTra? = null

    /**
     * Kept from the last parsed id so the log and error messages built later in the async
     * callbacks can name it.
     */
    private var templateId: String? = null
    private var viewKey: String? = null

    //缓存 view 和 view data
    private var posterView: PictureController? = null
    /**
     * The field keeps a reference to the callback object handed to loadView until release clears
     * it.
     */
    private var callback: TelviRa? = null

    /**
     * Last failure caught by loadPosterBitmap; a later successful load does not reset it.
     */
    var error: Throwable? = null
        private set

    /**
     * Takes no arguments, so every lateinit field must be assigned by the caller before
     * loadPosterBitmap, or reading it throws.
     */
    constructor()

    /**
     * This destroys the manager and drops the cached view and callback. loadPoster sets
     * templateId, viewKey and fendaTra again on its next run.
     */
    fun release() {
        // When PatchProxy reports that it handled the call, the method returns at once; each
        // method and callback below opens with the same kind of check under its own index.
        if (PatchProxy.applyVoid(null, this, this::class.java, "9")) {
            return
        }

        fendaTra?.destroy()
        fendaTra = null
        callback = null
        posterView = null
        templateId = null
        viewKey = null
    }

    private fun buildDataJson(): String {
        val proxy = PatchProxy.apply(null, this, this::class.java, "12")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as String
        }

        // Builds an object with the parsed INIT_DATA_EVENT under "action" and the config content
        // under "data"; with no mTkContent, "data" is an empty object.
        val dataJson = JsonObject()
        val action = JsonParser().parse(INIT_DATA_EVENT)
        val data = mTkPosterConfig.mTkContent ?: JsonObject()

        // An exception while adding is only printed, and the partly filled object is still
        // returned as a string.
        try {
            dataJson.add(ACTION_KEY, action)
            dataJson.add(DATA_KEY, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return dataJson.toString()
    }

    fun loadPosterBitmap(): Bitmap? {
        val proxy = PatchProxy.apply(null, this, this::class.java, "10")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as Bitmap?
        }

        // Stays null on any failure; the cause goes to error instead.
        var bitmap: Bitmap? = null
        // The Single does nothing until blockingGet subscribes; subscribeOn then runs loadPoster
        // on the main thread, so the view work happens there.
        val result = Single.create<Bitmap> { emitter ->
            loadPoster(emitter)
        }.subscribeOn(AndroidSchedulers.mainThread())
        try {
            // blockingGet blocks the calling thread until the emitter signals, then returns the
            // bitmap or throws the emitted error.
            bitmap = result.blockingGet()
        } catch (e: Throwable) {
            error = e
        }
        return bitmap
    }

    private fun loadPoster(emitter: SingleEmitter<Bitmap>) {
        if (PatchProxy.applyVoidOneRefs(emitter, this, this::class.java, "11")) {
            return
        }

        // A null or empty id fails the load at once, without creating a manager.
        val viewId = mTkPosterConfig.mTkTemplateId
        if (viewId.isNullOrEmpty()) {
            emitter.onError(RuntimeException("getTkPosterView mTkTemplateId is null or empty"))
            ShareLog.logError(msg = "getTkPosterView mTkTemplateId is null or empty")
            return
        }
        // the configured id has the form "templateId|viewKey"
        val templateIdViewKeyArray = viewId.split("|").toTypedArray()
        // For "t1|k1" this gives templateId "t1" and viewKey "k1"; any parts after the second are
        // ignored.
        val mTkTemplateId = templateIdViewKeyArray[0]
        val mElveLiaKey = templateIdViewKeyArray[1]
        // Stored before the emptiness check, so later messages show whatever was parsed.
        templateId = mTkTemplateId
        viewKey = mElveLiaKey
        if (!TextUtils.isEmpty(mTkTemplateId) && !TextUtils.isEmpty(mElveLiaKey)) {
            // A new manager is created on each load. Any earlier one is destroyed before it is
            // replaced.
            fendaTra?.destroy()
            fendaTra = mFendaTraFactory.createManager(mTkTemplateId)
            if (fendaTra != null) {
                // This callback finishes the load. Only a render event that has a positive width
                // and height, no error text and an already cached view leads to a bitmap. Other
                // function names just return null and emit nothing.
                callback = object : TelviRa {
                    override fun onTkCall(functionName: String?, jsonObject: String?): Any? {
                        val proxy = PatchProxy.applyTwoRefs(functionName, jsonObject, this, this::class.java, "1")
                        if (proxy != PatchProxyResult::class.java) {
                            return proxy
                        }
                        when (functionName) {
                            RENDER_CALLBACK_EVENT -> if (jsonObject != null) {
                                var width = 0
                                var height = 0
                                var error: String? = null
                                // A missing key leaves width or height at 0, which fails the check
                                // below. A JSON error is logged and falls through to the same
                                // check with whatever values were read before it.
                                try {
                                    val json = JSONObject(jsonObject)
                                    if (json.has("width")) {
                                        width = json.getInt("width")
                                    }
                                    if (json.has("height")) {
                                        height = json.getInt("height")
                                    }
                                    if (json.has("error")) {
                                        error = json.getString("error")
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                    ShareLog.logError(
                                        msg = "getTkPosterView tk callback template id:$templateId view key:$viewKey json error",
                                        throwable = e
                                    )
                                }
                                // posterView is set in the listener's onSuccess; if the render
                                // event comes first, view is null and the load fails.
                                val view = posterView?.getView()

                                if (view != null && width > 0 && height > 0 && error.isNullOrEmpty()) {
                                    // Inflated without a parent; if its root is not a FrameLayout,
                                    // c is null, and the delayed step then emits the "bitmap is
                                    // null" error.
                                    val panerView =
                                        LayoutInflater.from(mContext).inflate(Layouts.tkPosterContainer, null)
                                    val c = panerView as? FrameLayout
                                    // Measured to exactly the reported size, e.g. 750 by 1334, so
                                    // measuredWidth and measuredHeight below return those numbers.
                                    c?.measure(
                                        View.MeasureSpec.makeMeasureSpec(
                                            width,
                                            View.MeasureSpec.EXACTLY
                                        ),
                                        View.MeasureSpec.makeMeasureSpec(
                                            height,
                                            View.MeasureSpec.EXACTLY
                                        )
                                    )
                                    (view.parent as? ViewGroup)?.removeView(view)
                                    // The line above detaches the view from any earlier parent
                                    // first, because ViewGroup.addView throws for a child that
                                    // already has one.
                                    c?.addView(view)

                                    // The bitmap is made 20 ms later on the main thread, after
                                    // this callback has returned, rather than inside it.
                                    MainThreadExecutor.postDelayed(object : Runnable {
                                        override fun run() {
                                            if (PatchProxy.applyVoid(null, this, this::class.java, "1")) return
                                            // Passes the container's measured size and ARGB_8888
                                            // to createViewBitmap.
                                            val bitmap =
                                                c?.let {
                                                    createViewBitmap(
                                                        it,
                                                        it.measuredWidth,
                                                        it.measuredHeight,
                                                        Bitmap.Config.ARGB_8888
                                                    )
                                                }
                                            if (bitmap != null) {
                                                emitter.onSuccess(bitmap)
                                            } else {
                                                val errPosterBitmap =
                                                    RuntimeException("getTkPosterView tk callback template id:$templateId view key:$viewKey error:$error bitmap is null")
                                                ShareLog.logError(
                                                    msg = "getTkPosterView tk callback template id:$templateId view key:$viewKey make tk view bitmap is null",
                                                    throwable = errPosterBitmap
                                                )
                                                emitter.onError(errPosterBitmap)
                                            }
                                        }
                                    }, 20)
                                } else {
                                    // Every failed condition ends here; the log records view
                                    // presence, width, height and error text so the cause can be
                                    // told apart.
                                    val errPosterBitmap =
                                        RuntimeException("getTkPosterView tk callback template id:$templateId view key:$viewKey error:$error")
                                    emitter.onError(errPosterBitmap)
                                    ShareLog.logError(
                                        msg = "getTkPosterView tk callback template id:$templateId view key:$viewKey make tk view bitmap error view is not null:${view != null} width:$width height:$height error:$error",
                                        throwable = errPosterBitmap
                                    )
                                }
                            }
                        }
                        return null
                    }
                }
                // Loads the view with the activity from the weak reference, the callback and the
                // view key; the listener either caches the view and sends it data or fails the
                // load.
                fendaTra!!.loadView(
                    mActivityRef.get(),
                    "",
                    callback,
                    mElveLiaKey,
                    object : ElveLiaListener {
                        override fun onSuccess(view: PictureController) {
                            if (PatchProxy.applyVoidOneRefs(
                                    view,
                                    this,
                                    this::class.java,
                                    "1"
                                )
                            ) {
                                return
                            }
                            try {
                                // Cached for the render callback, which reads it once the render
                                // event arrives.
                                posterView = view
                                posterView?.let {
                                    val data = buildDataJson()
                                    ShareLog.logInfo(
                                        msg = "getTkPosterView onViewCreated panneldata is $data"
                                    )
                                    // No bitmap is emitted here; only the callback's render event
                                    // emits one.
                                    it.setData(data)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ShareLog.logError(
                                    msg = "getTkPosterView onViewCreated error callback trycatch ",
                                    throwable = e
                                )
                                // Any exception while building or sending the data fails the load,
                                // wrapped with the original exception as its cause.
                                val errPosterBitmap =
                                    RuntimeException("getTkPosterView onViewCreated error callback trycatch:${e.message} ", e)
                                emitter.onError(errPosterBitmap)
                            }
                        }

                        override fun onError(errorCode: Int) {
                            // Unlike the other checks, this one first asks PatchProxy.isSupport
                            // before applyVoidOneRefs.
                            if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidOneRefs(
                                    errorCode,
                                    this,
                                    this::class.java,
                                    "2"
                                )
                            ) {
                                return
                            }
                            ShareLog.logError(
                                msg = "getTkPosterView onViewError callback errorCode:${errorCode}"
                            )
                            val errPosterBitmap =
                                RuntimeException("getTkPosterView onViewError callback errorCode:${errorCode}")
                            // The numeric error code becomes part of the emitted exception's
                            // message.
                            emitter.onError(errPosterBitmap)
                        }
                    }
                )
            } else {
                // A null manager from the factory fails the load, and no listener or callback is
                // registered.
                emitter.onError(RuntimeException("getTkPosterView template id:$templateId view key:$viewKey mFendaTra is null"))
                ShareLog.logError(
                    msg = "getTkPosterView template id:$templateId view key:$viewKey mFendaTra is null"
                )
            }
        } else {
            // Reached when either split part is empty, e.g. "t1|" splits into "t1" and an empty
            // view key.
            emitter.onError(RuntimeException("getTkPosterView mElveLiaKey is null or empty"))
            ShareLog.logError(msg = "getTkPosterView mElveLiaKey is null or empty")
        }
    }

    companion object {
        /**
         * Parsed by buildDataJson and sent as the action of the initial data.
         */
        const val INIT_DATA_EVENT = "zalnedex.poster.initData"
        /**
         * The only function name the render callback acts on.
         */
        const val RENDER_CALLBACK_EVENT = "zalnedex.poster.onRenderCallBack"
        /**
         * Top-level keys of the JSON that buildDataJson builds.
         */
        const val ACTION_KEY = "action"
        const val DATA_KEY = "data"
    }
}
