/*
 * Obtains a running React Native JS runtime for a KrnReactInstance as an RxJava Single that
 * resolves with a JsRuntimeState. prepareJsRuntime wraps loadReactContext, which either succeeds
 * at once with an existing active context or registers a one-shot event listener and then asks the
 * ReactInstanceManager to create or recreate its context. The listener completes the Single when
 * the manager reports initialization or failure. The runOnWorkThread flag is passed along the
 * whole chain and picks either the io scheduler or the main thread for both subscription and
 * context creation.
 */
package com.kuaishou.krn.load;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.kuaishou.krn.instance.KrnReactInstance;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import gl1.MainThreadExecutor;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import reactevents.ReactInstanceEventDispatcher;

import wu.KrnLogger;

public final class JsRuntimeLoader {

    /**
     * When PatchProxy supports this class and returns anything other than PatchProxyResult.class,
     * that value is returned in place of the body below. The same check guards the other methods.
     */
    public static Single<JsRuntimeState> prepareJsRuntime(KrnReactInstance reactInstance, boolean runOnWorkThread) {
        if (PatchProxy.isSupport(JsRuntimeLoader.class)) {
            Object result = PatchProxy.applyTwoRefs(reactInstance, runOnWorkThread, null, JsRuntimeLoader.class, "1");
            if (result != PatchProxyResult.class) {
                return (Single) result;
            }
        }
        KrnLogger.e("[perfOpt]getReactInstanceManager: ");
        ReactInstanceManager reactInstanceManager = reactInstance.getReactInstanceManager();
        // Nothing runs until subscription, and any exception thrown by loadReactContext reaches
        // the subscriber through onError.
        Single<JsRuntimeState> resolution = Single.create(emitter -> {
            loadReactContext(reactInstanceManager, reactInstance, runOnWorkThread, emitter);
        });

        // The io scheduler keeps creation off the UI thread; otherwise subscription, and so
        // loadReactContext, runs on the Android main thread.
        if (runOnWorkThread) {
            return resolution.subscribeOn(Schedulers.io());
        }
        return resolution.subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Handles three cases: no context yet means create one, an active catalyst instance means
     * succeed with STARTED, and a context without an active catalyst instance means recreate.
     */
    public static void loadReactContext(ReactInstanceManager reactInstanceManager, KrnReactInstance reactInstance, boolean runOnWorkThread, SingleEmitter emitter) throws Exception {
        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        if (reactContext == null) {
            // The listener is added before creation starts so an initialization that finishes
            // quickly is not missed. If creation is already under way, the later early return
            // still resolves through this listener.
            reactInstanceManager.addReactInstanceEventListener(createReactInstanceListener(reactInstance, reactInstanceManager, emitter));
            KrnLogger.e("[perfOpt]RN运行时环境没有创建，创建JS引擎中...");
            createReactContextInBackground(reactInstanceManager, false, runOnWorkThread);
        } else if (reactContext.hasActiveCatalystInstance()) {
            KrnLogger.e("RN运行时环境已经存在，直接加载业务Bundle");
            emitter.onSuccess(JsRuntimeState.STARTED);
        } else {
            // The context exists but has no active catalyst instance, so it is rebuilt with
            // isRecreate set to true.
            reactInstanceManager.addReactInstanceEventListener(createReactInstanceListener(reactInstance, reactInstanceManager, emitter));
            KrnLogger.e("RN运行时环境异常，重新创建JS引擎中...");
            createReactContextInBackground(reactInstanceManager, true, runOnWorkThread);
        }
    }

    public static void createReactContextInBackground(ReactInstanceManager reactInstanceManager, boolean isRecreate, boolean runOnWorkThread) {
        if (PatchProxy.isSupport(JsRuntimeLoader.class) && PatchProxy.applyVoidThreeRefs(reactInstanceManager, isRecreate, runOnWorkThread, null, JsRuntimeLoader.class, "3")) {
            return;
        }

        // Only a first creation is skipped when one is already in progress; a recreate always
        // proceeds.
        if (!isRecreate) {
            // If react instance is already started initializing, do nothing
            if (reactInstanceManager.hasStartedCreatingInitialContext()) {
                return;
            }
        }
        // With runOnWorkThread the call stays on the current thread, normally the io thread from
        // prepareJsRuntime. Otherwise it is posted to the main thread.
        if (runOnWorkThread) {
            KrnLogger.e("[perfOpt]createReactContextInBackground start runOnWorkerThread,isRecreate=" + isRecreate);
            createReactContext(reactInstanceManager, isRecreate);
        } else {
            MainThreadExecutor.runOnMainThread(() -> {
                KrnLogger.e("[perfOpt]createReactContextInBackground start runOnUiThread,isRecreate=" + isRecreate);
                createReactContext(reactInstanceManager, isRecreate);
            });
        }
    }

    public static void createReactContext(ReactInstanceManager reactInstanceManager, boolean isRecreate) {
        if (PatchProxy.isSupport(JsRuntimeLoader.class) && PatchProxy.applyVoidTwoRefs(reactInstanceManager, isRecreate, null, JsRuntimeLoader.class, "4")) {
            return;
        }
        if (isRecreate) {
            reactInstanceManager.recreateReactContextInBackground();
        } else {
            reactInstanceManager.createReactContextInBackground();
        }
    }

    /**
     * Builds a listener tied to one emitter; both terminal callbacks unregister it, so it signals
     * the Single at most once.
     */
    public static ReactInstanceManager.ReactInstanceEventListener createReactInstanceListener(KrnReactInstance reactInstance, ReactInstanceManager reactInstanceManager, SingleEmitter<JsRuntimeState> emitter) {
        Object result = PatchProxy.applyThreeRefs(reactInstance, reactInstanceManager, emitter, null, JsRuntimeLoader.class, "2");
        if (result != PatchProxyResult.class) {
            return (ReactInstanceManager.ReactInstanceEventListener) result;
        }
        return new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextCreateFailed(ReactInstanceManager manager, Throwable t) {
                if (PatchProxy.applyVoidTwoRefs(manager, t, this, getClass(), "2")) {
                    return;
                }

                // The instance is cleaned up and the listener removed before the error is emitted.
                reactInstance.cleanup();
                reactInstanceManager.removeReactInstanceEventListener(this);
                emitter.onError(t);
                KrnLogger.e("[perfOpt]onReactContextCreateFailed: ");
            }

            @Override
            public void onReactContextInitialized(ReactContext reactContext) {
                if (PatchProxy.applyVoidOneRefs(reactContext, this, getClass(), "1")) {
                    return;
                }
                reactInstance.cleanup();
                reactInstanceManager.removeReactInstanceEventListener(this);
                // A freshly initialized context reports NOT_START, unlike the STARTED emitted when
                // an active runtime already existed.
                emitter.onSuccess(JsRuntimeState.NOT_START);
                KrnLogger.e("[perfOpt]onReactContextInitialized: ");
            }

            @Override
            public void beforeReactContextTornDown(ReactContext context) {
                // The remaining lifecycle callbacks only forward to ReactInstanceEventDispatcher,
                // passing this listener along with the event data.
                ReactInstanceEventDispatcher.dispatchBeforeReactContextTornDown(this, context);
            }

            @Override
            public void onCatalystInstanceCreated(CatalystInstance catalystInstance) {
                ReactInstanceEventDispatcher.dispatchCatalystInstanceCreated(this, catalystInstance);
            }

            @Override
            public void onReactContextDestroyed(ReactContext context, CatalystInstance catalystInstance) {
                ReactInstanceEventDispatcher.dispatchReactContextDestroyed(this, context, catalystInstance);
            }
        };
    }
}
