package plugin.remote

import android.app.Service
import android.content.Context

/**
 * Contract with the process that downloads and installs a plugin outside the calling process:
 * which service hosts that process, and whether the caller already runs inside it, so that it can
 * take the fast way (a direct call) instead of going through the service.
 */
abstract class RemoteContractor(context: Context) {

    /** True when the calling process is the one the contract is with. */
    abstract fun canUseFastContract(): Boolean

    /** Whether this contractor takes the fast way now. */
    abstract fun enableFastContract(): Boolean

    /** The service that hosts the remote process. */
    abstract fun getRemoteService(): Class<out Service>
}
