// Shared utility library (outside code): time measuring helpers.
package gl1

import android.os.SystemClock

object TimeUtils {
    /** A monotonic clock in milliseconds. */
    @JvmStatic
    fun getTuringTimeMills(): Long = SystemClock.elapsedRealtime()

    /** Milliseconds since [start], a value of [getTuringTimeMills]. */
    @JvmStatic
    fun getTuringTimeMills(start: Long): Long = SystemClock.elapsedRealtime() - start
}
