/*
 * A registry of ChatParams components keyed by their exact Class. Putting twice under one class
 * keeps only the last component. Lookup finds nothing for a subtype or supertype key and returns
 * null for an unregistered class.
 */
package store

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class ComponentStore :DimenRes2{
    private val components = mutableMapOf<Class<out ChatParams>, ChatParams>()
    override fun <T : ChatParams> putComponent(tClass: Class<T>, component: T) {
        if (PatchProxy.applyVoidTwoRefs(tClass, component, this, ComponentStore::class.java, "2")) {
            return
        }
        components[tClass] = component
    }

    override fun <T : ChatParams> getComponent(tClass: Class<T>): T? {
        val proxy = PatchProxy.applyOneRefs(tClass, this, ComponentStore::class.java, "3")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as T?
        }
        return components[tClass] as T?
    }

}
