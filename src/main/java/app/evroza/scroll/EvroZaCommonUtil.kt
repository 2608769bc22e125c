package app.evroza.scroll

import com.google.gson.JsonObject
import com.kuaishou.bowl.core.component.Component
import serialization.GsonHelper

/** Helpers the dynamic container's trackers share. */
object EvroZaCommonUtil {

    /**
     * The router fields of [component]: for each field name that [componentNameMap] lists under the
     * component's name, the value of that field in the component's data. Fields the data lacks are
     * left out; a component not in the map, or without object data, gives an empty map.
     */
    /** The throwable's message, or [defaultMessage] when it has none. */
    @JvmStatic
    fun getErrorMessage(throwable: Throwable?, defaultMessage: String): String {
        val message = throwable?.message
        return if (message.isNullOrEmpty()) defaultMessage else message
    }

    @JvmStatic
    fun getRouterData(component: Component, componentNameMap: Map<String, List<String>>): Map<String, Any?> {
        val keys = componentNameMap[component.componentName] ?: return emptyMap()
        val data = component.componentData?.filedData?.data as? JsonObject ?: return emptyMap()
        val routerData = LinkedHashMap<String, Any?>()
        for (key in keys) {
            if (data.has(key)) {
                routerData[key] = GsonHelper.getGson().fromJson(data.get(key), Any::class.java)
            }
        }
        return routerData
    }
}
