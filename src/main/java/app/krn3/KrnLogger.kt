/*
 * Passes a source string to a callback, looked up from the service locator on every read while
 * unassigned.
 */
package app.krn3

import app.service.ServiceLocator
import app.ixbetra.StringCallback

object KrnLogger {
    var krnInit: StringCallback? = null
        get() = field ?: ServiceLocator.get(420550879) as StringCallback?

    fun reportSource(source: String) {
        krnInit?.accept(source)
    }
}
