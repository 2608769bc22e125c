// Stand-in for the logging SDK's param builder: pairs keys with values into the params of a log line.
package logparam

object LogParamBuilder {
    /** keys[i] to values[i]; keys without a value are left out. */
    @JvmStatic
    fun build(keys: Array<String>, values: Array<out Any?>): Map<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        for (i in keys.indices) {
            if (i < values.size) {
                params[keys[i]] = values[i]
            }
        }
        return params
    }
}
