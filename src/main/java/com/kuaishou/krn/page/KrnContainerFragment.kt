// Stand-in for the React Native page container: this build has no JS runtime, so the page reports a load error.
package com.kuaishou.krn.page

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import bv.CloseHandler
import bv.KrnActivityController
import bv.PageHost
import bv.PageLifecycleListener
import bv.TopBarController
import bv.UserVisibilityAware
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.delegate.KrnDelegateConfig
import com.kuaishou.krn.event.KrnLifeCycleEvent
import com.kuaishou.krn.listener.KrnRequestListener
import com.kuaishou.krn.model.LaunchModel
import fv.TopBarConfig
import ne1.BaseFragment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Takes the host's configuration like a real page container, but cannot run the JS page: once
 * its view exists it reports "React Native runtime not available" through the state controller,
 * which shows the error view and its retry button.
 */
class KrnContainerFragment : BaseFragment(), PageHost, PageLifecycleListener, KrnActivityController,
    UserVisibilityAware {

    private val requestListeners = CopyOnWriteArrayList<KrnRequestListener>()
    private var stateController: KrnStateController? = null
    private var closeHandler: CloseHandler? = null
    private var delegateConfig: KrnDelegateConfig? = null
    private var topBarConfig: TopBarConfig? = null
    private var reactProperties: Bundle? = null
    private var attachedWindow: Window? = null
    private var userVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Create event goes out after the base fragment's onCreate, so listeners see the page
        // only once it exists.
        dispatchLifeCycle(KrnLifeCycleEvent.EventType.Create)
    }

    override fun onResume() {
        super.onResume()
        dispatchLifeCycle(KrnLifeCycleEvent.EventType.Enter)
    }

    override fun onPause() {
        // Leave is sent before super.onPause, so listeners hear it while the fragment is still
        // resumed; Destroy below follows the same order.
        dispatchLifeCycle(KrnLifeCycleEvent.EventType.Leave)
        super.onPause()
    }

    override fun onDestroy() {
        dispatchLifeCycle(KrnLifeCycleEvent.EventType.Destroy)
        super.onDestroy()
    }

    /** Tells the listeners registered with KrnManager this page's lifecycle step. */
    private fun dispatchLifeCycle(type: KrnLifeCycleEvent.EventType) {
        // Uses a null-safe read of the arguments, so a fragment built without newInstance still
        // dispatches the event, just with no launch model.
        KrnManager.get().dispatchLifeCycleEvent(KrnLifeCycleEvent(type, arguments?.getParcelable(KEY_LAUNCH_MODEL)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An empty container: no React view is ever added, and the error display belongs to the
        // state controller.
        return FrameLayout(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first of two paths to the error report; if the controller is not set yet,
        // setKrnStateController reports later instead.
        reportUnavailable()
    }

    private fun reportUnavailable() {
        // Without a controller there is nowhere to show the error, so nothing happens and no
        // LoadFail event goes out.
        val controller = stateController ?: return
        controller.showLoadError(IllegalStateException("React Native runtime not available"))
        // Each call both shows the error and sends LoadFail, so every retry or new controller
        // produces another LoadFail event.
        dispatchLifeCycle(KrnLifeCycleEvent.EventType.LoadFail)
    }

    override fun addRequestListener(listener: KrnRequestListener) {
        requestListeners.add(listener)
    }

    override fun removeRequestListener(listener: KrnRequestListener) {
        requestListeners.remove(listener)
    }

    override fun updateReactProperties(properties: Bundle?) {
        reactProperties = properties
    }

    /**
     * Retrying cannot load anything; it just shows the same error again through the current
     * controller.
     */
    override fun retry() {
        reportUnavailable()
    }

    override fun getKrnContext(): Any? = null

    /**
     * Throws if the fragment has no arguments or was created with newInstance(null).
     */
    override fun getLaunchModel(): LaunchModel =
        requireArguments().getParcelable<LaunchModel>(KEY_LAUNCH_MODEL)!!

    override fun setAttachedWindow(window: Window?) {
        attachedWindow = window
    }

    override fun setKrnStateController(controller: KrnStateController) {
        // The controller is stored first so reportUnavailable can use it right away.
        stateController = controller
        // Reports at once only when the view already exists; otherwise onViewCreated reports.
        // Setting a controller again after the view exists reports again.
        if (view != null) {
            reportUnavailable()
        }
    }

    override fun setKrnTopBarController(controller: TopBarController) {
        // Only passes the controller on to the base fragment; this class keeps no reference to it.
        super.setKrnTopBarController(controller)
    }

    override fun setKrnDelegateConfig(config: KrnDelegateConfig) {
        delegateConfig = config
    }

    override fun setTopBarConfig(config: TopBarConfig) {
        topBarConfig = config
    }

    override fun setCloseHandler(handler: CloseHandler) {
        closeHandler = handler
    }

    override fun finishPage(delay: Boolean) {
        // A close handler that returns true has closed the page itself; a missing handler or a
        // false result falls through to finishing the activity.
        if (closeHandler?.handleClose(delay) == true) {
            return
        }
        // If the fragment is detached, activity is null and nothing is finished.
        activity?.finish()
    }

    override fun onPageShown() {}

    override fun onPageHidden() {}

    override fun onPageReleased() {}

    override fun setUserVisible(visible: Boolean) {
        userVisible = visible
    }

    /**
     * Always false, so the host handles back, new intents and key events itself.
     */
    override fun onBackPressed(): Boolean = false

    override fun onNewIntent(intent: Intent): Boolean = false

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean = false

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = false

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean = false

    override fun onWindowFocusChanged(hasFocus: Boolean) {}

    companion object {
        private const val KEY_LAUNCH_MODEL = "rn_launch_model"

        @JvmStatic
        fun newInstance(launchModel: LaunchModel?): KrnContainerFragment {
            return KrnContainerFragment().apply {
                // A null launch model is stored as is, and getLaunchModel later throws on it.
                arguments = Bundle().apply { putParcelable(KEY_LAUNCH_MODEL, launchModel) }
            }
        }
    }
}
