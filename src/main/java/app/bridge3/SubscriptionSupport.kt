/*
 * Exposes a single boolean query, supportSub, that takes no arguments.
 */
package app.bridge3

interface SubscriptionSupport {

    fun supportSub(): Boolean
}
