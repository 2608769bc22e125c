/*
 * Sink contract that adds a deliver entry point beside the deprecated dispatch.
 */
package misaren.api

import androidx.annotation.RestrictTo
import com.kwai.soc.arch.rubas.base.RubasEvent

@RestrictTo(RestrictTo.Scope.LIBRARY)
interface MisarenEventSink : LegacyEventDispatcher {
    fun deliver(event: RubasEvent)
}
