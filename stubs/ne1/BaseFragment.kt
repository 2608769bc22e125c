// Stand-in for KRN base fragment: keeps degrade handler, top bar controller and transform dispatcher.
package ne1

import androidx.fragment.app.Fragment
import bv.DegradeHandler
import bv.TopBarController
import bv.ViewTransformDispatcher

/**
 * Base of the React Native page fragments: keeps the degrade handler, the top bar controller and
 * the view transform dispatcher set on the page.
 */
open class BaseFragment : Fragment() {
    private var degradeHandler: DegradeHandler? = null
    protected var krnTopBarController: TopBarController? = null
        private set
    protected var viewTransformDispatcher: ViewTransformDispatcher? = null
        private set

    open fun setDegradeHandler(handler: DegradeHandler?) {
        degradeHandler = handler
    }

    open fun getDegradeHandler(): DegradeHandler? = degradeHandler

    open fun setKrnTopBarController(controller: TopBarController) {
        krnTopBarController = controller
    }

    open fun setViewTransformDispatcher(dispatcher: ViewTransformDispatcher) {
        viewTransformDispatcher = dispatcher
    }
}
