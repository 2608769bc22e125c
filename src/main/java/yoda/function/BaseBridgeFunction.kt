/*
 * Adapts bridge functions that turn a params string into FunctionResultParams to the
 * BridgeFunction base. Subclasses implement the abstract invoke. invokeObservable wraps that call
 * so it runs on subscription, on a scheduler picked by shouldOnMainThread or shouldOnWorkerThread.
 * The five-argument handler is closed off as an empty final method, and the kernel-style invoke
 * yields null unless a patch supplies a value.
 */
package yoda.function

import androidx.annotation.CallSuper
import app.yoda.bridge.BridgeFunction
import com.kwai.middleware.azeroth.scheduler.AzerothSchedulers
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.bridge.YodaException
import com.kwai.yoda.function.FunctionResultParams
import com.kwai.yoda.function.a_2
import com.kwai.yoda.kernel.bridge.BridgeInvokeContext
import com.kwai.yoda.kernel.container.YodaWebView
import io.reactivex.Observable
import org.json.JSONException
import java.util.concurrent.Callable

@Deprecated(message = "Use BaseBridgeFunction directly")
abstract class BaseBridgeFunction : BridgeFunction(),
    a_2 {

  // Registered without a namespace or command of its own; the registration names it.
  override val namespace: String = ""
  override val command: String = ""

  /**
   * Final and empty, so subclasses cannot route work through this entry point, and a call here
   * does nothing.
   */
  final override fun handler(
    webView: YodaBaseWebView?,
    first: String?,
    second: String?,
    third: String?,
    fourth: String?
  ) {
  }

  @Throws(YodaException::class, JSONException::class)
  abstract operator fun invoke(webView: YodaBaseWebView?, params: String?): FunctionResultParams

  override operator fun invoke(
    view: YodaWebView?,
    context: BridgeInvokeContext
  ): Any? {
    val result = PatchProxy.applyTwoRefs(view, context, this, BaseBridgeFunction::class.java, "1")
    if (result != PatchProxyResult::class.java) {
      return result
    }
    return null
  }

  @Throws(YodaException::class)
  open fun invokeObservable(
    webView: YodaBaseWebView?,
    params: String?
  ): Observable<FunctionResultParams> {
    val result = PatchProxy.applyTwoRefs(webView, params, this, BaseBridgeFunction::class.java, "2")
    if (result != PatchProxyResult::class.java) {
      @Suppress("UNCHECKED_CAST")
      return result as Observable<FunctionResultParams>
    }
    // fromCallable runs invoke only when subscribed. A YodaException or JSONException thrown there
    // reaches the subscriber as an error instead of escaping this method.
    var observable = Observable.fromCallable(object: Callable<FunctionResultParams> {
      override fun call(): FunctionResultParams
      {
        val patched = PatchProxy.apply(null, this, javaClass, "1")
        if (patched != PatchProxyResult::class.java) {
          return patched as FunctionResultParams
        }
        return this@BaseBridgeFunction.invoke(webView, params)
      }
    })

    // The main-thread check wins when both are true. When neither is true, no subscribeOn is added
    // and the work runs on the subscribing thread.
    if (this.shouldOnMainThread()) {
      observable = observable.subscribeOn(AzerothSchedulers.b.d())
    } else if (this.shouldOnWorkerThread()) {
      observable = observable.subscribeOn(AzerothSchedulers.b.c())
    }
    return observable
  }

  var invokeTimestamp: Long = 0

  /**
   * Overrides must call super, or invokeTimestamp stays at 0 or keeps its last value.
   */
  @CallSuper
  override fun setInvokeStartTimestamp(time: Long)
  {
    invokeTimestamp = time
  }

}
