/*
 * Base manager for simple views that records which bundle each BundleContext belongs to and
 * answers bundle lookups for it. Callers register a context through addContextBundleInfoMap, and
 * until then every getter falls back to an empty or null answer. Each method first asks PatchProxy
 * and returns its result whenever that result is not the PatchProxyResult.class sentinel.
 */
package com.kwai.kds.componenthelp;

import android.view.View;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.SimpleViewManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.WeakHashMap;

import bundle.BundleInfoProvider;
import bundle.BundleShadowNode;
import bundle.BundleInfo;

import context.BundleContext;

public abstract class KrnBaseSimpleViewManager<T extends View> extends SimpleViewManager<T>
    implements BundleInfoProvider {

  /**
   * Weak keys let an entry vanish once its context is no longer strongly held elsewhere, and the
   * getters then treat that context as unregistered.
   */
  public final WeakHashMap<BundleContext, BundleInfo> mBundleMap = new WeakHashMap<>();

  @Override
  public LayoutShadowNode createShadowNodeInstance() {
    Object result = PatchProxy.apply(null, this, KrnBaseSimpleViewManager.class, "1");
    if (result != PatchProxyResult.class) {
      return (LayoutShadowNode) result;
    }
    // Passes this manager, as the BundleInfoProvider, to each new shadow node.
    return new BundleShadowNode(this);
  }

  @Override
  public String getCurrentBundleId(BundleContext bundleContext) {
    Object result =
        PatchProxy.applyOneRefs(bundleContext, this, KrnBaseSimpleViewManager.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Returns "" both for an unregistered context and for one registered with a null BundleInfo.
    String bundleId = "";
    if (mBundleMap.containsKey(bundleContext)) {
      BundleInfo bundleInfo = mBundleMap.get(bundleContext);
      if (bundleInfo != null) {
        bundleId = bundleInfo.bundleId;
      }
    }
    return bundleId;
  }

  @Override
  public void addContextBundleInfoMap(BundleContext context, BundleInfo bundleInfo) {
    if (PatchProxy.applyVoidTwoRefs(context, bundleInfo, this, KrnBaseSimpleViewManager.class,
        "3")) {
      return;
    }
    // The first registration wins, so a second call for the same context changes nothing, even
    // with different info or after a null.
    if (!mBundleMap.containsKey(context)) {
      mBundleMap.put(context, bundleInfo);
    }
  }

  @Override
  public void addContextBundleIdMap(BundleContext context, String bundleId) {
  }

  @Override
  public HashMap<String, String> getCurrentBundleInfo(BundleContext bundleContext) {
    Object result =
        PatchProxy.applyOneRefs(bundleContext, this, KrnBaseSimpleViewManager.class, "4");
    if (result != PatchProxyResult.class) {
      return (HashMap<String, String>) result;
    }
    // Null means the context is unregistered, while a registered context always yields both keys,
    // as empty strings if its info is null.
    HashMap<String, String> dataMap = null;

    if (mBundleMap.containsKey(bundleContext)) {
      dataMap = new HashMap<>();
      BundleInfo bundleInfo = mBundleMap.get(bundleContext);
      String bundleId = "";
      String componentName = "";
      if (bundleInfo != null) {
        bundleId = bundleInfo.bundleId;
        componentName = bundleInfo.componentName;
      }
      dataMap.put("bundleId", bundleId);
      dataMap.put("componentName", componentName);
    }

    return dataMap;
  }

  @Override
  public BundleInfo getCurrentBusinessBundleInfo(BundleContext bundleContext){
    Object result =
        PatchProxy.applyOneRefs(bundleContext, this, KrnBaseSimpleViewManager.class, "5");
    if (result != PatchProxyResult.class) {
      return (BundleInfo) result;
    }
    BundleInfo bundleInfo = null;
    if (mBundleMap.containsKey(bundleContext))
      bundleInfo = mBundleMap.get(bundleContext);
    return bundleInfo;
  }
}
