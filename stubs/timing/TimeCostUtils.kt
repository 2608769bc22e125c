package timing

/** Small helpers for measuring how long a piece of work took. */
object TimeCostUtils {

    /** Milliseconds passed since [startMillis], a value of System.currentTimeMillis(). */
    @JvmStatic
    fun elapsedSince(startMillis: Long): Long = System.currentTimeMillis() - startMillis
}
