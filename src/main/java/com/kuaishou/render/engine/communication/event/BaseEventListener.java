/*
 * Records an event listener's action, token, type tag and the IListener to invoke, plus an
 * optional page name and fragment id used for page matching. The dispatcher calls onReceive, which
 * forwards the event's data string to the wrapped function.
 */
package com.kuaishou.render.engine.communication.event;

import android.text.TextUtils;

import com.kuaishou.render.engine.communication.data.SPBEventBean;
import com.kuaishou.render.engine.communication.interfaces.IListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class BaseEventListener implements IEventListener {

  public IListener function;
  public String action;
  public String token;
  public String type;
  public String pageName;
  public String fragmentId;
  public boolean ignoreGlobal;

  public BaseEventListener(String action, String token, String type, IListener listener, boolean ignoreGlobal) {
    this.action = action;
    this.function = listener;
    this.token = token;
    this.type = type;
    this.ignoreGlobal = ignoreGlobal;
  }

  @Override
  public String getAction() {
    return action;
  }

  @Override
  public IListener getFunction() {
    return function;
  }

  @Override
  public String getPageName() {
    // A non-sentinel proxy result is returned in place of the computed page name.
    Object proxyResult = PatchProxy.apply(null, this, BaseEventListener.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // A null or empty pageName reports as "default".
    return TextUtils.isEmpty(pageName) ? "default" : pageName;
  }

  @Override
  public String getToken() {
    return token;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public boolean isCurrentFragment(String pageId) {
    Object proxyResult = PatchProxy.applyOneRefs(pageId, this, BaseEventListener.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    // Matches only when both ids are non-empty and equal, so a listener with no fragmentId never
    // matches; for example "a" and "a" match, but "" and "" do not.
    return !TextUtils.isEmpty(fragmentId) && !TextUtils.isEmpty(pageId) && TextUtils.equals(fragmentId, pageId);
  }

  @Override
  public void onReceive(SPBEventBean event, String callback) {
    if (PatchProxy.applyVoidTwoRefs(event, callback, this, BaseEventListener.class, "2")) {
      return;
    }
    // A null event is delivered as an empty string rather than null.
    getFunction().call(event != null ? event.data : "");
  }
}
