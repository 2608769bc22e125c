/*
 * Builds Gson instances that read numbers leniently. create() first registers DoubleTypeAdapter
 * and IntegerTypeAdapter for boxed and primitive Double and Int, then any adapters added through
 * registerTypeAdapter. It then applies underscore field naming, null serialization and disabled
 * HTML escaping, and hands the builder to gsonCustomizer if one is set. The companion keeps one
 * lazily built default instance, shared through getGson().
 */
package com.kwai.middleware.skywalker.gson

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.kwai.middleware.skywalker.gson.adapter.DoubleTypeAdapter
import com.kwai.middleware.skywalker.gson.adapter.IntegerTypeAdapter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import customizer.GsonCustomizer
import java.lang.reflect.Type

class KwaiGsonBuilder {
    /**
     * Keyed by type, so registering the same type twice keeps only the last adapter.
     */
    private var typeAdapters: MutableMap<Type, Any> = HashMap()
    private var disableHtmlEscaping = true
    var gsonCustomizer: GsonCustomizer? = null
    private var serializeNulls = true
    private var useUnderscoreNaming = true

    fun registerTypeAdapter(type: Type, typeAdapter: Any): KwaiGsonBuilder {
        val patchProxyResult = PatchProxy.applyTwoRefs(type, typeAdapter, this, KwaiGsonBuilder::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as KwaiGsonBuilder
        }
        typeAdapters[type] = typeAdapter
        return this
    }

    fun create(): Gson {
        val patchProxyResult = PatchProxy.apply(null, this, KwaiGsonBuilder::class.java, "3")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Gson
        }
        var gsonBuilder = GsonBuilder()
            .registerTypeAdapter(java.lang.Double::class.java, DoubleTypeAdapter())
            .registerTypeAdapter(java.lang.Double::class.javaPrimitiveType, DoubleTypeAdapter())
            .registerTypeAdapter(java.lang.Integer::class.java, IntegerTypeAdapter())
            .registerTypeAdapter(Integer::class.javaPrimitiveType, IntegerTypeAdapter())
        // These are added after the built-in number adapters, and Gson gives later registrations
        // precedence, so an entry for Double or Integer replaces the lenient default.
        for (entry in typeAdapters.entries) {
            gsonBuilder.registerTypeAdapter(entry.key, entry.value)
        }
        if (useUnderscoreNaming) {
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        }
        if (serializeNulls) {
            gsonBuilder.serializeNulls()
        }
        if (disableHtmlEscaping) {
            gsonBuilder.disableHtmlEscaping()
        }
        val customizer = gsonCustomizer
        // The customizer's return value is what gets built, so it may return the same builder
        // after changing it, or a different one.
        val builder = if (customizer != null) customizer.customize(gsonBuilder) else gsonBuilder
        return builder.create()
    }

    companion object {
        /**
         * Built once on first access; if create() throws, the default becomes a plain Gson()
         * without the settings above.
         */
        private val defaultGson: Gson by lazy {
            try {
                KwaiGsonBuilder().create()
            } catch (unused: Throwable) {
                Gson()
            }
        }

        fun getGson(): Gson {
            val patchProxyResult = PatchProxy.apply(null, this, KwaiGsonBuilder.Companion::class.java, "1")
            return if (patchProxyResult != PatchProxyResult::class.java) patchProxyResult as Gson else defaultGson
        }
    }
}
