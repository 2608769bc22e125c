/*
 * Method listener tied to a TKContainer, with its type fixed to "TK" and a synchronous ChatParams
 * callback, so isAsync is false. It answers with whatever the callback returns for the incoming
 * callback string.
 */
package com.kuaishou.render.engine.communication.method;

import methodcallback.ChatParams;

import com.kuaishou.render.engine.communication.data.SPBMethodBean;
import com.kuaishou.render.engine.communication.interfaces.IListener;
import com.kuaishou.tachikoma.api.container.TKContainer;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class TKMethodListener extends BaseMethodListener {

  public TKContainer mTKContainer;

  public TKMethodListener(TKContainer container, String name, String token, ChatParams callback, boolean ignoreGlobal) {
    super(name, token, "TK", callback, null, ignoreGlobal);
    this.mTKContainer = container;
  }

  public TKContainer getTKContainer() {
    return mTKContainer;
  }

  @Override
  public String onReceive(SPBMethodBean method, String callback, IListener asyncCallback) {
    Object proxyResult = PatchProxy.applyThreeRefs(method, callback, asyncCallback, this, TKMethodListener.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Passes the incoming callback string, not the method's data, to the ChatParams callback. The
    // method and asyncCallback arguments are not read.
    String result = this.callback.call(callback);
    return result != null ? result.toString() : null;
  }
}
