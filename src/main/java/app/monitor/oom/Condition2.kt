/*
 * Exposes one enabled check for callers to query.
 */
package app.monitor.oom

interface Condition2 {
    fun isEnabled(): Boolean
}
