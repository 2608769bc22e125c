/*
 * Serves ExpConfigSource from the Kop ConfigStore. Reads pass the key, the target type and the
 * caller's default straight through, so a missing key yields whatever default the store returns.
 * Listeners are converted before they are registered.
 */
package app.kop.adapter

import com.google.gson.JsonElement
import com.kwai.kxb.service.ExpConfigChangeListener
import app.platform.ExpConfigSource
import java.lang.reflect.Type

/**
 * Adapter for KxB ExpConfigSource interface.
 * Delegates to Kop ConfigStore for experiment configuration access.
 */
class KopSwitchAdapter(
    private val mKopSwitchService: kop.api.ConfigStore
) : ExpConfigSource {

    override fun getJsonElement(key: String, default: JsonElement?): JsonElement? {
        return mKopSwitchService.getJsonConfig(key, default)
    }

    override fun <T : Any> getValue(key: String, typeOfT: Type, defaultValue: T?): T? {
        return mKopSwitchService.getConfig(key, typeOfT, defaultValue)
    }

    override fun addListener(key: String, expConfigChangeListener: ExpConfigChangeListener) {
        // The KxB listener is converted by KopExpConfigListenerAdapter, because the store takes
        // only its own listener type.
        mKopSwitchService.addConfigListener(key, KopExpConfigListenerAdapter.toKopListener(expConfigChangeListener))
    }
}
