// App state helper (outside code): whether the app is in the foreground, from the process lifecycle.
package appstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

object AppVisibility {
    /** True while at least one activity of the process is started. */
    @JvmStatic
    fun isForeground(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
