// Stand-in for the APM library's read-only custom key-value persistence: one domain's values of one process, read from its preferences file.
package persistence

import android.content.SharedPreferences
import com.kwai.performance.monitor.base.custom.ICustomKVPersistence

open class ReadonlyCustomKVPersistence(
    override val config: ICustomKVPersistence.Config,
    override val processUniqueId: String,
    override val domain: String,
    protected val preferences: SharedPreferences,
) : ICustomKVPersistence {

    override fun getAll(): Map<String, Any?> = HashMap(preferences.all)
}
