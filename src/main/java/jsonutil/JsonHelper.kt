package jsonutil

import com.google.gson.Gson

/** The app's shared Gson for parsing event payloads. */
object JsonHelper {

    @JvmStatic
    val gson: Gson by lazy { Gson() }
}
