/*
 * Event listener bound to a TKContainer, with its type tag fixed to "TK" and the container kept
 * for callers. Unlike the base listener, it hands the callback string to the function rather than
 * the event's data.
 */
package com.kuaishou.render.engine.communication.event;

import com.kuaishou.render.engine.communication.data.SPBEventBean;
import com.kuaishou.render.engine.communication.interfaces.IListener;
import com.kuaishou.tachikoma.api.container.TKContainer;
import com.kwai.robust.PatchProxy;

public class TKEventListener extends BaseEventListener {

  public TKContainer mTKContainer;

  public TKEventListener(TKContainer container, String action, String token, boolean ignoreGlobal, IListener listener) {
    super(action, token, "TK", listener, ignoreGlobal);
    this.mTKContainer = container;
  }

  public TKContainer getTKContainer() {
    return mTKContainer;
  }

  @Override
  public void onReceive(SPBEventBean event, String callback) {
    if (PatchProxy.applyVoidTwoRefs(event, callback, this, TKEventListener.class, "1")) {
      return;
    }
    // The event argument is not read here.
    getFunction().call(callback);
  }
}
