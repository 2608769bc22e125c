/*
 * Base for actions that say per parameter map whether they handle it, may expose JSON content, and
 * may hook in before and after an event.
 */
package misaren

import androidx.annotation.RestrictTo
import com.google.gson.JsonElement
import com.kwai.soc.arch.rubas.base.RubasEvent

abstract class MisarenAction {
    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if read before they are
     * assigned.
     */
    @field:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    lateinit var jsonSink: JsonConsumer
    lateinit var scheduler: TaskRunner

    abstract fun shouldHandle(externalParameters: Map<String, Any>): Boolean
    abstract val actionName: String
    open val jsonContent: JsonElement?
        get() = null

    open fun onPreEvent(externalParameters: Map<String, Any>, event: RubasEvent) = Unit

    open fun onPostEvent(externalParameters: Map<String, Any>, event: RubasEvent) = Unit
}
