// Switch reader as the customer-service status bar names it: reads the app's switch store.
package switches

import app.config2.SwitchConfigManagerImpl

object SwitchConfig {

    /** The switch's boolean value, or [defaultValue] when it is not set. */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        SwitchConfigManagerImpl.getInstance().getBooleanValue(key, defaultValue)
}
