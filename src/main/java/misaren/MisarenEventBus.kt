package misaren

import com.kwai.soc.arch.rubas.base.IRubasEventBus

/**
 * Implement this interface if you want to present a new form of EventBus.
 */
interface MisarenEventBus : IRubasEventBus {
    /**
     * Extends the base bus with an activity check and flushing.
     */
    fun isActive(): Boolean

    fun flush()
}
