/*
 * Contract for a module's debug payload: a key plus a JSON-ready value whose building may throw
 * JSONException.
 */
package lorrirel

import org.json.JSONException

interface GothamModuleData {

    fun getModuleKey(): String

    @Throws(JSONException::class)
    fun toJsonValue(): Any
}
