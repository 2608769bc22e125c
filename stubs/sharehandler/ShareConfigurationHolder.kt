// Outside code (the share SDK's session holder): keeps a weak reference to the configuration of the
// share session it was attached to, for the panel callbacks that run later.
package sharehandler

import java.lang.ref.WeakReference
import share3.ShareConfiguration

class ShareConfigurationHolder {

    private var reference: WeakReference<ShareConfiguration>? = null

    fun setConfiguration(configuration: WeakReference<ShareConfiguration>) {
        reference = configuration
    }

    /** The configuration, while it is still alive. */
    fun getConfiguration(): ShareConfiguration? = reference?.get()
}
