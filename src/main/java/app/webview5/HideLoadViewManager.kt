/*
 * Sends a global HIDE_LOAD_VIEW event each time this component is hidden, before the base hide
 * runs and supplies the return value.
 */
package app.webview5

import android.view.View
import com.kuaishou.render.engine.communication.SPB
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.manager.ViewComponentManager

class HideLoadViewManager : ViewComponentManager {

    constructor(rootView: View, webView: YodaBaseWebView) : super(rootView, webView) {

    }

    override fun hide(): Int {
        SPB.Event.dispatchGlobalEvent("HIDE_LOAD_VIEW", null)
        return super.hide()
    }
}
