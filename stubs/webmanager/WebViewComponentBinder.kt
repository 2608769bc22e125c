// Binds a merchant web page's web view to its activity's lifecycle (pause, resume) for the web container.
package webmanager

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.kwai.yoda.bridge.YodaBaseWebView

object WebViewComponentBinder {

    /** Pauses and resumes the web view with the activity; [extra] is unused here. */
    @JvmStatic
    fun bind(webView: YodaBaseWebView, activity: ComponentActivity, extra: Any?) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                webView.onResume()
            }

            override fun onPause(owner: LifecycleOwner) {
                webView.onPause()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}
