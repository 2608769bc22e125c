/*
 * Makes sure a React Native JS runtime is ready before a business bundle is loaded, and reports
 * the outcome through an RxJava Single. loadRuntime wraps ensureRuntime in a Single that runs on
 * the Android main thread. ensureRuntime either succeeds at once with an existing live context, or
 * registers a one-shot RuntimeEventListener and starts creating or recreating the context.
 * createReactContextInBackground chooses whether creation runs on the calling thread or is posted
 * to the UI thread. The listener later removes itself and settles the same emitter with success or
 * error.
 */
package com.kuaishou.krn.load;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.kuaishou.krn.instance.KrnReactInstance;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import logging.ErrorLogger;

import thread.MainHandlerUtils;

public class RnRuntimeLoader {

  /**
   * Builds the one-shot listener that settles the emitter when context creation finishes. A
   * non-marker value from the PatchProxy hook is returned in its place.
   */
  public static ReactInstanceManager.ReactInstanceEventListener createRuntimeListener(KrnReactInstance krnReactInstance, ReactInstanceManager reactInstanceManager, SingleEmitter<JsRuntimeState> emitter) {
    Object applyThreeRefs = PatchProxy.applyThreeRefs(krnReactInstance, reactInstanceManager, emitter, null, RnRuntimeLoader.class, "2");
    if (applyThreeRefs != PatchProxyResult.class) {
      return (ReactInstanceManager.ReactInstanceEventListener) applyThreeRefs;
    }
    return new RuntimeEventListener(krnReactInstance, reactInstanceManager, emitter);
  }

  /**
   * With the UI-thread experiment off, creation starts on the caller's thread. With it on, an
   * initial (non-recreate) request is dropped when the manager has already started its initial
   * context, so a second initial creation is never started. Any other request is posted to the UI
   * thread.
   */
  public static void createReactContextInBackground(ReactInstanceManager reactInstanceManager, boolean isRecreate) {
    if (PatchProxy.isSupport(RnRuntimeLoader.class) && PatchProxy.applyVoidTwoRefs(reactInstanceManager, Boolean.valueOf(isRecreate), null, RnRuntimeLoader.class, "3")) {
      return;
    }
    if (!ExpConfigKt.isCreateContextOnUiThreadEnabled()) {
      createReactContextNow(reactInstanceManager, isRecreate);
    } else if (!isRecreate && reactInstanceManager.hasStartedCreatingInitialContext()) {
      return;
    } else {
      MainHandlerUtils.runOnUiThread(() -> {
        ErrorLogger.info("[perfOpt]createReactContextInBackground start runOnUiThread,isRecreate=" + isRecreate);
        createReactContextNow(reactInstanceManager, isRecreate);
      });
    }
  }

  /**
   * isRecreate chooses between the manager's first-time creation and its teardown-and-rebuild
   * path.
   */
  public static void createReactContextNow(ReactInstanceManager reactInstanceManager, boolean isRecreate) {
    if (PatchProxy.isSupport(RnRuntimeLoader.class) && PatchProxy.applyVoidTwoRefs(reactInstanceManager, Boolean.valueOf(isRecreate), null, RnRuntimeLoader.class, "4")) {
      return;
    }
    if (!isRecreate) {
      reactInstanceManager.createReactContextInBackground();
    } else {
      reactInstanceManager.recreateReactContextInBackground();
    }
  }

  /**
   * Has three cases: no context yet means create one; a context without an active catalyst
   * instance means recreate it; a live context means emit STARTED at once. The listener is added
   * before creation starts so the initialized callback cannot fire before anyone is listening.
   */
  public static void ensureRuntime(final ReactInstanceManager reactInstanceManager, KrnReactInstance krnReactInstance, SingleEmitter singleEmitter) throws Exception {
    ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
    if (reactContext == null) {
      reactInstanceManager.addReactInstanceEventListener(createRuntimeListener(krnReactInstance, reactInstanceManager, singleEmitter));
      ErrorLogger.info("[perfOpt]RN运行时环境没有创建，创建JS引擎中...");
      createReactContextInBackground(reactInstanceManager, false);
    } else if (!reactContext.hasActiveCatalystInstance()) {
      reactInstanceManager.addReactInstanceEventListener(createRuntimeListener(krnReactInstance, reactInstanceManager, singleEmitter));
      ErrorLogger.info("RN运行时环境异常，重新创建JS引擎中...");
      createReactContextInBackground(reactInstanceManager, true);
    } else {
      ErrorLogger.info("RN运行时环境已经存在，直接加载业务Bundle");
      singleEmitter.onSuccess(JsRuntimeState.STARTED);
    }
  }

  /**
   * Emits STARTED when a usable React context already exists, otherwise creates one
   * and emits NOT_START once it has been initialized.
   */
  public static Single<JsRuntimeState> loadRuntime(final KrnReactInstance krnReactInstance) {
    Object applyOneRefs = PatchProxy.applyOneRefs(krnReactInstance, null, RnRuntimeLoader.class, "1");
    if (applyOneRefs != PatchProxyResult.class) {
      return (Single) applyOneRefs;
    }
    ErrorLogger.info("[perfOpt]getReactInstanceManager: ");
    final ReactInstanceManager reactInstanceManager = krnReactInstance.getReactInstanceManager();
    // Single.create is lazy, so ensureRuntime runs once per subscription, and subscribeOn makes
    // the context check and listener registration happen on the main thread. The manager itself is
    // read when loadRuntime is called, not at subscription.
    return Single.create((SingleOnSubscribe<JsRuntimeState>) singleEmitter -> RnRuntimeLoader.ensureRuntime(reactInstanceManager, krnReactInstance, singleEmitter)).subscribeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Settles its emitter exactly once per callback and detaches itself, so later context creations
   * on the same manager do not reach an emitter that is already done.
   */
  static class RuntimeEventListener implements ReactInstanceManager.ReactInstanceEventListener {
    public final KrnReactInstance runtime;
    public final ReactInstanceManager manager;
    public final SingleEmitter emitter;


    RuntimeEventListener(KrnReactInstance krnReactInstance, ReactInstanceManager reactInstanceManager, SingleEmitter singleEmitter) {
      this.runtime = krnReactInstance;
      this.manager = reactInstanceManager;
      this.emitter = singleEmitter;
    }

    @Override // com.facebook.react.ReactInstanceManager.ReactInstanceEventListener
    public void onReactContextCreateFailed(ReactInstanceManager reactInstanceManager, Throwable throwable) {
      if (PatchProxy.applyVoidTwoRefs(reactInstanceManager, throwable, this, RuntimeEventListener.class, "2")) {
        return;
      }
      runtime.onContextCreateFinished();
      // Detaches before settling the emitter, so this listener never sees another creation
      // attempt.
      this.manager.removeReactInstanceEventListener(this);
      this.emitter.onError(throwable);
      ErrorLogger.info("[perfOpt]onReactContextCreateFailed: ");
    }

    @Override // com.facebook.react.ReactInstanceManager.ReactInstanceEventListener
    public void onReactContextInitialized(ReactContext reactContext) {
      if (PatchProxy.applyVoidOneRefs(reactContext, this, RuntimeEventListener.class, "1")) {
        return;
      }
      runtime.onContextCreateFinished();
      this.manager.removeReactInstanceEventListener(this);
      // NOT_START signals a freshly created runtime, as opposed to the STARTED emitted by
      // ensureRuntime for a context that already existed.
      this.emitter.onSuccess(JsRuntimeState.NOT_START);
      ErrorLogger.info("[perfOpt]onReactContextInitialized: ");
    }
  }
}
