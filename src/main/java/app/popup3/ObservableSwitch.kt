/*
 * Holds an on/off flag and tells registered SwitchObservers when it changes, leaving onAttach and
 * onDetach, which run on each add and remove, to subclasses.
 */
package app.popup3

import androidx.collection.ArraySet
import com.smile.gifshow.annotation.api.annotation.API
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel

@API(level = APIAccessLevel.PUBLIC)
abstract class ObservableSwitch(enabled: Boolean) {

    /**
     * An ArraySet, so registering the same observer twice keeps only one entry.
     */
    private val observers: MutableSet<SwitchObserver> = ArraySet()

    @JvmField
    var enabled: Boolean

    abstract fun onAttach()

    abstract fun onDetach()

    fun isEnabled(): Boolean {
        return this.enabled
    }

    private fun notifyObservers(b: Boolean) {
        for (observer in observers) {
            observer.onSwitchChanged(b)
        }
    }

    init {
        this.enabled = enabled
    }

    fun setEnabled(enabled: Boolean) {
        // Observers hear only about a real change; setting the current value again does nothing.
        if (this.enabled != enabled) {
            this.enabled = enabled
            notifyObservers(enabled)
        }
    }

    fun addObserver(observer: SwitchObserver) {
        onAttach()
        observers.add(observer)
        // If the switch is already on, observers are notified right away
        val isEnabled = this.enabled
        if (isEnabled) {
            // Every registered observer is notified here, not only the new one.
            notifyObservers(isEnabled)
        }
    }

    fun removeObserver(observer: SwitchObserver) {
        // onDetach runs even when the observer was never added.
        onDetach()
        this.observers.remove(observer)
    }

    @API(level = APIAccessLevel.PUBLIC)
    interface SwitchObserver {
        fun onSwitchChanged(enabled: Boolean)
    }
}
