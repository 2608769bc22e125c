// Stand-in for the page engine's component request listener: told how a component request ended.
package listeners

import com.kuaishou.bowl.core.component.Component

interface ComponentListener {
    fun onFailed(component: Component?, code: Int, throwable: Throwable)

    fun onSuccess(component: Component?, isSuccess: Boolean, isCache: Boolean)
}
