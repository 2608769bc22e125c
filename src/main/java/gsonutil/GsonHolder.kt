package gsonutil

import com.google.gson.Gson

/** The app's shared [Gson], the one held by reactive.GsonHolder. */
object GsonHolder {
    @JvmStatic
    val gson: Gson
        get() = reactive.GsonHolder.gson
}
