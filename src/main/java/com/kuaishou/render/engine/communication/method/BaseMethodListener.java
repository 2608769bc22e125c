/*
 * Shared state and page matching for method listeners: a name, token, type tag and optional
 * fragment id. Each listener holds either a synchronous ChatParams callback or an asynchronous
 * MediaSourceBinder. Subclasses decide in onReceive which callback runs and what string is
 * returned.
 */
package com.kuaishou.render.engine.communication.method;

import methodcallback.MediaSourceBinder;
import methodcallback.ChatParams;

import android.text.TextUtils;

import com.kuaishou.render.engine.communication.data.SPBMethodBean;
import com.kuaishou.render.engine.communication.interfaces.IListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public abstract class BaseMethodListener implements IMethodListener {

  public String name;
  public ChatParams callback;
  public String token;
  public String type;
  public MediaSourceBinder asyncCallback;
  /**
   * Not set by the constructor, so getPageId returns null until it is assigned.
   */
  public String fragmentId;
  public final boolean isAsync;

  public boolean ignoreGlobal;

  public BaseMethodListener(
      String name,
      String token,
      String type,
      ChatParams callback,
      MediaSourceBinder asyncCallback,
      boolean ignoreGlobal) {
    this.name = name;
    this.callback = callback;
    this.token = token;
    this.type = type;
    this.asyncCallback = asyncCallback;
    // Fixed at construction from whether asyncCallback was given; reassigning asyncCallback later
    // does not change it.
    isAsync = asyncCallback != null;
    this.ignoreGlobal = ignoreGlobal;
  }

  @Override
  public String getName() {
    return name;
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
  public String getPageId() {
    return fragmentId;
  }

  @Override
  public boolean isCurrentFragment(String pageId) {
    Object proxyResult = PatchProxy.applyOneRefs(pageId, this, BaseMethodListener.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    // Both ids must be non-empty and equal; a listener with no fragmentId matches no page.
    return !TextUtils.isEmpty(fragmentId) && !TextUtils.isEmpty(pageId) && TextUtils.equals(fragmentId, pageId);
  }

  @Override
  public abstract String onReceive(SPBMethodBean method, String callback, IListener asyncCallback);


}
