/*
 * Shows one of several child components at a time inside a DynamicSwitchFrameLayout, and picks the
 * child by an index set through page selection. initChildComponents has to run before views are
 * created or bound. It reads the child names from the engine config, builds each child through the
 * supplied factory and passes shared data down to it. onCreateView and onBindView create a child's
 * view only once and cache it as a tag on the frame, keyed by the hash of the child's name; after
 * that the cached view is made current and bound. Unbind, appear, disappear and real-show reach
 * only the current child, while updateModelObj reaches every child.
 */
package com.kuaishou.pagedy.container.component

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import app.bowl.log.SuperBowlLog
import holder.ActivityHolder
import app.render2.RenderParams
import app.troubleshoot.log.TroubleshootLogger

import com.kuaishou.bowl.core.component.Component
import com.kuaishou.bowl.core.component.NativeComponent
import com.kuaishou.pagedy.container.widget.DynamicSwitchFrameLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import dynamic.component.PageSelectionListener

import subcomponent.SubComponentNameList

class DynamicSwitchComponent : NativeComponent(), PageSelectionListener {
    override fun onViewChanged() {
    }

    companion object {
        const val TAG = "DynamicSwitchComponent"
    }

    /**
     * Index into childComponents of the child on show; onPageSelected keeps it within 0 to size
     * minus 1, or at 0 when there are no children.
     */
    private var currentIndex = 0
    /**
     * Filled by loadSwitchConfig; its order fixes the order of childComponents and so which page
     * position maps to which child.
     */
    private val subComponentNames = SubComponentNameList()
    /**
     * Holds one child per name in subComponentNames, in the same order, appended by
     * initChildComponents.
     */
    val childComponents = arrayListOf<Component>()

    override fun onPageSelected(position: Int) {
        if (PatchProxy.isSupport(DynamicSwitchComponent::class.java) && PatchProxy.applyVoidOneRefs(
                position,
                this,
                DynamicSwitchComponent::class.java,
                "11"
            )
        ) return

        currentIndex = position

        /** 防止越界 */
        if (currentIndex >= childComponents.size) {
            currentIndex = childComponents.size - 1
        }
        // With no children the clamp above gives -1, and this check turns it into 0. With three
        // children, position 5 is first clamped to 2 and stays there.
        if (currentIndex < 0) {
            currentIndex = 0
        }
    }

    /**
     * Builds a child's view through the child's own getView, with the current activity and the
     * switch frame as the parent.
     */
    private fun createChildView(
        component: Component,
        parent: DynamicSwitchFrameLayout
    ): View {
        val result = PatchProxy.applyTwoRefs(
            component,
            parent,
            this,
            DynamicSwitchComponent::class.java,
            "10"
        )
        if (result != PatchProxyResult::class.java) {
            return result as View
        }

        val componentData = component.componentData
        var renderParams: RenderParams? = null
        // Native children, and children without component data, get null render params; the others
        // render from their bundle URL and map params, marked as remote.
        if (!component.isTypeNative() && componentData != null) {
            renderParams =
                RenderParams(componentData.bundleUrl, componentData.mapParams)
            renderParams.isRemote = true
            // For children of the type checked here, the init params also get the page hash code
            // and a troubleshooting key built from this switch component's info node, and the
            // params are flagged initialized. The puts are skipped when initParams is null.
            if ("" == component.componentType) {
                renderParams.initParams?.put("", component.pageHashCode)
                renderParams.initParams?.put(
                    "tsComponentId",
                    TroubleshootLogger.getComponentKey(this.createComponentInfoNode())
                )
                renderParams.isInitialized = true
            }
        }

        // reset the child's root view before creating it
        component.rootView = null

        return component.getView(curActivity, renderParams, parent, null)
    }

    /**
     * Is null when no child exists at currentIndex, for example before initChildComponents has
     * added any children.
     */
    private val currentComponent: Component?
        get() {
            val result = PatchProxy.apply(
                null,
                this,
                DynamicSwitchComponent::class.java,
                "1"
            )

            if (result != PatchProxyResult::class.java) {
                return result as Component?
            }

            return childComponents.getOrNull(currentIndex)
        }

    /**
     * Reads engineConfig["switchConfig"]["componentList"]. If a level is missing or has another
     * type, the names stay as they were.
     */
    private fun loadSwitchConfig() {
        if (PatchProxy.applyVoid(null, this, DynamicSwitchComponent::class.java, "6")) return

        val switchConfig = componentData.engineConfig?.get(
            "switchConfig"
        ) as? Map<*, *>
        val componentList = switchConfig?.get(
            "componentList"
        ) as? List<String>
        if (componentList != null) {
            // Names are appended, not replaced, so a second call adds the same names again.
            subComponentNames.names().addAll(
                componentList
            )
            SuperBowlLog.info(
                "DynamicSwitchComponent currentSubComponentList: ${
                    subComponentNames.names().joinToString(transform = {
                        ","
                    })
                } $instanceId"
            )
        }
    }

    /**
     * The factory is called once per name, in list order, and each result is appended to
     * childComponents.
     */
    fun initChildComponents(createComponentFunction: (String) -> Component) {
        if (PatchProxy.applyVoidOneRefs(
                createComponentFunction,
                this,
                DynamicSwitchComponent::class.java,
                "5"
            )
        ) return
        loadSwitchConfig()

        subComponentNames.names().forEach {
            // Each child name is appended to this component's own name. For example, a name "A"
            // with children "x" and "y" ends up as "Axy".
            componentData.name += it
            val component = createComponentFunction(it)
            inheritComponentData(component)
            childComponents.add(component)
        }
    }

    /**
     * Sets the child's field data, instance id, common data, track info and engine config to this
     * component's values. It also gives the child the same view-show reporting and from-cache
     * flags.
     */
    private fun inheritComponentData(component: Component) {
        component.componentData.filedData = componentData.filedData
        component.componentData.instanceId = componentData.instanceId
        component.componentData.commonData = componentData.commonData
        component.componentData.trackInfo = componentData.trackInfo
        component.componentData.engineConfig = componentData.engineConfig

        component.isReportViewShow = this.isReportViewShow
        component.isFromCache = this.isFromCache
    }

    /**
     * Binds only the current child. Its view is created on first use and reused from the frame's
     * tag afterwards.
     */
    override fun onBindView(component: Component, rootView: View, position: Int) {
        if (PatchProxy.isSupport(DynamicSwitchComponent::class.java) && PatchProxy.applyVoidThreeRefs(
                component,
                rootView,
                position,
                this,
                DynamicSwitchComponent::class.java,
                "3"
            )
        ) return
        if (childComponents.isEmpty()) {
            return
        }

        (this.rootView as? DynamicSwitchFrameLayout)?.let { parent ->
            currentComponent?.let { childComponent ->
                SuperBowlLog.info(
                    "DynamicSwitchComponent 当前子节点: ${childComponent.componentName} $instanceId"
                )
                // Passed down again at bind time so the child sees this component's latest data
                // before it binds.
                inheritComponentData(childComponent)
                var childComponentView: View? = null
                // create view if not exists
                if (parent.getTag(childComponent.componentName.hashCode()) == null) {
                    SuperBowlLog.info(
                        "DynamicSwitchComponent 创建子节点视图: ${childComponent.componentName} bundleUrl: ${component.bundleUrl}"
                    )
                    childComponentView = createChildView(childComponent, parent)
                    // The view is detached from any previous parent first, because Android's
                    // addView throws if the view already has one.
                    ActivityHolder.detachFromParent(childComponentView)
                    parent.addView(childComponentView)
                    parent.setTag(
                        childComponent.componentName.hashCode(),
                        childComponentView
                    )
                } else {
                    SuperBowlLog.info(
                        "DynamicSwitchComponent 复用子节点视图: ${childComponent.componentName} bundleUrl: ${component.bundleUrl}"
                    )
                    childComponentView =
                        parent.getTag(childComponent.componentName.hashCode()) as? View
                }
                // The frame gets the child's view as its current view even when that view is null.
                parent.setCurrentView(childComponentView)
                // bind if exists
                if (childComponentView == null) {
                    SuperBowlLog.info(
                        "DynamicSwitchComponent 更新子节点数据: ${childComponent.componentName}  bundleUrl: ${component.bundleUrl} 失败，子节点视图为空"
                    )
                    // When no view is available, nothing is bound and the frame keeps a minimum
                    // height of 1.
                    parent.minimumHeight = 1
                } else {
                    SuperBowlLog.info(
                        "DynamicSwitchComponent 更新子节点数据: ${childComponent.componentName} bundleUrl: ${component.bundleUrl}"
                    )
                    // The child binds with this switch component, its own view and the adapter
                    // position.
                    childComponent.bindData(
                        this,
                        childComponentView,
                        position
                    )
                }
            }
        }
    }

    /**
     * Builds a new switch frame and creates a view only for the current child. Other children get
     * their views in onBindView once they are selected.
     */
    override fun onCreateView(activity: FragmentActivity, container: ViewGroup?): View {
        val result = PatchProxy.applyTwoRefs(
            activity,
            container,
            this,
            DynamicSwitchComponent::class.java,
            "2"
        )
        if (result != PatchProxyResult::class.java) {
            return result as View
        }

        val parent = DynamicSwitchFrameLayout(activity)
        currentComponent?.let { childComponent ->
            // create view if not exists
            if (parent.getTag(childComponent.componentName.hashCode()) == null) {
                val childComponentView = createChildView(childComponent, parent)
                ActivityHolder.detachFromParent(childComponentView)
                parent.addView(childComponentView)
                parent.setTag(childComponent.componentName.hashCode(), childComponentView)
            }
        }
        return parent
    }

    override fun onUnbind() {
        if (PatchProxy.applyVoid(null, this, DynamicSwitchComponent::class.java, "4")) return
        // The switch component unbinds first, then only the current child.
        super.onUnbind()
        currentComponent?.let { childComponent ->
            childComponent.onUnbind()
        }
    }

    override fun onViewAppear(itemView: View) {
        if (PatchProxy.applyVoidOneRefs(itemView, this, DynamicSwitchComponent::class.java, "8"))
            return
        super.onViewAppear(itemView)

        // Forwarded only when the child already has a root view, that is, after its view was
        // created.
        currentComponent?.let { childComponent ->
            childComponent.rootView?.let { childRootView ->
                childComponent.onViewAppear(childRootView)
            }
        }
    }

    override fun onViewDisappear(itemView: View) {
        if (PatchProxy.applyVoidOneRefs(itemView, this, DynamicSwitchComponent::class.java, "9"))
            return
        super.onViewDisappear(itemView)

        // As with appear, a child whose view has not been created yet gets no disappear call.
        currentComponent?.let { childComponent ->
            childComponent.rootView?.let { childRootView ->
                childComponent.onViewDisappear(childRootView)
            }
        }
    }

    override fun reportRealShow() {
        if (PatchProxy.applyVoid(null, this, DynamicSwitchComponent::class.java, "7")) return

        // Real-show is reported at most once per instance and never for data that came from cache.
        // The child's flag is set to this component's flag, which is still false at that point, so
        // the child reports as well.
        if (!isReportRealShow && !isFromCache) {
            currentComponent?.let { childComponent ->
                childComponent.isReportRealShow = isReportRealShow
                childComponent.reportRealShow()
            }
            isReportRealShow = true
        }
    }


    override fun updateModelObj(obj: Any?) {
        if (PatchProxy.applyVoidOneRefs(obj, this, DynamicSwitchComponent::class.java, "12")) return
        super.updateModelObj(obj)
        // Unlike the lifecycle calls, model updates reach every child, not only the current one.
        childComponents.forEach {
            it.updateModelObj(obj)
        }
    }
}
