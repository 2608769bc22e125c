/*
 * ViewInflater is a single entry point for inflating layouts. It first offers the request to an
 * optional interceptor, then falls back to LayoutInflaterHelper when there is no interceptor or it
 * returns null. The interceptor is process-wide state held by this object, and setInterceptor
 * replaces it for all later calls.
 */
package app.inflate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.layout.LayoutInflaterHelper
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object ViewInflater {

    /**
     * Starts as null, so until setInterceptor runs every inflation uses LayoutInflaterHelper.
     */
    private var interceptor: InflateInterceptor? = null

    @JvmStatic
    fun inflate(context: Context?, @LayoutRes resource: Int, root: ViewGroup?, attachToRoot: Boolean): View {
        if (PatchProxy.isSupport(ViewInflater::class.java)) {
            val patchRet = PatchProxy.applyFourRefs(context, resource, root, attachToRoot,
                null, ViewInflater::class.java, "14")
            if (patchRet !== PatchProxyResult::class.java) {
                return patchRet as View
            }
        }
        // Copying the property into a local lets the null check and the call use the same
        // reference, which also lets Kotlin smart-cast it.
        val interceptor = interceptor
        var view: View? = null
        if (interceptor != null) {
            // dayNightMode is not passed, so the interceptor always receives its default of 0.
            view = with(interceptor) { createView(context, root, resource, attachToRoot) }
        }
        // Falls back to the default inflater when no interceptor produced a view
        if (view == null) {
            view = LayoutInflaterHelper.inflate(context, resource, root, attachToRoot)
        }
        return view
    }

    /**
     * Overwrites any previous interceptor; there is no way to clear it back to null.
     */
    fun setInterceptor(interceptor: InflateInterceptor) {
        if (PatchProxy.applyVoidOneRefs(interceptor, this, ViewInflater::class.java, "1")) return
        this.interceptor = interceptor
    }

    interface InflateInterceptor {
        fun createView(context: Context?, parent: ViewGroup?, resId: Int,
                       attachToRoot: Boolean = false, dayNightMode: Int = 0): View?
    }
}
