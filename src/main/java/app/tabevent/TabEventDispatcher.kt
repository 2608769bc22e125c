/*
 * Sends a tab event map to the first handler whose name equals its eventName. Maps with a missing,
 * non-string or unknown eventName are ignored.
 */
package app.tabevent

import com.kuaishou.pagedy.container.multitab.OnTabEventListener

/**
 * 事件分发器
 */
class TabEventDispatcher {
  
  private val handlers = arrayListOf<TabEventHandler>(
    TabSelectedHandler(),
    TabMountingHandler()
  )
  
  /**
   * 分发事件到对应的处理器
   */
  fun dispatch(data: Map<String, Any?>, listeners: Set<OnTabEventListener>) {
    val eventName = data["eventName"] as? String ?: return
    handlers.find { it.getEventName() == eventName }
      ?.handle(data, listeners)
  }
}
