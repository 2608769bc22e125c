/*
 * Handles a route by showing a KRN page in a centered floating fragment, and returns whether the
 * fragment was shown.
 */
package app.router2

import androidx.fragment.app.FragmentActivity
import com.kuaishou.merchant.router.RouterLauncher
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import krn.floating.CenterKrnFloatingFragment
import krn.launch.LaunchHelper
import routing.RouteHandler
import routing.RouteRequest

class DialogRouteHandler : RouteHandler {

    override fun handle(request: RouteRequest?): Boolean {
        val patchProxyResult = PatchProxy.applyOneRefs(
            request, this,
            DialogRouteHandler::class.java, "1"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        // A null request gives false without building anything.
        return request?.let {
            val fragment = CenterKrnFloatingFragment.newInstance(
                LaunchHelper.createConfig(it.activity, it.uri, it.options.extras)
            )
            fragment.moduleName = RouterLauncher.getModuleName()
            // Only a FragmentActivity supplies supportFragmentManager. For any other activity the
            // fragment is built but never shown, and false is returned.
            if (it.activity is FragmentActivity) {
                // The request URI string serves as the fragment tag.
                fragment.showImmediate(
                    (it.activity as FragmentActivity).supportFragmentManager,
                    it.uri.toString()
                )
                true
            } else {
                false
            }
        } ?: false
    }

}
