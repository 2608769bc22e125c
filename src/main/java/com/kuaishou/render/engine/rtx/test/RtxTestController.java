/*
 * Runs a bundle reload test through the Interceptor2 test hooks. It is always enabled, gives the
 * same fixed host for every bundle id, and hands each test to RtxTester to fetch and reload the
 * bundle, then finishes the caller's callback.
 */
package com.kuaishou.render.engine.rtx.test;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;

import tktest.Interceptor2;

public class RtxTestController extends Interceptor2 {


  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public String getHost(@Nullable String bundleId) {
    return "172.20.72.208";
  }

  @Override
  public void runTest(@NonNull String host, @NonNull String bundleId, @NonNull TestCallback callback) {
    if (PatchProxy.applyVoidThreeRefs(host, bundleId, callback, this, RtxTestController.class, "1")) {
      return;
    }
    // The callback finishes after both successful and failed reloads, so a finished test does not
    // mean the bundle loaded.
    RtxTester.fetchBundleInfo(host, bundleId, new RtxTester.TKTestListener() {
      @Override
      public void onFinish() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        callback.onFinish();
      }
    });
  }

  @Override
  public void onTestCancel(@NonNull String s) {

  }
}
