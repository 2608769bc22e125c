// Stand-in for KRN page degrade handler: told when a page falls back.
package bv

import com.kuaishou.krn.model.LaunchModel

/** Told when a React Native page cannot be shown and should fall back (e.g. to H5). */
interface DegradeHandler {
    fun onDegrade(launchModel: LaunchModel?, error: Throwable?): Boolean
}
