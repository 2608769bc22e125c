/*
 * Implements ConfigStore by reading switch values from SwitchConfigManagerImpl: it first picks a
 * config group for the source, then looks the key up within that group. Both getters fall back to
 * the caller's default when the group, the key or the resolved value is missing.
 */
package app.krn.config

import app.config2.SwitchConfigManagerImpl
import app.config2.SwitchConfigSource
import app.ixbetra.ConfigStore
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SwitchConfigRepository : ConfigStore {
    override fun <T> getValue(source: String?, key: String, type: Type, defaultValue: T?): T? {
        val configGroup = getConfigGroup(source) ?: return defaultValue
        // The switch config's own getValue also receives the default, and a null result from it
        // still yields defaultValue.
        return configGroup.getSwitchConfig(key)?.getValue(type, defaultValue) ?: defaultValue
    }

    override fun getJsonElement(
        source: String?,
        key: String,
        defaultValue: JsonElement?
    ): JsonElement? {
        val configGroup = getConfigGroup(source) ?: return defaultValue
        return configGroup.getSwitchConfig(key)?.value ?: defaultValue
    }

    // A null or empty source selects the default config group
    fun getConfigGroup(source: String?): SwitchConfigSource? {
        return if (source.isNullOrEmpty()) {
            SwitchConfigManagerImpl.getInstance()
        } else {
            SwitchConfigManagerImpl.getInstance().getSource(source)
        }
    }
}
