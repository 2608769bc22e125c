/*
 * Holds a recommendation's mutable content text and colour, read from JSON and compared by value.
 */
package com.kuaishou.merchant.message.chat.recommendwords.panel.model

import com.google.gson.annotations.SerializedName

class ReCommendation {
    @SerializedName("content")
    var content: String? = null
    @SerializedName("colour")
    var colour: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReCommendation) return false
        if (content != other.content) return false
        if (colour != other.colour) return false
        return true
    }

    /**
     * Mixes both fields with the multiplier 31, counting null as 0, so objects that equals accepts
     * hash alike; two nulls give 0.
     */
    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + (colour?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the colour field under the label color, unlike the property and JSON key.
     */
    override fun toString(): String {
        return "ReCommendation(" +
                "content=$content, " +
                "color=$colour" +
                ")"
    }
}
