/*
 * Contract for a named method handler that can check a page id, takes an SPBMethodBean with a
 * callback string, returns a string result, and is also handed an IListener for asynchronous
 * replies.
 */
package com.kuaishou.render.engine.communication.method;

import com.kuaishou.render.engine.communication.data.SPBMethodBean;
import com.kuaishou.render.engine.communication.interfaces.IListener;

public interface IMethodListener {
  String getName();

  String getPageId();

  boolean isCurrentFragment(String pageId);

  String getToken();

  String getType();

  String onReceive(SPBMethodBean method, String callback, IListener asyncCallback);
}
