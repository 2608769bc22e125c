/*
 * Supplies the bridge center's deferred setup as three pieces handed to the LazyInitConfig
 * superclass. The first is a task that builds a BridgeConfig and calls BridgeCenter.init, the
 * second registers every merchant bridge through MerchantBridgeRegistry.registerAll, and the third
 * is a listener that logs each phase; the trailing false is passed through unchanged. A throwable
 * reported when the init phase finishes goes to the app's caught-exception handler, while register
 * failures are only logged.
 */
package com.kwai.bridge;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.config9.MerchantAppConfig;
import bridge.config.BridgeConfig;
import bridge2.MerchantBridgeRegistry;
import bridge4.BridgeExceptionHandler;
import bridge4.BridgeLogger;
import bridgesupport.DefaultBridgeContext;
import bridge4.GsonSerializer;

import com.kuaishou.base_rn.bridges.bridgeCenter.BridgeProfilerListener;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.log.utils.ExceptionHandler;
import com.velbeno.utility.Log;
import com.velbeno.utility.SystemUtil;

@Keep
public class DefaultLazyInitConfig extends BridgeCenter.LazyInitConfig {

  public static final String TAG = "BridgeCenter-LazyInit";

  public DefaultLazyInitConfig() {
    super(
      () -> {
        // The debug flag comes from MerchantAppConfig.isDebugBuild, but the duplicate-registration
        // check follows SystemUtil.isDebugMode, so the two settings can differ; profiling is
        // switched on in every build.
        BridgeCenter.init(
          new BridgeConfig.Builder()
            // init
            .setDebug(MerchantAppConfig.isDebugBuild())
            .setGlobalContext(new DefaultBridgeContext())
            .setJsonHelper(new GsonSerializer())
            .setOpenProfiler(true)
            .setProfilerListener(new BridgeProfilerListener())
            .setExceptionHandler(new BridgeExceptionHandler())
            .setCheckDuplicationRegister(SystemUtil.isDebugMode())
            .setLogger(new BridgeLogger())
            .build());
      },
      () -> {
        // register
        MerchantBridgeRegistry.registerAll();
        Log.log(TAG, "register all bridges finish");
      },
      new BridgeCenter.InitListener() {
        @Override
        public void onInitStart() {
          // When PatchProxy.applyVoid returns true the body is skipped; the same guard, keyed by a
          // different string, opens each listener method.
          if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
            return;
          }
          Log.log(TAG, "on lazy init start");
        }

        @Override
        public void onInitFinish(boolean success, @Nullable Throwable tr) {
          if (PatchProxy.isSupport(getClass())
            && PatchProxy.applyVoidTwoRefs(
            success, tr, this, getClass(), "2")) {
            return;
          }
          Log.logWithThrowable(TAG, "on lazy init finish : " + success, tr);
          // Only a non-null throwable is forwarded; success=false without one is just logged.
          if (tr != null) {
            ExceptionHandler.handleCaughtException(tr);
          }
        }

        @Override
        public void onRegisterStart() {
          if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
            return;
          }

          Log.log(TAG, "on lazy Register start");
        }

        @Override
        public void onRegisterFinish(boolean success, @Nullable Throwable tr) {
          if (PatchProxy.isSupport(getClass())
            && PatchProxy.applyVoidTwoRefs(
            success, tr, this, getClass(), "4")) {
            return;
          }

          Log.logWithThrowable(TAG, "on lazy Register finish " + success, tr);
        }
      },
      false);
  }
}
