/*
 * Binds dynamic components to RecyclerView holders and drives their lifecycle through tags on each
 * item view. createViewHolder asks the component for its view, or inflates an error placeholder.
 * bindViewHolder first releases whatever component the view held before, then binds the new one.
 * Attach and detach forward appear and disappear callbacks, and recycling moves the component to
 * UNBIND. The item view's tags carry the shared state: tag_component holds the bound component,
 * and tag_component_state holds 0 after creation, 1 after bind and 2 after unbind, which keeps a
 * component from being unbound twice.
 */
package app.bowl.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.config2.SwitchConfigManagerImpl
import app.bowl.log.SuperBowlLog
import app.reflect.TypeReference
import app.render2.RenderParams
import app.res.ComponentTags
import app.res.LayoutIds
import app.troubleshoot.log.TroubleshootLogger
import app.viewutil.dpToPx
import app.viewutil.getActivity
import app.viewutil.getStyle
import com.google.gson.Gson
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.bowl.core.util.ComponentStateMachine
import com.kuaishou.evroza.util.KSwitchUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import live.watch.PageConfig

class ComponentAdapter : ComponentAdapter2<ComponentAdapter.ComponentViewHolder>() {

    /**
     * State value stamped on newly created views. Nothing here changes it, so it stays 0 and marks
     * a view that was created but never bound.
     */
    private var viewTypeTag = 0
    /**
     * Copied from nativeParams in createViewHolder and kept until a later call with non-null
     * nativeParams changes it. When true, onViewAttached leaves the item view's padding untouched.
     */
    private var disablePadding = false

    private val stateBound = 1
    private val stateUnbound = 2
    private val stateRecycled = 3
    /**
     * Read once when the adapter is constructed; it chooses getViewFromList over getView in
     * createViewHolder.
     */
    private val fixStateError =
        SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantPGYFixStateError", false)

    /**
     * Unbinds the view's previous component before binding the new one. It then records the new
     * component and the bound state (1) on the item view so the attach, detach and recycle
     * callbacks can find them.
     */
    override fun bindViewHolder(holder: ComponentViewHolder, position: Int, component: Component) {
        // When PatchProxy reports that it handled the call, the body below is skipped; the same
        // guard opens most methods in these files.
        if (PatchProxy.isSupport(ComponentAdapter::class.java) && PatchProxy.applyVoidThreeRefs(
                holder,
                position, component, this, ComponentAdapter::class.java, "2"
            )
        ) {
            return
        }
        releaseLastComponent(holder, component)
        component.bindData(component, holder.itemView, position)
        holder.itemView.setTag(ComponentTags.tag_component_state, stateBound)
        holder.itemView.setTag(ComponentTags.tag_component, component)
        // 已处于可见状态时补调一次onViewAppear
        if (holder.isVisible && !KSwitchUtil.isComponentDepthFeatureDisabled()) {
            // holder.isVisible is set by onViewAttached and cleared by onViewDetached. A rebind
            // while the view stays attached gets no attach callback of its own, so the appear
            // callback is replayed here.
            SuperBowlLog.info("DynamicListTrackManager onViewAppear补调用: ${component.getInstanceId()}")
            component.onViewAppear(holder.itemView)
        }
    }

    /**
     * Applies the component's layout style on every attach, then reports the view as appearing and
     * marks the holder visible.
     */
    override fun onViewAttached(holder: ComponentViewHolder) {
        if (PatchProxy.applyVoidOneRefs(
                holder,
                this,
                ComponentAdapter::class.java,
                "4"
            )
        ) {
            return
        }
        val component = holder.itemView.getTag(ComponentTags.tag_component) as? Component

        component?.let {
            val style = it.getStyle()
            style?.let { style ->
                val layoutParams = holder.itemView.layoutParams
                if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    // A fullSpan of 1 makes the item span every column of a staggered grid; any
                    // other value, or null, makes it a single-column item.
                    layoutParams.isFullSpan = style.fullSpan?.toInt() == 1
                }
                // Padding values go through dpToPx, using the RecyclerView's context when there is
                // a parent and the item's own context otherwise.
                val context = parent?.context ?: holder.itemView.context
                if (!disablePadding) {
                    style.padding?.let { layoutStyle ->
                        holder.itemView.setPadding(
                            layoutStyle.left.dpToPx(context),
                            layoutStyle.top.dpToPx(context),
                            layoutStyle.right.dpToPx(context),
                            layoutStyle.bottom.dpToPx(context)
                        )
                    }
                }

            }

        }
        component?.onViewAppear(holder.itemView)
        holder.isVisible = true
    }

    /**
     * Reports disappearance on the component's rootView, which need not be the holder's item view,
     * and clears the flag that bindViewHolder reads.
     */
    override fun onViewDetached(holder: ComponentViewHolder) {
        if (PatchProxy.applyVoidOneRefs(
                holder,
                this,
                ComponentAdapter::class.java,
                "5"
            )
        ) {
            return
        }
        val component = holder.itemView.getTag(ComponentTags.tag_component) as? Component
        component?.onViewDisappear(component.rootView)
        holder.isVisible = false
    }

    override fun onViewRecycled(holder: ComponentViewHolder) {
        if (PatchProxy.applyVoidOneRefs(
                holder,
                this,
                ComponentAdapter::class.java,
                "6"
            )
        ) {
            return
        }
        val component = holder.itemView.getTag(ComponentTags.tag_component) as? Component
        // Unbinding happens only while the component still owns this item view; if its rootView is
        // null or another view, nothing changes apart from a log line.
        if (component != null && component.rootView != null && component.rootView == holder.itemView) {
            val tag = holder.itemView.getTag(ComponentTags.tag_component_state) as? Int
            // State 0 (created, never bound) or 2 (already unbound) leaves nothing to unbind, so
            // only the rootView link is dropped; state 1 falls through to UNBIND. Example: a bound
            // view is recycled, moves to UNBIND and gets state 2; a second recycle of it stops
            // here.
            if (tag != null && tag == viewTypeTag || tag != null && tag == stateUnbound) {
                SuperBowlLog.info(
                    "onViewRecycled view状态不对阻断-------${component.getComponentName()}"
                )
                clearRootView(component)
                return
            }
            component.moveToState(ComponentStateMachine.ComponentState.UNBIND)
            holder.itemView.setTag(ComponentTags.tag_component_state, stateUnbound)
            // With rootView cleared, releaseLastComponent and onViewRecycled later fail the
            // ownership check for this view and skip unbinding again.
            clearRootView(component)
        } else {
            SuperBowlLog.info("--------not same view---------")
        }
    }

    /**
     * Builds render parameters for non-native components, asks the component for a view and wraps
     * it. When no usable view comes back, it falls back to a non-recyclable error view.
     */
    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        component: Component,
        nativeParams: Map<String, Any>?
    ): ComponentViewHolder {
        val callResult = PatchProxy.applyFourRefs(
            context,
            parent,
            component,
            nativeParams,
            this,
            ComponentAdapter::class.java,
            "1"
        )
        if (callResult != PatchProxyResult::class.java) {
            return callResult as ComponentViewHolder
        }
        val typeNative = component.isTypeNative()
        val params: RenderParams? = if (!typeNative) {
            val renderParamsBundleUrl = component.componentData.bundleUrl
            val renderParamsStr = component.componentData.filedData?.data
            // filedData.data is parsed as JSON into a map, and the map is null when filedData or
            // its data is null. Malformed JSON makes Gson throw, and nothing here catches it.
            val renderParamsMap = if (component.componentData.filedData != null && renderParamsStr != null) {
                val type = object : TypeReference<Map<String, Any>>() {}.type
                Gson().fromJson<Map<String, Any>>(renderParamsStr, type)
            } else null
            RenderParams(renderParamsBundleUrl, renderParamsMap).apply {
                if (component.getComponentType() == "") {
                    renderParams?.put("", component.pageHashCode)
                    renderParams?.put(
                        "tsComponentId", TroubleshootLogger.getComponentKey(component.getComponentInfoNode())
                    )
                    renderParams?.put("commonData", component.componentData.commonData)
                    val key = PageConfig.findItem(component.pageHashCode, "KEY_RN_ENCODE_OPT")
                    // encodeOpt is switched on only when the page config item exists and its
                    // config is true; otherwise it is left as RenderParams set it.
                    if (key?.config == true) {
                        encodeOpt = true
                    }
                }
            }
        } else {
            null
        }

        val oldRootView = component.rootView
        // 获取view前先置空rootView，之后将旧view设回curView
        component.rootView = null
        // Both branches receive the activity found from the context and the params built above,
        // which are null for native components.
        var componentView = if (fixStateError) {
            component.getViewFromList(context.getActivity(), params, parent, null)
        } else {
            component.getView(context.getActivity(), params, parent, null)
        }
        if (oldRootView != null) {
            component.setCurView(oldRootView)
        }
        // view已有父布局时不能直接使用，改用错误占位view
        if (componentView != null && componentView.parent != null) {
            SuperBowlLog.error(
                "evroZa onCreateViewHolder error ${component.getComponentName()} ${component.getComponentType()} ${componentView.javaClass.name} ${componentView.parent.javaClass.name}"
            )
            componentView = null
        }

        // Only a non-null nativeParams updates disablePadding; a missing or non-Boolean entry sets
        // it to false.
        if (nativeParams != null) {
            disablePadding = nativeParams["EXTRA_KEY_DISABLE_PADDING"] as? Boolean ?: false
        }

        val viewHolder = if (componentView != null) {
            // Stamps the new view with the created state (0), so a recycle before any bind does
            // not unbind the component.
            componentView.setTag(
                ComponentTags.tag_component_state,
                viewTypeTag
            )
            ComponentViewHolder(componentView)
        } else {
            val emptyStateView = LayoutInflater.from(context)
                .inflate(LayoutIds.component_error_view, parent, false)
            // The placeholder still carries the component so that attach and detach callbacks
            // reach it. setIsRecyclable(false) keeps RecyclerView from reusing it for another
            // item.
            emptyStateView.setTag(ComponentTags.tag_component, component)
            emptyStateView.setTag(ComponentTags.tag_component_state, viewTypeTag)
            ComponentViewHolder(emptyStateView).apply { setIsRecyclable(false) }
        }
      
        return viewHolder
    }

    /**
     * Unbinds the component previously bound to this holder when a different one is about to be
     * bound; a view with no component tag, or with the same component, is left as is.
     */
    private fun releaseLastComponent(holder: ComponentViewHolder, component: Component) {
        if (PatchProxy.applyVoidTwoRefs(
                holder,
                component,
                this,
                ComponentAdapter::class.java,
                "3"
            )
        ) {
            return
        }
        val oldComponent = holder.itemView.getTag(ComponentTags.tag_component) as? Component ?: return
        if (component == oldComponent) return
        if (oldComponent.rootView != null && oldComponent.rootView == holder.itemView) {
            val tag = holder.itemView.getTag(ComponentTags.tag_component_state) as? Int
            // Same guard as onViewRecycled: state 0 or 2 means the old component was never bound
            // here or is already unbound, so it is not moved to UNBIND a second time.
            if (tag != null && tag == viewTypeTag || tag != null && tag == stateUnbound) {
                SuperBowlLog.info(
                    "releaseLastComponent view状态不对阻断 $tag " +
                            "${oldComponent.getComponentName()} ${component.getComponentName()}"
                )
                clearRootView(oldComponent)
                return
            }
            oldComponent.moveToState(ComponentStateMachine.ComponentState.UNBIND)
            holder.itemView.setTag(ComponentTags.tag_component_state, stateUnbound)
            clearRootView(oldComponent)
        } else {
            SuperBowlLog.info("--------not same view---------")
        }
    }

    /**
     * Accepts null; it only drops the component's link to its root view and leaves the view and
     * its tags unchanged.
     */
    private fun clearRootView(oldComponent: Component?) {
        oldComponent?.let {
            it.rootView = null
        }
    }

class ComponentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Set true in onViewAttached and false in onViewDetached. bindViewHolder uses it to replay
     * onViewAppear for a view that is already on screen.
     */
    var isVisible = false
}
}
