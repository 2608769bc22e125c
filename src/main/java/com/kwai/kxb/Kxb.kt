package com.kwai.kxb

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** Shared JSON setup of the bundle manager (bundle configs, update responses, cached results). */
object Kxb {

    private val sharedGson: Gson by lazy { GsonBuilder().disableHtmlEscaping().create() }

    @get:JvmName("gsonProperty")
    val gson: Gson
        get() = sharedGson

    /** The same Gson, under the name the response cache uses. */
    @JvmStatic
    val instance: Gson
        get() = sharedGson

    @JvmStatic
    fun gson(): Gson = sharedGson

    @JvmStatic
    fun getGson(): Gson = sharedGson
}
