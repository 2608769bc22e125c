/*
 * Bus event for a role switch, carrying the role tag, an optional message and whether the switch
 * came from a url.
 */
package app.talent

class SwitchInfo(val tag: Int,
                 val text: String? = null,
                 val isFromUrl: Boolean = false) {
    /**
     * Compares all three fields, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || other !is SwitchInfo) return false

        return tag == other.tag
                && text == other.text
                && isFromUrl == other.isFromUrl
    }

    /**
     * For tag 2, null text and isFromUrl true: 2, then 62, then 1923.
     */
    override fun hashCode(): Int {
        var result = tag
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + if (isFromUrl) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SwitchInfo(tag=$tag, text=$text, isFromUrl=$isFromUrl)"
    }
}
