/*
 * Callback contract for React Native lifecycle events: bridge context creation and teardown, and
 * root views attaching to or detaching from a page.
 */
package app.react

import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactApplicationContext
import app.krn.page.MelvaNixContext

interface ReactLifecycleHook {
    fun onContextCreated(context: ReactApplicationContext)
    fun onContextDestroyed(context: ReactApplicationContext)
    fun onViewAttached(view: ReactRootView, page: MelvaNixContext)
    fun onViewDetached(view: ReactRootView, page: MelvaNixContext)
}
