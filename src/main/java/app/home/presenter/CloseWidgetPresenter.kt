/*
 * Wires the page's top back and close buttons to the hosting fragment's activity. doInject takes
 * the fragment from the injection context. doBindView finds the views and hides the close button
 * when the NavigationPlugin from ServiceRegistry refuses navigation from the current activity.
 * onBind attaches listeners: back calls the activity's onBackPressed, and close runs closeWidget,
 * which navigates through the plugin and then dispatches a CLOSE_SELLER_WIDGET page event.
 */
package app.home.presenter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.account.NavigationPlugin
import app.home.R
import app.service2.ServiceRegistry
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.kuaishou.render.engine.communication.SPB.Event
import com.kwai.robust.PatchProxy
import com.smile.gifmaker.mvps.presenter.PresenterV2

/**
 * 关闭挂件
 */
class CloseWidgetPresenter : PresenterV2() {

    private val tag = "MerchantPagePgyPresenter"

    private var container: ViewGroup? = null

    private var backButton: View? = null

    private var closeButton: View? = null

    private var fragment: BaseVMFragment? = null

    override fun doInject() {
        // When PatchProxy reports that it handled the call, the normal body is skipped; every
        // method and listener in this file starts with the same early return.
        if (PatchProxy.applyVoid(null, this, CloseWidgetPresenter::class.java, "1")) {
            return
        }
        super.doInject()

        // The cast allows null, so a missing entry leaves fragment null and onBind later returns
        // without wiring any listener.
        fragment = inject("key_fragment") as BaseVMFragment?
    }

    override fun doBindView(view: View?) {
        if (PatchProxy.applyVoidOneRefs(view, this, CloseWidgetPresenter::class.java, "2")) {
            return
        }
        super.doBindView(view)

        container = view?.findViewById(R.id.merchant_page)
        backButton = view?.findViewById(R.id.merchant_page_top_back_button)
        closeButton = view?.findViewById(R.id.merchant_page_top_close_button)
        // The close button is hidden only when a plugin exists and refuses navigation; a null
        // plugin leaves the button as laid out.
        val plugin = ServiceRegistry.get(565341180) as NavigationPlugin?
        if (plugin != null && !plugin.canNavigateTo(activity)) {
            closeButton?.visibility = View.GONE
        }
    }

    override fun onBind() {
        if (PatchProxy.applyVoid(null, this, CloseWidgetPresenter::class.java, "3")) {
            return
        }
        super.onBind()

        // Without a container or a live activity, no click listener is set on either button.
        if (container == null || fragment?.activity == null) {
            return
        }

        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.applyVoidOneRefs(view, this, this.javaClass, "1")) {
                    return
                }

                fragment?.activity?.onBackPressed()
            }
        })

        // 挂件逻辑
        closeButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.applyVoidOneRefs(view, this, this.javaClass, "1")) {
                    return
                }

                // The activity is read again at click time, and a null activity makes the click do
                // nothing.
                fragment?.activity?.let {
                    closeWidget(it)
                }
            }
        })
    }

    override fun onUnbind() {
        if (PatchProxy.applyVoid(null, this, CloseWidgetPresenter::class.java, "4")) {
            return
        }
        super.onUnbind()
    }

    private fun closeWidget(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(
                activity,
                this,
                CloseWidgetPresenter::class.java,
                "5"
            )
        ) {
            return;
        }
        // The plugin is looked up again on each close click; if it is null, no navigation happens
        // but the page event is still dispatched.
        val pgyNavigationPlugin =
            (ServiceRegistry.get(565341180) as NavigationPlugin?)
        pgyNavigationPlugin?.navigateTo(activity)
        Event.dispatchPageEvent(
            activity,
            "CLOSE_SELLER_WIDGET",
            "关闭挂件"
        )
    }

}
