/*
 * Turns a URI's query string into a new key-to-value map through UriQueryUtils, keeping only pairs
 * whose key and value are both non-empty.
 */
package app.util

import android.net.Uri
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.utility.TextUtils
import app.uiutil.CollectionUtils2
import common.UriQueryUtils

object UriParamsParser {

    fun parseQueryParams(uri: Uri): Map<String, String> {
        val o = PatchProxy.applyOneRefs(uri, this, UriParamsParser::class.java, "1")
        if (o != PatchProxyResult::class.java) {
            return o as Map<String, String>
        }
        val map = HashMap<String, String>()
        val keys: Set<String> = UriQueryUtils.queryKeys(uri)
        if (!CollectionUtils2.isEmpty(keys)) {
            for (k in keys) {
                if (!TextUtils.isEmpty(k)) {
                    val v: String = UriQueryUtils.queryValue(uri, k)
                    // A key with an empty value, such as b in ?a=1&b=, is left out of the map, so
                    // callers cannot tell it apart from an absent key.
                    if (!TextUtils.isEmpty(v)) {
                        map[k] = v
                    }
                }
            }
        }
        return map
    }
}
