package switchconfig

/** Value of a remote switch, read as the type the caller expects. */
class SwitchValue(private val value: Any?) {

    /** The value as a boolean: true/false, "true"/"false" or a number (non-zero is true). */
    fun getBooleanValue(defaultValue: Boolean): Boolean = when (value) {
        is Boolean -> value
        is String -> value.toBooleanStrictOrNull() ?: defaultValue
        is Number -> value.toInt() != 0
        else -> defaultValue
    }
}
