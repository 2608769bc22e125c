/*
 * Exposes a read-only readiness flag and a mutable active flag.
 */
package status

interface ToggleState {
    val isReady: Boolean

    var isActive: Boolean
}
