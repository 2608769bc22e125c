package app.webview5

import android.app.Application

/**
 * Named entry for the web container setup in YodaInitializer.kt, for callers that reach it as
 * YodaInitializer.init(application).
 */
object YodaInitializer {
    @JvmStatic
    fun init(context: Application) {
        app.webview5.init(context)
    }
}
