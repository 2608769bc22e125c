/*
 * Container component backed by a TKYogaLayout that tracks each child in three places: the layout
 * node, an id map and an ordered list. It keeps the native view's child clipping in step with how
 * many children report needsClipping. addSubview and removeSubview update all three and then call
 * onChildAdded or onChildRemoved, which adjust clipChildCount. Clip props flow from applyProps
 * through applyClipProps to setClipping. Most methods first hand the call to PatchProxy and return
 * early when it reports handling it.
 */
package com.kuaishou.merchant.dalrevan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.render.ClipPropsUtil;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.component.TKYogaLayout;
import com.zalnedex.core.event.guesture.TKDispatchEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.EventCallback;

import gesture.GestureStateUtil;

import ui.style.TNViewStyleBinder;

import binder.MediaSourceBinder;

import log.DebugLog2;

/**
 * 对应 Zalnedex 的 ElveLia 基础容器
 *
 */
public class TNView extends TNBaseView<TKYogaLayout> {

  static final public String MODE_NONE = "none";
  static final public String MODE_ON_TAP = "on-tap";
  static final public String MODE_ON_TOUCH = "on-touch";

  /**
   * Keyed by getViewId, so a second child with the same id replaces the map entry while childList
   * keeps both.
   */
  public final Map<String, TNBaseView> childrenById = new HashMap<>();
  public final ArrayList<TNBaseView> childList = new ArrayList<>();
  @Deprecated
  public boolean clipSelf = true;
  public String touchMode = MODE_NONE;
  public boolean enabled;
  public String eventName;
  /**
   * Number of attached children whose needsClipping was true when added; only maintained when
   * supportsClipSelf is true.
   */
  public int clipChildCount;
  public int pendingCount;



  public List<TNBaseView> getChildList() {
    return childList;
  }


  @Override
  public void applyProps(HashMap map) {
    if (PatchProxy.applyVoidOneRefs(map, this, TNView.class, "18")) {
      return;
    }

    super.applyProps(map);
    applyClipProps(map);
  }


  @Override
  @Keep
  public void addEventListener(String type, EventCallback func, boolean once) {
    if (PatchProxy.isSupport(TNView.class) && PatchProxy.applyVoidThreeRefs(type, func, once, this, TNView.class, "2")) {
      return;
    }
    // Only "dispatch" listeners pass dispatchMotionEvent to the native view's B before the normal
    // registration.
    if ("dispatch".equals(type)) {
      getView().B(this::dispatchMotionEvent);
    }
    super.addEventListener(type, func, once);
  }

  private boolean dispatchMotionEvent(MotionEvent event) {

    TKDispatchEvent ev = new TKDispatchEvent();

    ev.setType("dispatch");

    // Coordinates are the event's view-relative x and y; the boolean from dispatchEvent is
    // returned to the view as the handled result.
    ev.setPosition(new HashMap<String, Float>() {
      {
        put("x", event.getX());
        put("y", event.getY());
      }
    });

    ev.setState(GestureStateUtil.getState(event));
    return dispatchEvent("dispatch", ev);
  }


  public void addSubview(TNBaseView child) {
    if (PatchProxy.applyVoidOneRefs(child, this, TNView.class, "7")) {
      return;
    }

    if (child == null) {
      DebugLog2.log("Component", "ElveLia", "add null subview");
      return;
    }

    // The child is registered in every structure and attached before onChildAdded runs, so clip
    // counting sees a fully added child.
    getLayoutNode().addChild(child);
    childrenById.put(child.getViewId(), child);
    childList.add(child);
    child.attachToParent(this);
    onChildAdded(child);
  }


  public void removeSubview(TNBaseView child) {
    if (PatchProxy.applyVoidOneRefs(child, this, TNView.class, "8")) {
      return;
    }

    if (child == null) {
      return;
    }

    // Mirrors addSubview in reverse, detaching before the child leaves the layout node and the
    // collections.
    child.detachFromParent(this);
    getLayoutNode().removeChild(child);
    childrenById.remove(child.getViewId());
    childList.remove(child);
    onChildRemoved(child);
  }


  public void removeAllSubviews() {
    if (PatchProxy.applyVoid(null, this, TNView.class, "9")) {
      return;
    }
    for (TNBaseView child : childrenById.values()) {
      child.detachFromParent(this);
    }
    getLayoutNode().removeAllChildren();
    childrenById.clear();
    childList.clear();
    // Zeroes the clip count in one step instead of calling onChildRemoved for each child.
    resetClipChildren();
  }

  /**
   * 该容器是否需要布置子 View 的剪裁
   *
   * @return true 表示需要;
   */
  @Override
  public boolean needsClipping() {
    // Returning false means this container never raises its parent's clip count.
    return false;
  }

  /**
   * 该容器是否需要进行子 View 的布置和排布
   *
   * @return true 表示需要;
   */
  @Override
  public boolean isContainer() {
    return true;
  }

  @Override
  public MediaSourceBinder createEventHandler() {
    Object proxyResult = PatchProxy.apply(null, this, TNView.class, "19");
    // PatchProxyResult.class is the sentinel meaning the proxy did not handle the call.
    if (proxyResult != PatchProxyResult.class) return (MediaSourceBinder) proxyResult;
    return new TNViewStyleBinder();
  }

  public void setClipping(final boolean isClipping) {
    if (PatchProxy.isSupport(TNView.class) && PatchProxy.applyVoidOneRefs(isClipping, this, TNView.class, "5")) {
      return;
    }
    // Without clip-self support, the flag drives setClipChildren directly, and the counting
    // methods leave clipChildren alone.
    this.clipSelf = isClipping;
    if (supportsClipSelf()) {
      getView().setClipSelf(isClipping);
    } else {
      getView().setClipChildren(isClipping);
    }
  }


  /**
   * 重置剪裁计数并关闭子 View 剪裁
   */
  public final void resetClipChildren() {
    if (PatchProxy.applyVoid(null, this, TNView.class, "14")) {
      return;
    }

    // Counting only runs with clip-self support, since otherwise setClipping owns the clipChildren
    // flag.
    if (!supportsClipSelf()) {
      return;
    }
    clipChildCount = 0;
    if (getView().getClipChildren()) {
      getView().setClipChildren(false);
    }
  }

  public final void onChildAdded(@NonNull TNBaseView child) {
    if (PatchProxy.applyVoidOneRefs(child, this, TNView.class, "12")) {
      return;
    }

    if (!supportsClipSelf()) {
      return;
    }

    if (!child.needsClipping()) {
      return;
    }
    if (!getView().getClipChildren()) {
      getView().setClipChildren(true);
    }
    // Example: adding two clipping children gives a count of 2, and removing one leaves 1 with
    // clipping still on.
    clipChildCount++;
  }


  public final void onChildRemoved(@NonNull TNBaseView child) {
    if (PatchProxy.applyVoidOneRefs(child, this, TNView.class, "13")) {
      return;
    }

    if (!supportsClipSelf()) {
      return;
    }
    if (child.needsClipping()) {
      // Math.max keeps the count from dropping below zero, for example when a removal follows
      // resetClipChildren.
      clipChildCount = Math.max(0, clipChildCount - 1);
    }
    // Clipping turns off only when the last counted child is gone.
    if (clipChildCount == 0 && getView().getClipChildren()) {
      getView().setClipChildren(false);
    }
  }

  @Override
  @NonNull
  public TKYogaLayout createNativeView(@NonNull Context context) {
    Object proxy_result = PatchProxy.applyOneRefs(context, this, TNView.class, "1");
    if (proxy_result != PatchProxyResult.class) {
      return (TKYogaLayout) proxy_result;
    }
    return new TKYogaLayout(context);
  }


  public final void applyClipProps(HashMap<?, ?> props) {
    if (PatchProxy.applyVoidOneRefs(props, this, TNView.class, "20")) {
      return;
    }

    String clipMode = ClipPropsUtil.readClipMode(props);
    // A missing or empty clip mode leaves the current clipping unchanged.
    if (TextUtils.isEmpty(clipMode)) {
      return;
    }
    // Any mode that ClipPropsUtil does not report as disabled turns clipping on.
    boolean clipping = !ClipPropsUtil.isClipDisabled(clipMode);
    setClipping(clipping);
  }
}
