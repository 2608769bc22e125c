/*
 * Gates features behind the global enabled switch: when it is off, isEnabled is false and
 * checkEvent passes every event; otherwise mConfig decides.
 */
package app.config4

object FeatureGate {
    @JvmField
    var enabled = false
    lateinit var mConfig : ConfigRule

    @JvmStatic
    fun isEnabled(): Boolean {
        if(enabled) {
            return mConfig.enabled()
        }
        return false
    }

    @JvmStatic
    fun checkEvent(event: String, key: String): Boolean {
        if(!enabled) return true
        return mConfig.matcher(event, key)
    }
}
