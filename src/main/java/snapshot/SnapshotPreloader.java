/*
 * Prepares V8 snapshot data for the React bundle on background tasks and logs analytics events
 * about it. preload checks remote flags, schedules a JIT-engine preload, and also schedules a
 * lite-engine preload when a second flag is set. Each preload loads its engine and then calls
 * generateSnapshot. generateSnapshot does nothing when the bundle is absent or a snapshot for its
 * version, engine and app version already exists; otherwise it creates a snapshot instance and
 * prepares its JS runtime. When preparation finishes, the instance is released and an event
 * records whether snapshot data now exists.
 */
package snapshot;

import app.kop.bundle.KopBundle;
import app.krn.FrameworkNames;
import app.remoteconfig.RemoteFlags;
import app.ixbetra.AppInfo;
import com.kuaishou.krn.KrnBridge2;
import com.kuaishou.krn.instance.BaseJsExecutorType$Type;
import com.kuaishou.krn.instance.JsExecutorConfig;
import com.kuaishou.krn.instance.JsFramework;
import com.kuaishou.krn.instance.KrnReactInstance;
import com.kuaishou.krn.load.JsRuntimeLoader;
import com.kuaishou.krn.load.JsRuntimeState;
import com.kuaishou.krn.model.LoadingStateTrack;
import com.kwai.kop.Kop;

import worker.BackgroundExecutor;

import krnconfig.InstanceConfig;

import krnsnapshot.SnapshotNames;

import eventlog.EventLogger;

import krnlog.KrnLogger;

import com.facebook.react.bridge.MetaDiskCacheManager;
import com.kuaishou.krn.KrnInternalManager;

import java.util.HashMap;
import java.util.Map;

public final class SnapshotPreloader {
    /**
     * 生成v8 Snapshot数据后的打点事件名
     */
    public static final String SNAPSHOT_EVENT = "krn_snapshot";

    /**
     * 生成v8 Snapshot数据失败时的打点事件名
     */
    public static final String SNAPSHOT_ERROR_EVENT = "krn_snapshot_error";

    /**
     * Logs the failure, then sends an error event whose data holds the engine label and the
     * throwable's toString text.
     */
    public static void reportError(String type, Throwable e) {
        KrnLogger.i("handleError:" + type);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("type", type);
        dataMap.put("info", e.toString());
        EventLogger.INSTANCE.logCustomEvent(SNAPSHOT_ERROR_EVENT, dataMap);
    }

    public static void preloadV8Jit() {
        try {
            // blockingGet waits on the calling thread until the engine has loaded, so a snapshot
            // is generated only after a successful load. Any load or generation failure goes to
            // reportError with the label v8.
            KrnInternalManager.Companion.getRuntimeManager().getV8JitEngine().load(true).blockingGet();
            generateSnapshot(BaseJsExecutorType$Type.V8_JIT);
        } catch (Throwable throwable) {
            reportError("v8", throwable);
        }
    }

    public static void preloadV8Lite() {
        try {
            // Follows the same sequence for the lite engine and reports failures under v8-lite.
            KrnInternalManager.Companion.getRuntimeManager().getV8LiteEngine().load(true).blockingGet();
            generateSnapshot(BaseJsExecutorType$Type.V8_LITE);
        } catch (Throwable throwable) {
            reportError("v8-lite", throwable);
        }
    }

    /**
     * The success and error hooks for runtime preparation only log; whether snapshot data exists
     * is checked later, in reportSnapshotState.
     */
    public static void onRuntimePrepared(JsRuntimeState runtimeState) throws Exception {
        KrnLogger.e("snapshot: prepareJSRuntime doOnSuccess");
    }

    public static void onPrepareError(Throwable throwable) throws Exception {
        KrnLogger.e("snapshot: prepareJSRuntime error:" + throwable);
    }

    public static void reportSnapshotState(final KrnReactInstance reactInstance,
                                            BaseJsExecutorType$Type type,
                                            KopBundle bundle,
                                            AppInfo appInfo) throws Exception {
        // Runs from doFinally, so it executes after success or error. The instance is released
        // first, then hasSnapshotData queries the disk cache with the same keys generateSnapshot
        // used.
        KrnInternalManager.Companion.getInstanceManager().releaseInstance(reactInstance);
        Map<String, String> data = new HashMap<>();
        data.put("v8Type", String.valueOf(type));
        data.put("hasSnapshotData", String.valueOf(
                MetaDiskCacheManager.hasSnapshot(KrnBridge2.get().getContext(), bundle.getVersionCode(), SnapshotNames.getSnapshotName(type), MetaDiskCacheManager.CacheType.SNAPSHOT, appInfo.getAppVersion())));
        data.put("versionCode", String.valueOf(bundle.getVersionCode()));

        // The map is sent as its toString text, while reportError passes the map itself.
        EventLogger.INSTANCE.logCustomEvent(SNAPSHOT_EVENT, data.toString());
    }

    // 启动线程单独运行
    public static void preload() {
        // The enableTurboModuleCache flag gates everything; when it is off, nothing is scheduled.
        if (!RemoteFlags.enableTurboModuleCache) {
            KrnLogger.e("snapshot:disable snapshot");
            return;
        }

        // The JIT and lite preloads are submitted as separate background tasks.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                preloadV8Jit();
            }
        });
        if (RemoteFlags.enableBatchedUpdates) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    preloadV8Lite();
                }
            });
        }
    }

    public static void generateSnapshot(
            BaseJsExecutorType$Type type) {
        final String bundleName = FrameworkNames.INSTANCE.getBundleName(JsFramework.REACT);
        // Without the React bundle there is nothing to snapshot.
        KopBundle bundle = Kop.INSTANCE.getBundle(bundleName, JsFramework.REACT.getBundleId());
        if (bundle == null) {
            return;
        }

        AppInfo appInfo = KrnBridge2.get().getAppInfo();
        // An existing snapshot for this bundle version, engine type name and app version makes
        // generation unnecessary.
        if (MetaDiskCacheManager.hasSnapshot(KrnBridge2.get().getContext(), bundle.getVersionCode(), SnapshotNames.getSnapshotName(type), MetaDiskCacheManager.CacheType.SNAPSHOT, appInfo.getAppVersion())) {
            return;
        }
        LoadingStateTrack loadingStateTrack =
                new LoadingStateTrack(LoadingStateTrack.LoadType.SNAPSHOT);

        // The bundle id fills both of the first two arguments, and the instance type is SNAPSHOT.
        InstanceConfig config = new InstanceConfig(bundle.getBundleId(), bundle.getBundleId(),
                JsFramework.REACT, 0, KrnBridge2.get().getInitConfig().getSource(),
                false, false, KrnReactInstance.InstanceType.SNAPSHOT);
        // Any type other than V8_JIT gets a V8_LITE executor; both pass true for the two flags.
        config.setJsExecutorConfig(type == BaseJsExecutorType$Type.V8_JIT ? new JsExecutorConfig(BaseJsExecutorType$Type.V8_JIT, true, true) : new JsExecutorConfig(BaseJsExecutorType$Type.V8_LITE, true, true));
        final KrnReactInstance reactInstance = KrnInternalManager.Companion.getInstanceManager().createInstance(config, loadingStateTrack, false);

        // The subscribe call has empty handlers, and the empty error handler stops RxJava from
        // sending the failure to its global handler. Logging happens in doOnError instead.
        JsRuntimeLoader.prepareJsRuntime(reactInstance, false)
                .doOnSuccess(runtimeState -> onRuntimePrepared(
                        runtimeState))
                .doOnError(throwable -> onPrepareError(
                        throwable))
                .doFinally(() -> reportSnapshotState(
                        reactInstance,
                        type,
                        bundle,
                        appInfo))
                .subscribe(runtimeState -> { }, throwable -> { });
    }
}
