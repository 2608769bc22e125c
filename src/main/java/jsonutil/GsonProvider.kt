package jsonutil

import com.google.gson.Gson

/** The shared Gson instance of the JSON helpers in this package. */
object GsonProvider {
    @JvmStatic
    val gson: Gson by lazy { Gson() }
}
