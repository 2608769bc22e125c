/*
 * Supplies fixed tables in the shape React Native uses. The first maps event names to a map
 * holding their registrationName, and the second maps command names to integer ids. It also holds
 * logging hooks that defer to PatchProxy. Both tables are built again on every call, so callers
 * get a new map each time.
 */
package app.evtalio

import com.facebook.react.common.MapBuilder
import com.facebook.react.views.scroll.ScrollEventType
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

// 事件监听
// command
// log

object EvtaLioRegistry {
    fun getEventMap(): Map<String, Any> {
        val result = PatchProxy.apply(null, null, EvtaLioRegistry::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as Map<String, Any>
        } else {
            // Each key is the event name sent from native code, and registrationName is the JS
            // prop that receives it. The scroll entry takes its key from ScrollEventType rather
            // than from a literal, so it follows whatever name that class reports.
            val eventsMap = MapBuilder.builder<String, Any>()
                .put("onUpdateCell", MapBuilder.of<String, Any>("registrationName", "onUpdateCell"))
                .put("onReachedEnd", MapBuilder.of<String, Any>("registrationName", "onReachedEnd"))
                .put("onScrollStart", MapBuilder.of<String, Any>("registrationName", "onScrollStart"))
                .put(ScrollEventType.getJSEventName(ScrollEventType.SCROLL), MapBuilder.of<String, Any>("registrationName", "onScroll"))
                .put("onScrollEnd", MapBuilder.of<String, Any>("registrationName", "onScrollEnd"))
                .put("onVisibleChange", MapBuilder.of<String, Any>("registrationName", "onVisibleChange"))
                .put("onPullRefresh", MapBuilder.of<String, Any>("registrationName", "onPullRefresh"))
                .build()
            return eventsMap
        }
    }

    fun getCommandMap(): Map<String, Int> {
        val result = PatchProxy.apply(null, null, EvtaLioRegistry::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as Map<String, Int>
        } else {
            // Incoming commands are matched against these ids, so changing a number breaks any
            // caller that still sends the old one, and each id must stay distinct.
            val builder = MapBuilder.builder<String, Int>()
            builder.put("didUpdateCell", 1)

            // 添加更多数据
            builder.put("addMoreData", 2)

            // 滚动到指定位置
            builder.put("scrollTo", 3)
            // It is listed next to scrollTo but numbered 16, the highest id here. The other ids
            // run from 1 to 15 in the order they are declared.
            builder.put("scrollBy", 16)

            // 滚动到顶部
            builder.put("scrollToTop", 4)

            // 滚动到底部
            builder.put("scrollToEnd", 5)

            // 通知重置所有数据
            builder.put("notifyResetAll", 6)

            // 通知移动Item位置
            builder.put("notifyItemMoved", 7)

            // 通知更新Item数据
            builder.put("notifyItemUpdate", 8)

            // 通知插入Item数据
            builder.put("notifyItemRangeInserted", 9)

            // 通知删除Item数据
            builder.put("notifyItemRangeDelete", 10)

            // 通知更新Item数据
            builder.put("notifyItemRangeUpdate", 11)

            builder.put("stopPullRefresh", 12)

            // 手动设置为PullRefresh状态
            builder.put("startPullRefresh", 13)

            builder.put("reloadData", 14)
            builder.put("notifyBottomLoadingState", 15)

            val commandMap = builder.build()
            return commandMap
        }
    }


    fun logError(msg: String, throwable: Throwable? = null) {
        if (PatchProxy.applyVoidTwoRefs(msg, throwable, null, EvtaLioRegistry::class.java, "5")) {
            return
        } else {
        }
    }

    fun logInfo(msg: String) {
        if (PatchProxy.applyVoidOneRefs(msg, null, EvtaLioRegistry::class.java, "4")) {
            return
        } else {
        }
    }

    
    fun logDebug(msg: String) {
        if (PatchProxy.applyVoidOneRefs(msg, null, EvtaLioRegistry::class.java, "3")) {
            return
        } else {
            if (SwitchState.INSTANCE.isEnabled()) {
            }
        }
    }

}
