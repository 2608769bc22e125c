/*
 * Contract for an event receiver that reports its action, page name, token and type, can check a
 * page id, takes an SPBEventBean together with a callback string, and exposes an IListener.
 */
package com.kuaishou.render.engine.communication.event;

import com.kuaishou.render.engine.communication.data.SPBEventBean;
import com.kuaishou.render.engine.communication.interfaces.IListener;

public interface IEventListener {
  String getAction();

  IListener getFunction();

  boolean isCurrentFragment(String pageId);

  void onReceive(SPBEventBean event, String callback);

  String getPageName();

  String getToken();

  String getType();
}
