/*
 * Holds push state: enabled and muted flags set only within the class, plus topics and the api
 * builder.
 */
package notification

import com.kwai.lib.interfacies.PushApiBuilder
import push.BundleConfig

class PushSettings {
    var isEnabled: Boolean = false
        private set

    var topics: List<String> = ArrayList()

    var isMuted: Boolean = false
        private set

    var api: BundleConfig = PushApiBuilder()
}
