/*
 * Routes a web request to a half-screen H5 view: a URI parameter picks either a bottom-sheet
 * activity or a floating dialog fragment built from the same URI, and the handler claims every
 * non-null request.
 */
package app.halfh5

import androidx.fragment.app.FragmentActivity
import com.kuaishou.merchant.core.halfh5.H5FloatingConfig
import com.kuaishou.merchant.core.halfh5.H5FloatingDialogFragment
import com.kuaishou.merchant.core.halfh5.KwaiH5BottomSheetActivity
import com.kuaishou.merchant.router.RouterLauncher
import krn.launch.LaunchHelper
import routing.RequestHandler
import routing.WebRequest

class H5RequestHandler : RequestHandler {

    override fun handle(request: WebRequest?): Boolean {
        if (request == null) return false
        // Only the exact value 1 selects the activity; a missing parameter defaults to 0, so
        // useActivity=2 still shows the dialog.
        val useActivity = LaunchHelper.getIntParam(request.uri, "useActivity", 0) == 1
        if (useActivity) {
            KwaiH5BottomSheetActivity.start(request.getActivity(), request.getUri())
        } else {
            val dialog = H5FloatingDialogFragment.create(
                H5FloatingConfig.fromUri(request.getActivity(), request.getUri())
            )
            dialog.setPageId(RouterLauncher.currentPageId())
            dialog.showImmediate(
                (request.getActivity() as FragmentActivity).supportFragmentManager,
                request.getUri().toString()
            )
        }
        return true
    }
}
