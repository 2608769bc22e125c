/*
 * Reads window view roots through reflection and turns them into diagnostic dumps, contexts,
 * activity lists and state flags. prepareReflection must run first: it fills the shared Field,
 * Class and WindowManagerGlobal slots that getDecorView, isTouching, isTraversaling,
 * findViewRootParent and getTopViewRoots read, and until then those return null, false or fail. A
 * typical path is getTopViewRoots, then getViewRoots or getActivities to trim the list, then
 * dumpViewRoot, which walks the decor view tree recursively through dumpView into nested JSON
 * capped by MAX_VIEW_COUNT. Time text comes from formatTime, which reuses one shared Date and
 * SimpleDateFormat. Every method other than the private hasPackageId first offers the call to
 * PatchProxy and returns that value instead when it is not the PatchProxyResult class marker.
 */
package app.veltaria

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Process
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import app.perf.monitor.Logger2
import com.kwai.performance.stability.crash.monitor.util.ReflectUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import util.ClockUtil
import org.json.JSONArray
import org.json.JSONObject
import java.io.PrintWriter
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

object ViewRootInspector {

    /**
     * View.AttachInfo.mHandlingPointerEvent, set by prepareReflection and read by isTouching; null
     * until prepared or when its lookup failed.
     */
    @JvmField
    var handlingPointerEventField: Field? = null
    @JvmField
    var attachInfoField: Field? = null
    /**
     * ViewRootImpl.mIsInTraversal, read by isTraversaling.
     */
    @JvmField
    var traversalField: Field? = null
    /**
     * ViewRootImpl.mView, read by getDecorView to reach the root view of a window.
     */
    @JvmField
    var decorViewField: Field? = null
    /**
     * Singleton returned by the static getInstance call in prepareReflection; getTopViewRoots
     * reads its mRoots list.
     */
    @JvmField
    var windowManagerGlobal: Any? = null

    /**
     * Uses the identity hash, so two views whose classes override hashCode still get distinct
     * labels; an identity hash of 255 gives "ff".
     */
    fun getHashCodeHex(o: Any): String {
        val patch =
            PatchProxy.applyOneRefs(o, this, ViewRootInspector::class.java, "21")
        if (patch !== PatchProxyResult::class.java) {
            return patch as String
        }
        return Integer.toHexString(System.identityHashCode(o))
    }

    /**
     * One call dumps one view and recurses into its children, and the shared counter is
     * incremented once per visited view. Before each child the counter is checked against
     * MAX_VIEW_COUNT, so a walk stops adding children once 3001 views are counted. Focused
     * children that are detached from the window are added to viewFocusNull when it is non-null;
     * passing null skips that collection.
     */
    fun dumpView(viewFocusNull: MutableList<View>?, view: View, counter: AtomicInteger): JSONObject {
        val patch =
            PatchProxy.applyThreeRefs(viewFocusNull, view, counter, this, ViewRootInspector::class.java, "20")
        if (patch !== PatchProxyResult::class.java) {
            return patch as JSONObject
        }

        counter.incrementAndGet()
        val viewLog = JSONObject()
        val clazz = view::class.java
        val classNameHex = "${clazz.name}@${getHashCodeHex(view)}"
        viewLog.put("cla", classNameHex)
        // getViewIdName returns an empty string for NO_ID or ids it cannot resolve, and in that
        // case no "id" key is written.
        val viewId = getViewIdName(view.id, view.resources)
        if (viewId.isNotEmpty()) {
            viewLog.put("id", viewId)
        }
        viewLog.put("rect", "l-${view.left} t-${view.top} r-${view.right} b-${view.bottom}")


        if (view is ViewGroup) {
            view.focusedChild?.also {
                // isAttachedToWindow needs API 19, so on older releases no detached focused child
                // is collected, though "focused" is still written.
                if (Build.VERSION.SDK_INT >= 19 && !it.isAttachedToWindow) {
                    viewFocusNull?.add(it)
                }
                viewLog.put("focused", "${it::class.java.name}@${getHashCodeHex(it)}")
            }
        }

        viewLog.put(
                "rect", "l-${view.left} " + "t-${view.top} " + "r-${view.right} " + "b-${view.bottom}"
        )

        // Encodes visibility as 'V', 'I' or 'G', and "." for any other value.
        viewLog.put(
                "visibility", when (view.visibility) {
            View.VISIBLE -> 'V'
            View.INVISIBLE -> 'I'
            View.GONE -> 'G'
            else -> "."
        }
        )

        // putBitmapInfo writes an entry only for a BitmapDrawable that is recycled or larger than
        // BITMAP_SIZE_LIMIT, so most images add nothing.
        if (view is ImageView) {
            putBitmapInfo("img", view.drawable, viewLog)

        }

        if (view is TextView) {
            viewLog.put("text", view.text)
        }

        putBitmapInfo("bg", view.background, viewLog)


        // Every ViewGroup gets a "children" array, empty when it has no children or when the count
        // limit was already reached.
        if (view is ViewGroup) {
            val array = JSONArray()
            viewLog.put("children", array)
            val childCount = view.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    if (counter.get() > MAX_VIEW_COUNT) {
                        break
                    }
                    // Null children are skipped without being counted.
                    val child = view.getChildAt(i) ?: continue
                    array.put(dumpView(viewFocusNull, child, counter))
                }

            }
        }
        return viewLog
    }

    /**
     * Only BitmapDrawable is inspected, and the recycled flag takes precedence over the size
     * check. Sizes use integer division before formatting: 25,000,000 bytes / 1,048,576 = 23,
     * shown as "23.0MB".
     */
    private fun putBitmapInfo(
            name: String, drawable: Drawable?, viewLog: JSONObject
    ) {
        if (PatchProxy.applyVoidThreeRefs(name, drawable, viewLog, this, ViewRootInspector::class.java, "22")) {
            return
        }

        var add = false
        if (drawable is BitmapDrawable) {
            val objJson = JSONObject()
            var bitmap = drawable.bitmap
            if (bitmap.isRecycled) {
                objJson.put("recycled", 1)
                add = true
            } else if (bitmap.byteCount > BITMAP_SIZE_LIMIT) {
                objJson.put(
                        "bitmapBigSize", "${megabyteFormat.format(bitmap.byteCount / MEGABYTE)}MB"
                )
                add = true
            }
            if (add) {
                viewLog.put(name, objJson)
            }
        }
    }

    const val KILOBYTE = 1024;
    /**
     * 1024 * 1024 = 1,048,576 bytes.
     */
    const val MEGABYTE = KILOBYTE * KILOBYTE;
    @JvmField
    val megabyteFormat = DecimalFormat("0.0")

    /**
     * Produces {"context", "view", optional "bad_focus_views"} for one view root, or null when no
     * decor view can be read. "view_count" is recorded before the detached focused views are
     * dumped; those dumps reuse the same counter, so they also count toward MAX_VIEW_COUNT, and
     * they pass a null list so nothing is collected again.
     */
    fun dumpViewRoot(viewRoot: Any): JSONObject? {
        val patch =
            PatchProxy.applyOneRefs(viewRoot, this, ViewRootInspector::class.java, "23")
        if (patch !== PatchProxyResult::class.java) {
            return patch as JSONObject?
        }
        Logger2.d("VeltaRia", "dumpViewRootImpl $viewRoot")
        val json = JSONObject()
        getDecorView(viewRoot)?.also {
            json.put("context", "${getViewContext(it)}")
            val counter = AtomicInteger(0)
            val viewFocusNull = ArrayList<View>()
            val viewLog = dumpView(viewFocusNull, it, counter)
            viewLog.put("view_count", counter.get())
            json.put("view", viewLog)
            if (viewFocusNull.isNotEmpty()) {
                val array = JSONArray()
                viewFocusNull.forEach { view ->
                    array.put(dumpView(null, view, counter))
                }
                json.put("bad_focus_views", array)
            }
        } ?: return null

        return json
    }


    /**
     * Null input gives null. For the platform DecorView class it prefers the context of its first
     * child when there is one; otherwise it uses the decor view's own context.
     */
    fun getViewContext(decorView: View?): Context? {
        val patch =
            PatchProxy.applyOneRefs(decorView, this, ViewRootInspector::class.java, "14")
        if (patch !== PatchProxyResult::class.java) {
            return patch as Context?
        }
        decorView ?: return null
        if (decorView.javaClass.name == "com.android.internal.policy.DecorView") {
            val group = decorView as ViewGroup
            if (group.childCount > 0) {
                val child = group.getChildAt(0)
                if (child != null && child.context != null) {
                    return child.context
                }
            }
        }
        return decorView.context
    }

    /**
     * Copies mRoots and reverses the copy, so the last entry of mRoots comes first and the caller
     * never iterates the platform's list itself. Any exception, including a failed cast, is logged
     * and yields null.
     */
    fun getTopViewRoots(): List<Any>? {
        val patch = PatchProxy.apply(null, this, ViewRootInspector::class.java, "9")
        if (patch !== PatchProxyResult::class.java) {
            return patch as List<Any>?
        }
        return try {
            val mRoots = ReflectUtil.getFieldValue(windowManagerGlobal, FIELD_ROOTS) as ArrayList<Any>
            val ret = ArrayList<Any>()
            ret.addAll(mRoots)
            ret.reverse()
            return ret
        } catch (e: Exception) {
            Logger2.e(
                "VeltaRia",
                "getTopViewRootImpl fail ${Log.getStackTraceString(e)}"
            )
            null
        }
    }

    /**
     * Returns null when the decor view is unavailable, otherwise the context chosen by
     * getViewContext.
     */
    fun getViewRootContext(viewRoot: Any): Context? {
        val patch =
            PatchProxy.applyOneRefs(viewRoot, this, ViewRootInspector::class.java, "15")
        if (patch !== PatchProxyResult::class.java) {
            return patch as Context?
        }
        return (getDecorView(viewRoot) ?: return null).let {
            getViewContext(it)
        }
    }

    /**
     * Writes the time into the shared date object, then formats it while holding the lock on
     * dateFormat, since SimpleDateFormat keeps internal state between calls.
     */
    fun formatTime(time: Long): String {
        if (PatchProxy.isSupport(ViewRootInspector::class.java)) {
            val patch =
                PatchProxy.applyOneRefs(time, this, ViewRootInspector::class.java, "12")
            if (patch !== PatchProxyResult::class.java) {
                return patch as String
            }
        }

        val date = date
        date.time = time
        return synchronized(dateFormat) {
            dateFormat.format(date)
        }
    }

    fun buildDumpHeader(): String {
        val patch = PatchProxy.apply(null, this, ViewRootInspector::class.java, "24")
        if (patch !== PatchProxyResult::class.java) {
            return patch as String
        }
        // Result looks like "pid=<pid>,dump time=<yyyy-MM-dd HH:mm:ss.SSS>".
        return "pid=${Process.myPid()},dump time=${formatTime(System.currentTimeMillis())}"
    }

    /**
     * Delegates to getRawUptime, which in turn delegates to ClockUtil.rawUptime; each level can be
     * replaced separately through PatchProxy.
     */
    fun getUptime(): Long {
        val patch = PatchProxy.apply(null, this, ViewRootInspector::class.java, "4")
        if (patch !== PatchProxyResult::class.java) {
            return (patch as Number).toLong()
        }
        return getRawUptime()
    }

    fun getRawUptime(): Long {
        val patch = PatchProxy.apply(null, this, ViewRootInspector::class.java, "5")
        if (patch !== PatchProxyResult::class.java) {
            return (patch as Number).toLong()
        }
        return ClockUtil.rawUptime()
    }

    /**
     * Wraps Activity.dump output, indented by two spaces, between begin and end banner lines.
     */
    fun dumpActivity(activity: Activity, writer: PrintWriter) {
        if (PatchProxy.applyVoidTwoRefs(activity, writer, this, ViewRootInspector::class.java, "18")) {
            return
        }
        writer.println("=============== $activity begin ===============")
        activity.dump("  ", null, writer, null)
        writer.println("=============== $activity end ===============")
    }


    /**
     * A limit of 0 returns an empty list, a negative limit means no cap, and a positive limit
     * stops once that many activities are collected. For example, with limit 2 and roots whose
     * contexts are Activity, Application, Activity, Activity, the result is the first and third.
     * Null roots and non-Activity contexts are skipped.
     */
    fun getActivities(targetActivityLimit: Int, viewRoots: List<Any?>): List<Activity> {
        if (PatchProxy.isSupport(ViewRootInspector::class.java)) {
            val patch =
                PatchProxy.applyTwoRefs(targetActivityLimit, viewRoots, this, ViewRootInspector::class.java, "11")
            if (patch !== PatchProxyResult::class.java) {
                return patch as List<Activity>
            }
        }
        val outList = ArrayList<Activity>()
        if (targetActivityLimit == 0) {
            return outList
        }
        for (viewRoot in viewRoots) {
            if (viewRoot != null) {
                val viewRootContext = getViewRootContext(viewRoot)
                if (viewRootContext is Activity) {
                    outList.add(viewRootContext)
                }
            }
            if (targetActivityLimit > 0 && outList.size >= targetActivityLimit) {
                break
            }
        }
        return outList
    }

    /**
     * Same limit rules as getActivities, but it counts every non-null root, whatever its context.
     */
    fun getViewRoots(targetActivityLimit: Int, viewRoots: List<Any?>): List<Any> {
        if (PatchProxy.isSupport(ViewRootInspector::class.java)) {
            val patch =
                PatchProxy.applyTwoRefs(targetActivityLimit, viewRoots, this, ViewRootInspector::class.java, "10")
            if (patch !== PatchProxyResult::class.java) {
                return patch as List<Any>
            }
        }
        val outList = ArrayList<Any>()
        if (targetActivityLimit == 0) {
            return outList
        }
        for (viewRoot in viewRoots) {
            if (viewRoot != null) {
                outList.add(viewRoot)
            }
            if (targetActivityLimit > 0 && outList.size >= targetActivityLimit) {
                break
            }
        }
        return outList
    }


    /**
     * Yields null when prepareReflection has not set decorViewField or when the read or cast
     * throws; the failure is logged.
     */
    fun getDecorView(viewRootImpl: Any?): View? {
        val patch =
            PatchProxy.applyOneRefs(viewRootImpl, this, ViewRootInspector::class.java, "13")
        if (patch !== PatchProxyResult::class.java) {
            return patch as View?
        }
        return try {
            decorViewField?.get(viewRootImpl) as View?
        } catch (e: Throwable) {
            Logger2.e(
                "VeltaRia",
                "getDecorView fail ${Log.getStackTraceString(e)}"
            )
            null
        }
    }


    /**
     * Only a WeakReference that still holds a View yields a result; a cleared reference or any
     * other type gives null.
     */
    fun asView(viewRootImpl: Any?): View? {
        val patch = PatchProxy.applyOneRefs(viewRootImpl, this, ViewRootInspector::class.java, "2")
        if (patch !== PatchProxyResult::class.java) {
            return patch as View?
        }
        if (viewRootImpl != null && viewRootImpl is WeakReference<*>) {
            val obj = viewRootImpl.get()
            if (obj != null && obj is View) {
                return obj
            }
        }
        return null
    }


    /**
     * Returns "" for NO_ID, for negative ids, for ids with a zero top byte, and when resources is
     * null. The top byte picks the package label, for example 0x7f0a0012 >>> 24 << 24 = 0x7f000000
     * gives "app:<type>/<entry>". All three lookups run before anything is appended, so a
     * NotFoundException is logged and the result is "" rather than a partial name.
     */
    fun getViewIdName(
            viewId: Int,
            resources: Resources?
    ): String {
        if (PatchProxy.isSupport(ViewRootInspector::class.java)) {
            val patch =
                PatchProxy.applyTwoRefs(viewId, resources, this, ViewRootInspector::class.java, "19")
            if (patch !== PatchProxyResult::class.java) {
                return patch as String
            }
        }

        val nameBuilder = StringBuilder()
        if (viewId != View.NO_ID) {
            if (viewId > 0 && viewId.hasPackageId() && resources != null) {
                val packageNum = viewId.ushr(24) shl 24
                try {
                    val packageId = when (packageNum) {
                        0 -> resources.getResourcePackageName(viewId)
                        0x7f000000 -> "app"
                        0x01000000 -> "android"
                        else -> resources.getResourcePackageName(viewId)
                    }
                    val resourceTypeName = resources.getResourceTypeName(viewId)
                    val resourceEntryName = resources.getResourceEntryName(viewId)
                    nameBuilder.append(packageId)
                            .append(":")
                            .append(resourceTypeName)
                            .append("/")
                            .append(resourceEntryName)
                } catch (e: Resources.NotFoundException) {
                    Logger2.e(
                            "VeltaRia", "getViewIdName Fail ${Log.getStackTraceString(e)}"
                    )
                }
            }
        } else {
            return ""
        }
        return nameBuilder.toString()
    }

    /**
     * True when the top byte, which holds the package id, is nonzero.
     */
    private fun Int.hasPackageId(): Boolean {
        return ushr(24) != 0
    }

    /**
     * If ClockUtil.findViewRoot finds something, that result is returned only when it is a
     * ViewParent, and there is no fallback. Otherwise the code climbs the parent chain to the
     * first parent whose class equals viewRootClass. While viewRootClass is null no class matches,
     * so the climb runs to the top and returns null.
     */
    fun findViewRootParent(v: View): ViewParent? {
        val patch =
            PatchProxy.applyOneRefs(v, this, ViewRootInspector::class.java, "3")
        if (patch !== PatchProxyResult::class.java) {
            return patch as ViewParent?
        }
        val viewRoot = ClockUtil.findViewRoot(v)
        if (viewRoot != null) {
            return if (viewRoot is ViewParent) {
                viewRoot
            } else {
                null
            }
        }


        var parent = v.parent

        while (parent != null && parent.javaClass != viewRootClass) {
            parent = parent.parent
        }
        return parent
    }


    fun isMainThread(): Boolean {
        val patch = PatchProxy.apply(null, this, ViewRootInspector::class.java, "6")
        if (patch !== PatchProxyResult::class.java) {
            return patch as Boolean
        }
        // On Android the main thread's Linux thread id equals the process id.
        return Process.myPid() == Process.myTid();
    }

    /**
     * Shared by every formatTime call.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
    /**
     * Single mutable Date reused by formatTime instead of allocating one per call.
     */
    @JvmField
    val date = Date()

    fun isTouching(viewRoot: Any): Boolean {
        val patch =
            PatchProxy.applyOneRefs(viewRoot, this, ViewRootInspector::class.java, "8")
        if (patch !== PatchProxyResult::class.java) {
            return patch as Boolean
        }
        // Reads happen only above API 23: first mAttachInfo from the root, then
        // mHandlingPointerEvent from it. Missing fields, a null attach info, or any reflection
        // error all give false.
        if (Build.VERSION.SDK_INT > 23) {
            val attach = attachInfoField
            val field = handlingPointerEventField
            if (attach != null && field != null) {
                try {
                    val attachInfo = attach.get(viewRoot) ?: return false
                    return field.get(attachInfo) as Boolean
                } catch (e: Throwable) {
                    Logger2.e(
                            "VeltaRia",
                            "isTouching error \n ${Log.getStackTraceString(e)}"
                    )
                }
            }
        }
        return false
    }

    fun isTraversaling(viewRoot: Any): Boolean {
        val patch =
            PatchProxy.applyOneRefs(viewRoot, this, ViewRootInspector::class.java, "7")
        if (patch !== PatchProxyResult::class.java) {
            return patch as Boolean
        }
        // Gives false when prepareReflection did not resolve the field, and also when the read
        // throws; the error is logged.
        val field = traversalField ?: return false
        return try {
            field.get(viewRoot) as Boolean
        } catch (e: Throwable) {
            Logger2.e(
                "VeltaRia", "isTraversaling error \n ${Log.getStackTraceString(e)}"
            )
            false
        }
    }

    /**
     * Class names resolved by prepareReflection with Class.forName.
     */
    const val CLASS_VIEW_ROOT_IMPL = "android.view.ViewRootImpl"
    const val CLASS_VIEW_ATTACH_INFO = "android.view.View\$AttachInfo"
    const val CLASS_WINDOW_MANAGER_GLOBAL = "android.view.WindowManagerGlobal"

    // mAttachInfo.mHandlingPointerEvent
    const val FIELD_HANDLING_POINTER_EVENT = "mHandlingPointerEvent"
    // mIsInTraversal
    const val FIELD_IS_IN_TRAVERSAL = "mIsInTraversal"
    // WindowManagerGlobal.getInstance
    const val METHOD_GET_INSTANCE = "getInstance"
    // WindowManagerGlobal.mRoots
    const val FIELD_ROOTS = "mRoots"
    // ViewRootImpl.mView
    const val FIELD_VIEW = "mView"
    // ViewRootImpl.mAttachInfo
    const val FIELD_ATTACH_INFO = "mAttachInfo"

    /**
     * Resolved ViewRootImpl class; findViewRootParent compares parent classes against it.
     */
    @JvmField
    var viewRootClass: Class<*>? = null


    /**
     * Uses two independent try blocks, so the WindowManagerGlobal lookup still runs if a field
     * lookup fails. Inside the first block, a failure stops the later lookups, leaving fields
     * resolved before it set and the rest null. Calling it again resolves everything again and
     * overwrites the shared fields.
     */
    fun prepareReflection() {
        if (PatchProxy.applyVoid(null, this, ViewRootInspector::class.java, "1")) {
            return
        }
        try {
            Logger2.d(
                "VeltaRia", "prepareUiReflect begin"
            )
            viewRootClass = Class.forName(CLASS_VIEW_ROOT_IMPL)
            traversalField = viewRootClass?.getDeclaredField(FIELD_IS_IN_TRAVERSAL)
            traversalField?.isAccessible = true
            attachInfoField = viewRootClass?.getDeclaredField(FIELD_ATTACH_INFO)
            attachInfoField?.isAccessible = true
            decorViewField = viewRootClass?.getDeclaredField(FIELD_VIEW)
            decorViewField?.isAccessible = true
            val className = Class.forName(CLASS_VIEW_ATTACH_INFO)
            handlingPointerEventField = className.getDeclaredField(FIELD_HANDLING_POINTER_EVENT)
            handlingPointerEventField?.isAccessible = true

            Logger2.d("VeltaRia", "prepareUiReflect suc!!")
        } catch (e: Throwable) {
            Logger2.e("VeltaRia", "prepareReflect error \n ${Log.getStackTraceString(e)}")
        }
        try {
            windowManagerGlobal =
                ReflectUtil.invokeStaticMethod(CLASS_WINDOW_MANAGER_GLOBAL, METHOD_GET_INSTANCE)
        } catch (e: Exception) {
            Logger2.e("VeltaRia", "prepareReflect error \n ${Log.getStackTraceString(e)}")
        }
    }

    /**
     * Cap on counted views in one dumpView walk.
     */
    const val MAX_VIEW_COUNT = 3000
    /**
     * 20 * 1,048,576 = 20,971,520 bytes.
     */
    const val BITMAP_SIZE_LIMIT = 20 * MEGABYTE // 20MB

}
