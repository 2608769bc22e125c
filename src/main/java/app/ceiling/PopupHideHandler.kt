/*
 * Hides a popup shown for the source's related component, then always notifies the source with
 * onPopupHide and the raw params. The popup layer is the ViewGroup registered in PageConfig for
 * the fragment's page, and views in it are matched by their instance-id tag.
 */
package app.ceiling

import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.evroza.scroll.buildCallJson
import tags.ComponentTags
import com.kuaishou.bowl.core.component.Component
import live.watch.PageConfig
import json.JsonUtils
import page.PageIdHelper

class PopupHideHandler(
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
        if (relatedComponent != null
            && source.relatedAction == "popup"
            && viewGroup != null
        ) {
            // location 为 top 或 passSource 为 1 的时候走这个分支
            if (params?.get("location") == "top" || (params?.get("passSource") as? Double)?.toInt() == 1) {
                // The related component is told only if it still has a root view.
                if (relatedComponent.rootView != null) {
                    relatedComponent.invoke(
                        "callMethodWithData", buildCallJson(
                            "onPopupHide", JsonUtils.toJson(
                                params
                            )
                        )
                    )
                }
            }
            // 找到对应 instanceId 的 view 做一层删除操作
            viewGroup.children.firstOrNull {
                it.getTag(ComponentTags.TAG_INSTANCE_ID) == relatedComponent.instanceId
            }?.let {
                viewGroup.removeView(it)
            }
        }
        source.invoke("onPopupHide", JsonUtils.toJson(params))
    }

    override fun release() {
    }
}
