/*
 * Abstract WebView exposing a nullable, name-keyed jsHandlers map as a plain Java field.
 */
package com.kwai.middleware.velvara.web

import android.content.Context
import com.kuaishou.webkit.WebView

abstract class KwaiWebView(context: Context) : WebView(context) {
    @JvmField
    var jsHandlers: HashMap<String, Any>? = null
}
