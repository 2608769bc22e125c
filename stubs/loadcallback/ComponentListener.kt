// Stand-in for the page engine's component load listener under this name: told how a component
// request ended, as a request listener of the page engine.
package loadcallback

import com.kuaishou.bowl.core.component.Component

interface ComponentListener : listeners.ComponentListener {
    fun onLoadFailed(component: Component?, requestType: Int, throwable: Throwable)

    fun onLoadSuccess(component: Component?, refresh: Boolean, fromCache: Boolean)

    override fun onFailed(component: Component?, code: Int, throwable: Throwable) =
        onLoadFailed(component, code, throwable)

    override fun onSuccess(component: Component?, isSuccess: Boolean, isCache: Boolean) =
        onLoadSuccess(component, isSuccess, isCache)
}
