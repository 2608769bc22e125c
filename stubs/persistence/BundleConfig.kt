// Stand-in for the APM library's mutable custom key-value persistence: one domain's values of the running process, kept in its preferences file.
package persistence

import android.content.SharedPreferences
import com.kwai.performance.monitor.base.custom.ICustomKVPersistence

class BundleConfig(
    config: ICustomKVPersistence.Config,
    processUniqueId: String,
    domain: String,
    preferences: SharedPreferences,
) : ReadonlyCustomKVPersistence(config, processUniqueId, domain, preferences), MediaSourceBinder
