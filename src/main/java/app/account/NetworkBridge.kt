package app.account

import com.velbeno.retrofit.model.ResponseCall
import okhttp3.EventListener
import okhttp3.Interceptor
import retrofit2.Call

/**
 *  网络请求服务接口
 */
interface NetworkBridge : BasePlugin {

    /**
     * The interceptor and the event listener factory are both nullable, so an implementation may
     * supply neither.
     */
    val interceptor: Interceptor?

    fun logRequest(url: String, params: MutableMap<String, Any>?)
    fun traceStart(traceKey: String, traceTag: String, attributes: Map<String, Any>?)

    fun traceEnd(traceKey: String, traceTag: String, properties: Map<String, Any>?)

    val eventListenerFactory: EventListener.Factory?
    fun recordHeader(traceKey: String, headerKey: String?, headerValue: String?)
    fun putExtra(key: String, value: Any?)
    fun logWithLevel(event: String, params: MutableMap<String, Any>?, level: Int)
    fun setTag(key: String, value: String?)

    /** Reports a custom event whose params are a JSON string; it goes out as a tag of that name. */
    fun reportEvent(event: String, params: String) = setTag(event, params)
    fun adaptCall(objectResponseCall: ResponseCall<Any>): Call<*>?

}
