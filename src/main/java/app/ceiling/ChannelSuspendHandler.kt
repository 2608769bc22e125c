/*
 * Shows a related component's view as a floating layer inside the nearest FrameLayout above a
 * CeilingHost, and keeps it in step with that host's scrolling. attach finds that layout and then
 * takes one of three paths: it refreshes the current binding, reuses the floating view for a
 * matching related component, or builds a new view and registers the shared CeilingScrollListener
 * on the host. That listener's hide and show callbacks reach the component through invoke-based
 * calls. isSuspended gates hide, while remove tears everything down unconditionally.
 */
package app.ceiling

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.bowl.log.SuperBowlLog
import render.ActivityHolder as ComponentViewFactory
import app.troubleshoot.log.EnvLogger
import app.troubleshoot.log.TroubleshootLogger
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.evroza.container.showactionn.RelatedViewListener
import json.JsonUtils

class ChannelSuspendHandler : RelatedAction {

    /**
     * Set by every attach that finds both host and layout, and cleared by show or remove; while it
     * is true, hide does nothing.
     */
    var isSuspended: Boolean = false

    private val stateHelper = CeilingScrollListener()
    private var currentComponent: Component? = null
    private var relatedComponent: Component? = null
    private var suspendView: View? = null
    private var containerLayout: FrameLayout? = null
    private var container: CeilingHost? = null

    init {
        stateHelper.listener = object : RelatedViewListener {
            override fun hide(container: ViewGroup?, component: Component?) {
                component?.let { it.invokeRelatedHide() }
            }

            override fun show(container: ViewGroup?, component: Component?) {
                component?.let { it.invokeRelatedShow() }
            }
        }
    }

    override fun getPosition(): String = "channelSuspending"

    override fun attach(container: ViewGroup?, source: Component, isBusiness: Boolean) {
        val containerLayout = findContainerLayout(container)
        (container as? CeilingHost)?.let { host ->
            if (containerLayout == null) {
                SuperBowlLog.error("找不到container")
                return
            }
            EnvLogger.addEnvLogFull(
                TroubleshootLogger,
                source.pageHashCode,
                "COMPONENT_GLOBAL_LOG",
                "${if (isBusiness) "业务" else "框架"}触发channelSuspending",
                null
            )
            isSuspended = true
            // Same source with the same related component: the view is already in place, so only
            // visibility is re-evaluated.
            if (currentComponent == source && relatedComponent == source.relatedComponent) {
                stateHelper.updateVisibility(isBusiness)
                return
            }
            // 关联组件类型和名称相同时复用已添加的悬浮视图
            if (suspendView != null && relatedComponent != null && currentComponent != null &&
                this.container == host && isSameComponent(relatedComponent!!, source.relatedComponent)
            ) {
                // Reuse path: the existing related component takes the new data and is assigned
                // back to source, so source now points at the instance whose view is already
                // attached.
                currentComponent = source
                relatedComponent?.update(source.relatedComponent)
                source.relatedComponent = relatedComponent
                stateHelper.component = currentComponent
                stateHelper.host = host
                stateHelper.updateVisibility(isBusiness)
                return
            }
            currentComponent = source
            relatedComponent = source.relatedComponent
            bindContainer(source, containerLayout, host)
            stateHelper.updateVisibility(isBusiness)
        }
            ?: SuperBowlLog.error("找不到container")
    }

    /**
     * Only acts after show has cleared isSuspended. The floating view itself stays attached; only
     * the helper registration and component references are dropped.
     */
    override fun hide() {
        if (!isSuspended) {
            container?.removeScrollListener(stateHelper)
            stateHelper.release()
            currentComponent = null
            relatedComponent?.let { it.invokeRelatedHide() }
            relatedComponent = null
        }
    }

    override fun show() {
        resetSuspended()
    }

    /**
     * Full teardown regardless of isSuspended; with every field reset, the next attach takes the
     * fresh-bind path.
     */
    override fun remove() {
        container?.removeScrollListener(stateHelper)
        containerLayout?.removeView(suspendView)
        stateHelper.release()

        currentComponent = null
        relatedComponent = null
        suspendView = null
        container = null
        containerLayout = null
        isSuspended = false
    }

    fun bindContainer(source: Component, container: FrameLayout, listener: CeilingHost) {
        stateHelper.ceilingContainer = container
        this.containerLayout = container

        // The helper is unregistered from the previous host before switching, and removed from the
        // new host before being added, so rebinding to the same host does not register it twice.
        this.container?.removeScrollListener(stateHelper)
        this.container = listener
        stateHelper.component = source
        stateHelper.host = listener
        listener.removeScrollListener(stateHelper)
        listener.addScrollListener(stateHelper)
        addSuspendView(source.relatedComponent, container)
    }

    /**
     * Returns the nearest FrameLayout strictly above view. For container -> LinearLayout ->
     * FrameLayout, the LinearLayout is checked next and its FrameLayout parent is returned; a
     * chain that ends at a non-View parent yields null.
     */
    private fun findContainerLayout(view: View?): FrameLayout? {
        if (view == null) return null
        return if (view.parent is FrameLayout) view.parent as FrameLayout
        else findContainerLayout(view.parent as? View)
    }

    private fun addSuspendView(component: Component, container: ViewGroup) {
        // Any earlier floating view is detached from whichever parent holds it before the
        // replacement is created.
        suspendView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        suspendView = ComponentViewFactory.createView(component, container)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        container.addView(suspendView, -1, -2)
        (suspendView as? ViewGroup)?.let {
            component.bindData(component, it, 0)
        }
    }

    fun resetSuspended() {
        isSuspended = false
    }

    /**
     * Components count as the same when both componentType and componentName match; their data is
     * not compared.
     */
    private fun isSameComponent(self: Component, other: Component): Boolean {
        if (self.componentType != other.componentType) return false
        return self.componentName == other.componentName
    }

    /**
     * Sends callMethodWithData with a JSON body naming onRelatedHide; any exception is logged on
     * the component and swallowed, as in the show variant below.
     */
    private fun Component.invokeRelatedHide() {
        try {
            invoke("callMethodWithData", JsonUtils.toJson(HashMap<String, Any?>().apply {
                put("functionName", "onRelatedHide")
            }))
            addLog("invoke onRelatedHide Successful", null)
        } catch (e: Exception) {
            addError("invoke onRelatedHide Failed", null, e)
        }
    }

    private fun Component.invokeRelatedShow() {
        try {
            invoke("callMethodWithData", JsonUtils.toJson(HashMap<String, Any?>().apply {
                put("functionName", "onRelatedShow")
            }))
            addLog("invoke onRelatedShow Successful", null)
        } catch (e: Exception) {
            addError("invoke onRelatedShow Failed", null, e)
        }
    }
}
