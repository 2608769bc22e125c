/*
 * Forwards a selection to every listener. index arrives as a Double, so 2.0 becomes 2. A missing
 * index or instanceId skips the event.
 */
package app.tabevent

import com.kuaishou.pagedy.container.multitab.OnTabEventListener

class TabSelectedHandler : TabEventHandler {
  override fun getEventName() = "onTabSelected"
  
  override fun handle(
    data: Map<String, Any?>,
    listeners: Set<OnTabEventListener>
  ) {
    val index = (data["index"] as? Double)?.toInt() ?: return
    val instanceId = data["instanceId"] as? String ?: return
    listeners.forEach { it.onTabSelected(index, instanceId) }
  }
}
