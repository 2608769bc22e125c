@file:JvmName("RawGson")

package jsonutil

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** A Gson without custom adapters that keeps null members and leaves HTML characters unescaped. */
@JvmField
val RAW_GSON: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
