/*
 * Runs bridge calls on the Android main thread: invokeBridge wraps the request, tracking and error
 * handling in one Runnable and hands it to runOnMainThread. When the caller is already on the main
 * looper, the work runs inline and finishes before invokeBridge returns. From any other thread it
 * is posted, and invokeBridge returns before the request starts.
 */
package bridge.dispatch

import android.os.Handler
import android.os.Looper
import app.bridge.call.BridgeCall
import app.bridge.tracker.BridgeTracker
import app.bridge4.BridgeCallback
import app.bridge4.ResultCallback
import com.kwai.robust.PatchProxy

class MainThreadBridgeInvoker : BridgeExceptionHandler {

    /**
     * Bound to the main looper when the object is built, so posted runnables always run on the
     * main thread.
     */
    private val mainHandler: Handler = android.os.Handler(Looper.getMainLooper())

    override fun <T> invokeBridge(bridgeCall: BridgeCall, bridge: BridgeCallback<T>, paramsStr: String, resultCallback: ResultCallback<T>?) {
        if (PatchProxy.applyVoidFourRefs(bridgeCall, bridge, paramsStr, resultCallback, this, MainThreadBridgeInvoker::class.java, "1")) {
            return
        }
        runOnMainThread(object : Runnable {
            override fun run() {
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                    return
                }
                // Tracking starts inside the Runnable, so start and end bracket the actual run
                // rather than the moment of posting.
                BridgeTracker.onInvokeStart(bridgeCall)
                try {
                    bridge.request(bridgeCall.hostContext(), paramsStr, resultCallback)
                } catch (exception: Exception) {
                    handleException(exception, bridgeCall, paramsStr, resultCallback)
                } finally {
                    BridgeTracker.onInvokeEnd(bridgeCall)
                }
            }
        })
    }

    override fun <T> handleException(exception: Exception, bridgeCall: BridgeCall, paramsStr: String, resultCallback: ResultCallback<T>?) {
        if (PatchProxy.applyVoidFourRefs(exception, bridgeCall, paramsStr, resultCallback, this, MainThreadBridgeInvoker::class.java, "3")) {
            return
        }
        super.handleException(exception, bridgeCall, paramsStr, resultCallback)
    }

    fun runOnMainThread(runnable: Runnable) {
        if (PatchProxy.applyVoidOneRefs(runnable, this, MainThreadBridgeInvoker::class.java, "2")) {
            return
        }
        // Comparing loopers decides between running inline and queueing the work behind other
        // main-thread messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }
}
