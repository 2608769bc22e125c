package misaren

import com.google.gson.JsonObject

/**
 * An external rule parser: reads the "usage_setting" object of an observed event of a rule and
 * turns it into one entry of that event's external parameters.
 */
interface MisarenSettings {
    /** The key and value to store for this usage setting; null or an empty key skips the event. */
    fun parse(usageSetting: JsonObject): Pair<String, Any?>?

    /** The cost mode the rule switches to, or -1 to keep the rule's own. */
    fun costMode(): Int = -1
}
