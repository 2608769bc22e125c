/*
 * Mutable variable record with a name, kind and value, and it is compared by all three.
 */
package app.variable

import com.kuaishou.merchant.dalrevan.js.VariableKind

class NamedVariable(
    val name: String,
    val kind: VariableKind,
    var value: Any?
) {
    /**
     * A null value prints as an empty string.
     */
    override fun toString() = value?.toString() ?: ""

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is NamedVariable)
            return false
        return name == other.name && kind == other.kind && value == other.value
    }

    /**
     * Combines the three fields with the usual 31 multiplier and uses 0 for a null value, so it
     * stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
