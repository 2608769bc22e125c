package app.timing

/**
 * Implementations decide the unit and what a null precision means.
 */
interface TimestampProvider {
    /**
     * Get timestamp
     * @param precision the optional precision of the timestamp.
     * @return timestamp in Long.
     */
    fun getTimestamp(precision: Int?): Long
}
