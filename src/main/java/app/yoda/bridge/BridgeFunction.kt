/*
 * Base for a named bridge function: each subclass supplies a namespace, a command and an invoke
 * body. invokeObservable wraps that body in an Observable and chooses its subscription thread from
 * the shouldOn flags. The companion constants name the standard namespaces, and toString joins the
 * namespace and command.
 */
package app.yoda.bridge

import com.kwai.middleware.azeroth.scheduler.AzerothSchedulers
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.bridge.YodaException
import com.kwai.yoda.kernel.bridge.BridgeInvokeContext
import com.kwai.yoda.kernel.container.YodaWebView
import io.reactivex.Observable
import response.ApiResponse2

abstract class BridgeFunction {
    abstract val namespace: String
    abstract val command: String
    /**
     * Defaults to "yoda". A setter call that PatchProxy handles leaves the old value in place.
     */
    var bridgeType: String = "yoda"
        set(value) {
            if (PatchProxy.applyVoidOneRefs(
                    value,
                    this,
                    BridgeFunction::class.java,
                    "1"
                )
            ) {
                return;
            }
            field = value


        }

    @Throws(YodaException::class)
    abstract fun invoke(webView: YodaWebView?, invokeContext: BridgeInvokeContext): Any?
    open fun isShareable(): Boolean{
        return false;
    }
    open fun needCallback(): Boolean{
        return true
    }
    /**
     * If both thread flags return true, invokeObservable uses the main thread.
     */
    open fun shouldOnMainThread(): Boolean{
        return false
    }
    open fun shouldOnWorkerThread(): Boolean{
        return false
    }

    open fun invokeObservable(
        webView: YodaWebView?,
        invokeContext: BridgeInvokeContext
    ): Observable<Any> {

        val patchResult = PatchProxy.applyTwoRefs(
            webView,
            invokeContext,
            this,
            BridgeFunction::class.java,
            "2"
        )
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Observable<Any>
        }
        var result =
            Observable.fromCallable {
                // RxJava 2's fromCallable may not emit null, so a null result becomes an empty
                // ApiResponse2. A thrown YodaException reaches subscribers as onError.
                invoke(webView, invokeContext) ?: ApiResponse2()
            }.run {
                if (shouldOnMainThread()) {
                    subscribeOn(AzerothSchedulers.mainThread())
                } else if (shouldOnWorkerThread()) {
                    subscribeOn(AzerothSchedulers.io())
                } else {
                    // With neither flag set, invoke runs on whichever thread subscribes.
                    this
                }
            }
        return result
    }

    companion object {
        const val NAMESPACE_SYSTEM: String = "system"

        const val NAMESPACE_UI: String = "ui"

        const val NAMESPACE_NETWORK: String = "network"

        const val NAMESPACE_WEB_VIEW: String = "webview"

        const val NAMESPACE_EVENT: String = "event"

        const val NAMESPACE_HYBRID: String = "hybrid"
        const val NAMESPACE_TOOL: String = "tool"
    }

    override fun toString(): String {
        val patchResult = PatchProxy.apply(
            null,
            this,
            BridgeFunction::class.java,
            "3"
        )
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as String
        }
        // For namespace "ui" and command "toast", this gives "Function [ui.toast]".
        return "Function [$namespace.$command]"
    }
}
