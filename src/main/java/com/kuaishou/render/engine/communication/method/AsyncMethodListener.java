/*
 * Asynchronous method listener built around a MediaSourceBinder. Because that binder is non-null,
 * the base class marks it isAsync, and its synchronous ChatParams callback is left null.
 */
package com.kuaishou.render.engine.communication.method;

import methodcallback.MediaSourceBinder;

import com.kuaishou.render.engine.communication.data.SPBMethodBean;
import com.kuaishou.render.engine.communication.interfaces.IListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AsyncMethodListener extends BaseMethodListener {
  public AsyncMethodListener(
      String name,
      String token,
      String type,
      MediaSourceBinder callback,
      boolean ignoreGlobal) {
    // Only asyncCallback is supplied; the sync callback slot is null.
    super(name, token, type, null, callback, ignoreGlobal);
  }

  @Override
  public String onReceive(SPBMethodBean method, String callback, IListener asyncCallback) {
    Object proxyResult = PatchProxy.applyThreeRefs(method, callback, asyncCallback, this, AsyncMethodListener.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Passes the method's data, or an empty string when method is null, together with the caller's
    // asyncCallback to the binder. It returns null, because no result is produced synchronously.
    this.asyncCallback.call(method != null ? method.data : "", asyncCallback);
    return null;
  }
}
