/*
 * Single-method callback that receives an event as a map of named values.
 */
package com.kuaishou.render.engine.event;

import java.util.Map;

public interface EventListener {
  void onReceive(Map<String, Object> event);
}
