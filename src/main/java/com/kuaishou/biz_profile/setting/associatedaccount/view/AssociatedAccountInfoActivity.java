/*
 * Hosts the merchant account management page as a single fragment. createFragment returns a fresh
 * AssociatedAccountInfoFragment, and onCreate sets the status bar mode after the base setup. Each
 * onResume logs the PAGE_NAME constant with the track parameters, while getPageName itself returns
 * null. A per-activity map caches view lookups by id.
 */
package com.kuaishou.biz_profile.setting.associatedaccount.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.StatLogger2;

import com.kuaishou.merchant.core.base.MerchantSingleFragmentActvity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.ActivityHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 商家账户管理页
 */
public final class AssociatedAccountInfoActivity extends MerchantSingleFragmentActvity {
  /**
   * Stateless holder; its marker constructor only delegates to the no-argument one.
   */
  @NotNull
  public static final AssociatedAccountInfoActivity.Companion Companion = new AssociatedAccountInfoActivity.Companion(
    null);
  @Deprecated
  @NotNull
  public static final String PAGE_NAME = "MERCHANT_LINK_ACCOUNT_MANAGE";
  /**
   * Filled by _$_findCachedViewById and emptied by _$_clearFindViewByIdCache; the LinkedHashMap
   * keeps ids in insertion order.
   */
  @NotNull
  public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, AssociatedAccountInfoActivity.class, "1")) {
      return;
    } else {
      super.onCreate(savedInstanceState);
      ActivityHelper.setStatusBarMode(this, 0, false);
    }
  }

  @Override
  @Nullable
  public String getPageName() {
    return null;
  }

  public final Map<String, Object> getTrackParams() {
    Object proxyResult = PatchProxy.apply(null, this, AssociatedAccountInfoActivity.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (Map<String, Object>) proxyResult;
    } else {
      // A new map is built on every call, so callers may change it freely; merchant_identity is
      // always 1.
      Map<String, Object> result = new HashMap<>();
      result.put("merchant_identity", Integer.valueOf(1));
      return result;
    }
  }

  @Override
  public void onResume() {
    if (PatchProxy.applyVoid(null, this, AssociatedAccountInfoActivity.class, "2")) {
      return;
    } else {
      super.onResume();
      // Runs on every resume, including return from other screens, so the page view is logged once
      // per foreground entry.
      StatLogger2.logActionWithParams(PAGE_NAME, this.getTrackParams());
    }
  }

  @Override
  @NotNull
  public AssociatedAccountInfoFragment createFragment(@Nullable Intent intent) {
    Object proxyResult = PatchProxy.applyOneRefs(intent, this, AssociatedAccountInfoActivity.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (AssociatedAccountInfoFragment) proxyResult;
    }
    // The incoming intent is not read; each call yields a new, argument-free fragment.
    return new AssociatedAccountInfoFragment();
  }

  public void _$_clearFindViewByIdCache() {
    if (PatchProxy.applyVoid(null, this, AssociatedAccountInfoActivity.class, "5")) {
      return;
    } else {
      this._$_findViewCache.clear();
    }
  }

  @Nullable
  public View _$_findCachedViewById(int id) {
    // Unlike the other methods, this one checks isSupport before asking the proxy, then applies
    // the same early return.
    if (PatchProxy.isSupport(AssociatedAccountInfoActivity.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(id, this, AssociatedAccountInfoActivity.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (View) proxyResult;
      }
    }
    Map<Integer, View> cache = this._$_findViewCache;
    View view = cache.get(id);
    // On a miss the view is looked up and cached. For example, id 7 found on the first call is
    // served from the map on the second. A null lookup is not stored, so a missing id is searched
    // again on each call.
    if (view == null) {
      view = this.findViewById(id);
      if (view != null) {
        cache.put(id, view);
      } else {
        view = null;
      }
    }
    return view;
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
