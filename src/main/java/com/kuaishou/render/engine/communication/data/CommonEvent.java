/*
 * Holds an event's action name and optional string payload, together with routing flags and page
 * identity, and is assembled through the nested Builder. The Builder collects values through
 * chained setters. build() then copies them onto a new event and, when a fragment is set, derives
 * pageId and fragmentId from that fragment. The Builder has no ignoreGlobal setter, so
 * ignoreGlobal stays false unless it is assigned on the event directly.
 */
package com.kuaishou.render.engine.communication.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import pagehelper.ChatParams;

public class CommonEvent {

  public final String action;
  public final String data;

  public boolean ignoreKrn;
  public boolean ignoreGlobal;
  public boolean isSticky;

  public boolean isPostYodaEvent;

  public Fragment fragment;
  public String pageId;
  public String fragmentId;
  public String customPageId;

  /**
   * The action is final and marked non-null, while data may be null; every other field keeps its
   * default until assigned.
   */
  public CommonEvent(@NonNull String action, @Nullable String data) {
    this.action = action;
    this.data = data;
  }

  /*
   * 建造者模式
   */
  public static class Builder {

    public final String action;
    public final String data;

    public Fragment fragment;
    public String customPageId;
    public boolean ignoreKrn;
    public boolean isSticky;

    public boolean isPostYodaEvent;

    public Builder(@NonNull String action, @Nullable String data) {
      this.action = action;
      this.data = data;
    }

    public CommonEvent build() {
      // If the proxy returns anything other than the PatchProxyResult.class sentinel, that object
      // replaces the whole build; otherwise the normal construction below runs.
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (CommonEvent) proxyResult;
      }
      CommonEvent event = new CommonEvent(action, data);
      event.fragment = fragment;
      event.customPageId = customPageId;
      event.ignoreKrn = ignoreKrn;
      event.isPostYodaEvent = isPostYodaEvent;
      // The page and fragment ids are filled only when a fragment was set; without one, both stay
      // null.
      if (fragment != null) {
        event.pageId = ChatParams.getPageId(fragment.getActivity());
        event.fragmentId = ChatParams.getFragmentId(fragment);
      }
      event.isSticky = isSticky;
      return event;
    }

    public Builder setFragment(Fragment fragment) {
      this.fragment = fragment;
      return this;
    }

    public Builder setCustomPageId(String customPageId) {
      this.customPageId = customPageId;
      return this;
    }

    public Builder setIgnoreKrn(boolean ignoreKrn) {
      this.ignoreKrn = ignoreKrn;
      return this;
    }

    public Builder setIsSticky(boolean sticky) {
      this.isSticky = sticky;
      return this;
    }

    public Builder setIsPostYodaEvent(boolean isPostYodaEvent) {
      this.isPostYodaEvent = isPostYodaEvent;
      return this;
    }
  }
}
