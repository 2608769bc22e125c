/*
 * Synchronous method listener that invokes its ChatParams callback with the method's data and
 * returns the result directly. No async binder is set, so isAsync is false.
 */
package com.kuaishou.render.engine.communication.method;

import methodcallback.ChatParams;

import com.kuaishou.render.engine.communication.data.SPBMethodBean;
import com.kuaishou.render.engine.communication.interfaces.IListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SyncMethodListener extends BaseMethodListener {

  public SyncMethodListener(String name, String token, String type, ChatParams callback, boolean ignoreGlobal) {
    super(name, token, type, callback, null, ignoreGlobal);
  }

  @Override
  public String onReceive(SPBMethodBean method, String callback, IListener asyncCallback) {
    Object proxyResult = PatchProxy.applyThreeRefs(method, callback, asyncCallback, this, SyncMethodListener.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // A null method passes null data, whereas the async listener substitutes an empty string. The
    // callback and asyncCallback arguments are not used.
    String result = this.callback.call(method != null ? method.data : null);
    return result != null ? result.toString() : null;
  }
}
