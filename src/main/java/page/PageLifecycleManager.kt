/*
 * Keeps one shared listener list, reached through getInstance, and passes each page resume or
 * pause call to every listener in the order added.
 */
package page

import java.util.concurrent.CopyOnWriteArrayList

/** Tells listeners when a container page of the app resumes or pauses. */
class PageLifecycleManager private constructor() {

    interface Listener {
        fun onPageResume()
        fun onPagePause() {}
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners during a dispatch; the running loop
     * keeps going over its snapshot.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun onPageResume() {
        listeners.forEach { it.onPageResume() }
    }

    fun onPagePause() {
        listeners.forEach { it.onPagePause() }
    }

    companion object {
        private val shared by lazy { PageLifecycleManager() }

        fun getInstance(): PageLifecycleManager = shared
    }
}
