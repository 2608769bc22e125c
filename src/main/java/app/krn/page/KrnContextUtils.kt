/*
 * Finds the MelvaNixContext for a ReactContext or a view tag, keeps a weak handle on one current
 * context, and turns a context into log parameters by serializing it as KrnLogCommonParams and
 * parsing that JSON back into a map. getKrnContext(null) returns something only after
 * setCurrentContext has stored a context that is still reachable. Each method first returns any
 * PatchProxy result other than the PatchProxyResult class marker.
 */
package app.krn.page

import com.facebook.react.bridge.ReactContext
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.context.KrnContextBindingManager
import com.kuaishou.krn.context.KrnViewTagManager
import com.kuaishou.krn.log.model.KrnLogCommonParams
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.collections2.MapUtils
import host.KrnPage
import reflect.TypeReference
import java.lang.ref.WeakReference

object KrnContextUtils {

    @JvmField
    var contextRef: WeakReference<MelvaNixContext?>? = null

    @JvmStatic
    fun getKrnContext(context: ReactContext?): MelvaNixContext? {
        val proxyResult = PatchProxy.applyOneRefs(context, null, KrnContextUtils::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as MelvaNixContext?
        }

        return when {
            context == null -> {
                contextRef?.get()
            }
            else -> {
                // A non-null ReactContext never falls back to contextRef, even when this lookup
                // yields null.
                KrnContextBindingManager.b.b(context)
            }
        }
    }

    @JvmStatic
    fun getKrnContextByViewTag(tag: Int): MelvaNixContext? {
        if (PatchProxy.isSupport(KrnContextUtils::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(tag, null, KrnContextUtils::class.java, "5")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as MelvaNixContext?
            }
        }

        // The as cast throws ClassCastException if the tag maps to a non-null object of another
        // type.
        val context = KrnViewTagManager.INSTANCE.get(tag) as MelvaNixContext?
        return context
    }

    @JvmStatic
    fun getMelvaNixInfo(tag: Int): KrnPage? {
        if (PatchProxy.isSupport(KrnContextUtils::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(tag, null, KrnContextUtils::class.java, "6")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as KrnPage?
            }
        }

        return getKrnContextByViewTag(tag)?.getHost()
    }

    @JvmStatic
    fun getLogParams(tag: Int): Map<String, Any> {
        if (PatchProxy.isSupport(KrnContextUtils::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(tag, null, KrnContextUtils::class.java, "4")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Map<String, Any>;
            }
        }

        // A tag with no context gives an empty string here and an empty map below; unlike
        // KrnLogParamsProvider, there is no fallback to the current context.
        val contextJson = toJsonString(getKrnContextByViewTag(tag))
        if (contextJson.isEmpty()) {
            return MapUtils.emptyMap()
        }

        val gson = KrnManager.get().gson
        return gson.fromJson<Map<String, Any>>(contextJson, object : TypeReference<Map<String, Any>>() {}.type)
    }

    @JvmStatic
    fun toJsonString(krnContext: MelvaNixContext?): String {
        val proxyResult = PatchProxy.applyOneRefs(krnContext, null, KrnContextUtils::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String;
        }

        if (krnContext == null) {
            return ""
        }

        val gson = KrnManager.get().gson
        return gson.toJson(KrnLogCommonParams(krnContext))
    }

    fun setCurrentContext(krnContext: MelvaNixContext?) {
        if (PatchProxy.applyVoidOneRefs(krnContext, this, KrnContextUtils::class.java, "1")) {
            return
        }

        // The comparison uses equals, so an equal context keeps the old reference. Passing null
        // while a context is held stores a WeakReference holding null.
        if (contextRef?.get() != krnContext) {
            contextRef = WeakReference(krnContext)
        }
    }
}
