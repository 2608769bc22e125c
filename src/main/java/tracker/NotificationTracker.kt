package tracker

/** Removes notifications posted through [t2.NotificationTracker]. */
object NotificationTracker {

    @JvmStatic
    fun cancel(id: Int) {
        t2.NotificationTracker.cancel(id)
    }
}
