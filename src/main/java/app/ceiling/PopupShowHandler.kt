/*
 * Shows the source's related component as a popup in the page's popup ViewGroup, positioned from
 * the source's on-screen rectangle. It removes any earlier popup for the same instanceId, builds
 * the view (with bundle render params only for non-native components), sets margins, tags and adds
 * the view, then binds data and calls onPopupShow. The instanceId tag is what PopupHideHandler
 * uses to find the view again.
 */
package app.ceiling

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.bowl.log.SuperBowlLog
import app.render2.RenderParams
import tags.ComponentTags
import com.kuaishou.bowl.core.component.Component
import live.watch.PageConfig
import json.JsonUtils
import page.PageIdHelper

class PopupShowHandler(
    private val fragment: Fragment,
    private val source: Component,
    private val params: Map<String, Any?>?
) : ActionHandler {

    override fun getPosition(): String {
        return source.relatedAction
    }

    override fun execute() {
        val layoutObj =
            PageConfig.findItem(PageIdHelper.getPageId(fragment), "KEY_GET_POPUP_LAYOUT_CALLBACK")
                ?.config
        val viewGroup = layoutObj as? ViewGroup
        val relatedComponent = source.relatedComponent
        if (relatedComponent == null || source.relatedAction != "popup") {
            SuperBowlLog.error("PopupShowActionHandler error,relatedComponent is null")
            return
        }
        if (viewGroup == null) {
            SuperBowlLog.error("PopupShowActionHandler error,viewGroup is null")
            return
        }
        //先清除旧的
        viewGroup.children.firstOrNull {
            it.getTag(ComponentTags.TAG_INSTANCE_ID) == relatedComponent.instanceId
        }?.let {
            viewGroup.removeView(it)
        }
        // These are the screen positions of the source and the popup layer. Their difference
        // divided by the layer's scale gives the offset in the layer's own unscaled coordinates.
        val componentLocation = intArrayOf(0, 0)
        source.rootView.getLocationOnScreen(componentLocation)
        val parentLocation = intArrayOf(0, 0)
        viewGroup.getLocationOnScreen(parentLocation)

        val relatedComponentInfo =
            if (relatedComponent.isTypeNative.not()) relatedComponent.componentData else null
        val renderParams: RenderParams? =
            relatedComponentInfo?.let {
                RenderParams(
                    it.bundleUrl,
                    it.mapParams
                )
            }
        // If getView returns null, nothing is added and onPopupShow is not called.
        val view =
            relatedComponent.getView(fragment.activity, renderParams, viewGroup, null)

        if (null != view) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                // Top: the popup fills the layer above the source's top edge. With layer height
                // 1000, offset 600 and scaleY 1, bottomMargin is 400; with scaleY 2 the offset
                // becomes 300 and bottomMargin 700.
                if (this@PopupShowHandler.params?.get("location") == "top") {
                    bottomMargin =
                        (viewGroup.height - (componentLocation[1] - parentLocation[1]) / viewGroup.scaleY).toInt()
                } else if ((this@PopupShowHandler.params?.get("passSource") as? Double)?.toInt() == 1) {
                    leftMargin =
                        ((componentLocation[0] - parentLocation[0]) / viewGroup.scaleX).toInt()
                    topMargin =
                        ((componentLocation[1] - parentLocation[1] + source.rootView.height) / viewGroup.scaleY).toInt()
                } else {
                    leftMargin =
                        ((componentLocation[0] - parentLocation[0]) / viewGroup.scaleX).toInt()
                    topMargin =
                        ((componentLocation[1] - parentLocation[1]) / viewGroup.scaleY).toInt()
                }
            }
            view.setTag(ComponentTags.TAG_INSTANCE_ID, relatedComponent.instanceId)
            viewGroup.addView(view, params)
            relatedComponent.bindData(relatedComponent, view, 0)
            relatedComponent.invoke("onPopupShow", JsonUtils.toJson(this@PopupShowHandler.params))
        }
    }

    override fun release() {
    }
}
