package app.mediaconfig

/**
 * A rule's "custom" usage: up to ten payload keys whose values are written, in order, as v0..v9
 * under [name].
 */
class CustomUsage {
    var name: String = ""
    var isEnabled: Boolean = true
    var key1: String? = null
    var key2: String? = null
    var key3: String? = null
    var key4: String? = null
    var key5: String? = null
    var key6: String? = null
    var key7: String? = null
    var key8: String? = null
    var key9: String? = null
    var key10: String? = null

    /** Valid when it has a name and at least one key. */
    fun isValid(): Boolean =
        name.isNotEmpty() && listOf(key1, key2, key3, key4, key5, key6, key7, key8, key9, key10).any { !it.isNullOrEmpty() }
}
