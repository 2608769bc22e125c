/*
 * Identifies a bridge function by its namespace and command. Value equality lets keys be
 * deduplicated in sets and used as map keys, and Gson reads the command from the JSON field
 * "name".
 */
package app.yoda.bridge

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.JvmField

class FunctionKey(
    @SerializedName("namespace")
    @JvmField var namespace: String,
    @SerializedName("name")
    @JvmField var command: String
) {


    override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.applyOneRefs(
            other,
            this,
            FunctionKey::class.java,
            "1"
        )
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is FunctionKey) {
            return false
        } else {
            val key = (other ) as FunctionKey
            if (this.namespace != key.namespace) {
                return false
            } else {
                return this.command == key.command
            }
        }
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.apply(
            null,
            this,
            FunctionKey::class.java,
            "2"
        )
        if (patchResult !== PatchProxyResult::class.java) {
            return (patchResult as Number).toInt()
        }
       // Equal keys produce equal hashes. Because both fields are var, changing either one while
       // the key is in a hash set or map breaks lookup.
       return namespace.hashCode() * 31 + command.hashCode()

    }


}
