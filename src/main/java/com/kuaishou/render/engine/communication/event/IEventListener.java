package com.kuaishou.render.engine.communication.event;

import com.kuaishou.render.engine.communication.interfaces.IListener;

/**
 * Event listeners are matched by action and by page.
 */
public interface IEventListener {
  String getAction();

  IListener getFunction();

  boolean isCurrentPage(String pageId);

  void onReceive(String data);

  String getPageId();

  String getToken();

  String getType();
}
