package app.tabevent

import com.kuaishou.pagedy.container.multitab.OnTabEventListener

/**
 * 事件处理器接口
 */
interface TabEventHandler {
  /**
   * 获取事件名称
   */
  fun getEventName(): String
  
  /**
   * 处理事件
   */
  fun handle(data: Map<String, Any?>, listeners: Set<OnTabEventListener>)
}
