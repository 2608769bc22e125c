// Player-kit SDK's tracing (outside code): the default sampling of traces and the ANR listeners of open tracers.
package tracing

import java.util.concurrent.CopyOnWriteArraySet

object ChatParams {
    /** Sampling ratio of logged traces when the experiment config gives none: all of them. */
    @JvmField
    val defaultRatioConfig: HashMap<String, Any> = hashMapOf("default" to 1.0)

    private val listeners = CopyOnWriteArraySet<PictureController>()

    fun addListener(listener: PictureController) {
        listeners.add(listener)
    }

    fun removeListener(listener: PictureController) {
        listeners.remove(listener)
    }
}
