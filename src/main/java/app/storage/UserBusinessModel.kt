/*
 * Holds one title, valueText and url entry mapped by Gson, overriding the data class's equals,
 * hashCode and toString so PatchProxy can supply their results first.
 */
package app.storage

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class UserBusinessModel(
        @SerializedName("title") var title: String?,
        @SerializedName("valueText") var valueText: String?,
        @SerializedName("url") var url: String) {

    override fun equals(other: Any?): Boolean {
        val patchProxy = PatchProxy.applyOneRefs(other, this, UserBusinessModel::class.java, "4")
        if (patchProxy != PatchProxyResult::class.java) {
            return patchProxy as Boolean
        }

        if (this === other) {
            return true
        }

        if (other !is UserBusinessModel) {
            return false
        }

        // All three fields must match by ==, which handles nulls without throwing.
        return this.title == other.title
                && this.valueText == other.valueText
                && this.url == other.url
    }

    override fun hashCode(): Int {
        val patchProxy = PatchProxy.apply(null, this, UserBusinessModel::class.java, "3")
        if (patchProxy != PatchProxyResult::class.java) {
            return (patchProxy as Number).toInt()
        }

        // Uses the usual 31-multiplier combination: a null title or valueText counts as 0, while
        // url, declared non-null, is hashed directly.
        var result = this.title?.hashCode() ?: 0
        result = 31 * result + (this.valueText?.hashCode() ?: 0)
        result = 31 * result + this.url.hashCode()
        return result
    }

    override fun toString(): String {
        val patchProxy = PatchProxy.apply(null, this, UserBusinessModel::class.java, "2")
        if (patchProxy != PatchProxyResult::class.java) {
            return patchProxy as String
        }

        // Writes the property values straight into the string, so null fields appear as null.
        return "UserBusinessModel(title=$title, valueText=$valueText, url=$url)"
    }
}
