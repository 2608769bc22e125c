/*
 * Keeps a process-wide list of lifecycle listeners and passes page enter, leave and load-failure
 * notifications, keyed by KRN URI string, to each of them. The single instance is created lazily
 * on the first getInstance call.
 */
package app.switchmap

import com.kuaishou.merchant.core.notify.RnLifeCycleListener

class RnLifeCycleRegistry {
    /**
     * addListener keeps entries unique, so each listener is called once per notification.
     */
    @JvmField val listeners: ArrayList<RnLifeCycleListener> = ArrayList()


    fun notifyEnter(krnUri: String) {
        val popupIndex = listeners.iterator()
        while (popupIndex.hasNext()) {
            val l = popupIndex.next()
            l.onEnter(krnUri)
        }
    }

    fun notifyLeave(krnUri: String) {
        // Iterates a copy because listeners such as PopupNotifyController call removeListener from
        // onLeave, and removing from the live list mid-iteration would throw
        // ConcurrentModificationException.
        val iterator = ArrayList(listeners).iterator()
        while (iterator.hasNext()) {
            val l = iterator.next()
            l.onLeave(krnUri)
        }
    }

    fun notifyLoadFailed(krnUri: String) {
        val iterator = ArrayList(listeners).iterator()
        while (iterator.hasNext()) {
            val l = iterator.next()
            l.onLoadFailed(krnUri)
        }
    }

    fun addListener(listener: RnLifeCycleListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: RnLifeCycleListener) {
        listeners.remove(listener)
    }

    companion object {
        private var instance: RnLifeCycleRegistry? = null
        fun getInstance(): RnLifeCycleRegistry {
            // The getter below always assigns instance before returning, so the !! cannot fail.
            return orCreateInstance!!
        }

        val orCreateInstance: RnLifeCycleRegistry?
            get() {
                if (instance == null) {
                    instance = RnLifeCycleRegistry()
                }
                return instance
            }
    }
}
