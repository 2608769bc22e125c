/*
 * Supplies log parameters for a view tag as a map built from the tag's MelvaNixContext, or from
 * the current context when the tag has none.
 */
package app.krn.page

import com.kuaishou.krn.KrnManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import view.ViewParamsProvider

class KrnLogParamsProvider : ViewParamsProvider {

    override fun getViewParams(viewTag: Int): Map<String, Any> {
        if (PatchProxy.isSupport(KrnLogParamsProvider::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(viewTag, this, KrnLogParamsProvider::class.java, "1");
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Map<String, Any>;
            }
        }

        val viewKrnContext = KrnContextUtils.getKrnContextByViewTag(viewTag);
        // If both lookups miss, toJsonString(null) returns an empty string and the caller gets a
        // fresh, empty LinkedHashMap.
        val contextJson = KrnContextUtils.toJsonString(viewKrnContext ?: KrnContextUtils.getKrnContext(null));

        if (contextJson.isEmpty()) {
            return LinkedHashMap();
        }

        val gson = KrnManager.get().gson;
        return gson.fromJson<Map<String, Any>>(contextJson, MapTypeToken().type);
    }
}
