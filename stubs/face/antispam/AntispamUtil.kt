// Stand-in for the anti-spam (captcha / face verification) SDK: nothing is available here, so every request fails.
package face.antispam

import captcha.BaseRequest
import io.reactivex.functions.Consumer

/**
 * Entry of the anti-spam SDK. No verification component is bundled: component loads report an
 * error and captcha requests fail at once with [ERROR_NOT_AVAILABLE].
 */
object AntispamUtil {

    const val ERROR_NOT_AVAILABLE = -1
    private const val MESSAGE = "anti-spam verification not available"

    /** Loads a verification component by name; reports the error, as none can be loaded. */
    @JvmStatic
    fun loadComponent(name: String, onLoaded: Consumer<Boolean>, onError: Consumer<Throwable>) {
        onError.accept(IllegalStateException("$MESSAGE: $name"))
    }

    /** Shows the captcha of the request; its listener is told the verification failed. */
    fun start(request: BaseRequest) {
        request.listener?.onFailed(ERROR_NOT_AVAILABLE, MESSAGE)
    }
}
