/*
 * Sets up a home list page with a pull-down second floor and fades the first-floor components as
 * the sheet is dragged. The sheet container is built from FloorConfig. When the view is created,
 * page events are subscribed: one opens a deep link and logs the pull-down, another hides the
 * description text. On each bind, the fragment takes one of two paths depending on
 * EvroZaState.isShowFloor. If the floor is hidden, it wires the bottom-sheet behavior listener
 * directly. If the floor is shown, it registers an offset callback whose values drive
 * setFloorAlpha through the shared dragOffset and bottomReached state.
 */
package com.kuaishou.biz_home.evroza

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.kuaishou.bowl.core.component.Component
import com.kuaishou.pagedy.PageDyComponentApi
import com.kuaishou.pagedy.container.component.DynamicRootListComponent
import com.kuaishou.pagedy.container.component.SheetListContainer
import com.kuaishou.pagedy.container.component.SheetListListener
import com.kuaishou.pagedy.container.widget.DynamicRootListContainer
import com.kuaishou.render.engine.communication.SPB
import com.kuaishou.render.engine.communication.interfaces.IListener
import listener.ListenerRegistry
import app.evroza.EvroZaState
import evroza.ScalerWorker
import tabs.SheetCallback
import tabs.SheetListConfig
import thread.MainThreadHandler
import app.util.StatLogger2
import app.util.UrlRouter
import java.util.HashMap
import kotlin.math.abs

/**
 * 带二楼的三级容器：下拉时按偏移调整一楼组件透明度
 */
class HomeSheetListFragment : ScalerWorker() {

    /**
     * Becomes true once the offset reaches 400, so the fully transparent step runs once per pull.
     * It is cleared only when the offset returns to exactly 0.
     */
    private var bottomReached: Boolean = false
    /**
     * Holds the last offset at which alpha was applied. Changes of 10 or less from it are ignored.
     */
    private var dragOffset: Float = 0f
    /**
     * Reassigned on every onBindView. setFloorAlpha does nothing until this has been set.
     */
    lateinit var firstFloorContainer: Component
    override fun createContainer(container: ViewGroup?, activity: FragmentActivity): DynamicRootListContainer {
        // Passes createSheetConfig(), so the floor height and pull-down labels come from
        // FloorConfig.
        return SheetListContainer(activity, curFragment, createSheetConfig())
    }

    /**
     * 自定义三级容器布局及功能，不需要直接重写 createContainer
     */
    override fun createSheetConfig(): SheetListConfig {
        return FloorConfig()
    }

    override fun onCreateView(
        activity: FragmentActivity,
        container: ViewGroup?
    ): View {
        // The listener's destroy removes it from ListenerRegistry.
        SPB.Event.addPageSubscriber(
            curFragment,
            "ACTION_SHEET_LIST_EXPAND_START",
            object : IListener {
                override fun destroy() {
                    ListenerRegistry.unregister(this)
                }

                override fun call(type: String?) {
                    // After 250 ms on the main thread, opens EvroZaState.deepLink and logs
                    // pulldown_state "1".
                    MainThreadHandler.get().postDelayed({
                        UrlRouter.openDeepLink(EvroZaState.deepLink)

                        // 上报
                        sendPulldownState("1")
                    }, 250L)
                }
            })

        SPB.Event.addSubscriber(curFragment, "ACTION_SHEET_LIST_HIDE_VIEW_DES", object : IListener {
            override fun destroy() {
                ListenerRegistry.unregister(this)
            }
            override fun call(type: String?) {
                //收起描述文字
                if (type == "bridgeSpb") {
                    // For type "bridgeSpb" the hide event is dispatched after 100 ms. Any other
                    // type, including null, dispatches it at once.
                    MainThreadHandler.get().postDelayed({
                        SPB.Event.dispatchPageEvent(curFragment, "ACTION_SHEET_LIST_DO_HIDE", null)
                    }, 100)
                } else {
                    SPB.Event.dispatchPageEvent(curFragment, "ACTION_SHEET_LIST_DO_HIDE", null)
                }
            }
        })
        return super.onCreateView(activity, container)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases page listeners keyed by curActivity, after the base class has run its own
        // destroy.
        SPB.Event.releasePageListeners(curActivity)
    }

    /**
     * 设置一楼容器透明度
     */
    private fun setFloorAlpha(alpha: Float) {
        if (this::firstFloorContainer.isInitialized) {
            if (firstFloorContainer.children.size > 0) {
                for (child in firstFloorContainer.children) {
                    // The loop stops at the first DynamicRootListComponent child, so only children
                    // before it are faded.
                    if (child is DynamicRootListComponent) {
                        return
                    }
                    val view: View? = child.rootView
                    // A child whose rootView is null is skipped.
                    view?.alpha = alpha
                }
            }
        }
    }

    /**
     * component 事件
     */
    override fun onBindView(component: Component, view: View, type: Int) {
        super.onBindView(component, view, type)
        //这个获取的component get(SellerListComponentFilter) 是一楼的子组件
        firstFloorContainer = PageDyComponentApi.getComponent(component.curFragment, SellerListComponentFilter())
        // With the floor hidden, no offset callback is registered, so the first-floor alpha never
        // changes.
        if(!EvroZaState.isShowFloor){
            bindSheetListener()
            return
        }
        // Only onOffset does work; the show, progress and hide callbacks are empty.
        setSheetCallback(object : SheetCallback {
            override fun onShow() {}
            override fun onProgress(p: Float) {}

            override fun onOffset(bottomOffset: Float) {
                onOffsetChanged(bottomOffset)
            }

            override fun onHide() {
            }
        })
    }

    fun bindSheetListener() {
        val sheetListContainer =
            if (rootView is SheetListContainer) rootView as SheetListContainer else null
        val behavior = sheetListContainer?.bottomSheetListBehavior
        if (null != behavior) {
            behavior.setSheetListener(object : SheetListListener {
                override fun onStateExpand() {
                    (if (rootView is SheetListContainer) rootView as SheetListContainer else null)?.onStateExpand()
                }

                override fun onBehaviorStateExpanded() {
                    (if (rootView is SheetListContainer) rootView as SheetListContainer else null)?.onBehaviorStateExpanded()
                }

                override fun onStateLoading() {
                    (if (rootView is SheetListContainer) rootView as SheetListContainer else null)?.onStateLoading()
                }

                // The slideOffset value is ignored. The refresh view is set to full pull progress,
                // made visible and opaque, and the expand tips are shown.
                override fun onStateDragging(slideOffset: Float) {
                    (if (rootView is SheetListContainer) rootView as SheetListContainer else null)?.refreshView?.apply {
                        pullProgress(1f, 1f)
                        visibility = View.VISIBLE
                        alpha = 1.0f
                    }
                    (if (rootView is SheetListContainer) rootView as SheetListContainer else null)?.expandTips?.apply {
                        visibility = View.VISIBLE
                    }
                }

                override fun onStateIdle() {
                    (if (rootView is SheetListContainer) rootView as SheetListContainer else null)?.onStateIdle()
                }
            })
        }
    }

    /**
     * BottomSheet 拖拽偏移回调
     */
    private fun onOffsetChanged(bottomOffset: Float) {
        // 过滤极小的抖动
        if (abs(dragOffset - bottomOffset) > 10f) {
            // Alpha falls linearly from 1 just above an offset of 100 to 0 at 400. For example, an
            // offset of 250 gives (400 - 250) / 300 = 0.5. Offsets of 100 or below leave both
            // alpha and dragOffset unchanged.
            if (bottomOffset > 100f && bottomOffset <= 400f) {
                val progress = (400f - bottomOffset) / 300f
                // 更新透明度
                setFloorAlpha(progress)
                // Updated only when alpha is applied, so the 10-unit filter always compares
                // against the last offset that changed alpha.
                dragOffset = bottomOffset
            }
        }
        // 底部到达逻辑（只触发一次）
        if (bottomOffset >= 400f && !bottomReached) {
            // This step runs even when the jitter filter skipped the update above, so a fast drag
            // past 400 still ends fully transparent.
            setFloorAlpha(0f)
            bottomReached = true
        }
        // SheetRestored 回弹恢复逻辑
        val isRestored = (bottomOffset == 0f)
        // Only an offset of exactly 0 counts as restored. It resets both state fields and restores
        // full opacity.
        if (isRestored) {
            dragOffset = 0f
            bottomReached = false
            setFloorAlpha(1f)
        }
    }


    private fun sendPulldownState(pulldown_state: String) {
        // The single pulldown_state value is logged under the page and event keys below.
        val params: MutableMap<String, Any> = HashMap()
        params["pulldown_state"] = pulldown_state
        StatLogger2.logEventWithMap(
            "SELLER_HOME_PAGE",
            "BAPP_HOMEPAGE_PULLDOWN",
            params
        )
    }

    /**
     * 当有多个带LIST 特型的组件同时存在，如果过滤到第一楼的组件
     */
    class SellerListComponentFilter : PageDyComponentApi.ComponentFilter {
        override fun matches(component: Component?): Boolean {
            // Matches on componentName alone; a null component yields false.
            if (component?.componentName == "seller_list_component") {
                return true
            }
            return false
        }

    }

    class FloorConfig : SheetListConfig {

        /**
         * Read on every access, so a change to isShowFloor changes the height: 100 when the floor
         * is shown, 1500 otherwise.
         */
        override val floorHeight: Float get() = if (EvroZaState.isShowFloor) 100f else 1500f

        override val secondFloorTitle: String get() = ""

        override val secondFloorHint: String get() = "二楼查看更多数据"

        override val pulldownLabel: String get() = "下拉访问"

        override val releaseLabel: String get() = "松开进入二楼"

        override val secondFloorDataHint: String get() = "二楼查看更多数据"

        /**
         * Fixed at 500 milliseconds.
         */
        override val delayMillis: Int get() = 500
    }

}
