/*
 * Builds one shared Gson lazily on first read of gson. It registers MapDeserializer for nullable
 * string-keyed maps and a forwarding lifecycle adapter factory, then applies the builder factory's
 * configure step.
 */
package com.kwai.sharelib.tools

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velbeno.utility.gson.ForwardingGsonLifecycleFactory
import app.serialization.GsonBuilderFactory

object Gsons {
   private val gsonLazy = lazy {
      GsonBuilderFactory()
         .registerTypeAdapter(object : TypeToken<Map<String?, Any?>?>() {}.type,
            MapDeserializer())
         .registerTypeAdapterFactory(ForwardingGsonLifecycleFactory(null))
         .configure()
         .create()
   }
   val gson: Gson get() = gsonLazy.value
}
