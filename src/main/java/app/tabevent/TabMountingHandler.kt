/*
 * Passes the isMounting flag to every listener, and does nothing when that entry is missing or not
 * Boolean.
 */
package app.tabevent

import com.kuaishou.pagedy.container.multitab.OnTabEventListener

class TabMountingHandler : TabEventHandler {
  override fun getEventName() = "onTabMounting"
  
  override fun handle(
    data: Map<String, Any?>,
    listeners: Set<OnTabEventListener>
  ) {
    val isMounting = data["isMounting"] as? Boolean ?: return
    listeners.forEach { it.onTabMounting(isMounting) }
  }
}
