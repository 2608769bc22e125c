/*
 * Boots the KRN runtime in two stages. initKrn wires logging, Gson, event and bridge setup, builds
 * the KrnConfig, starts KrnRuntime with a new KrnHostDelegate, registers the shared lifecycle
 * listener and sets up memory monitoring. initOnce, guarded by a static flag, starts V8 engine
 * preparation and loads the minimum bundle versions. When preparation reports true, the runtime is
 * told the engine is ready.
 */
package app.krn2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;

import app.config2.SwitchConfigManagerImpl;
import app.gson.GsonProvider;
import app.krn.config.KrnMultiInstanceConfig;
import app.krn.config.SwitchConfigRepository;
import app.krn3.GsonHolder;
import app.krn3.KrnInitHelper;
import app.krnevent.KrnEventHandler;
import app.log3.ShopCodebaseLog;
import app.monitor.MonitorHandlers;
import app.plugin.KrnEnvProvider;
import app.rn.event.ShopRnLifeCycleListener;

import bridge4.BridgeInitializer;

import com.kuaishou.krn.apm.KdsApmConfig;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.apm.MemoryMonitor;
import com.kuaishou.krn.configs.KrnConfig;
import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;

import krn.launch.KrnLaunchLogger;

public class KrnInitializer {

    public static final String TAG = "KrnInitModule";

    public static final String BRIDGE_USE_INNER_CAN_I_USE = "bridgeUseInnerCanIUse";

    public static final String MONITOR_USE_KS_THREAD = "monitorUseKsThread";

    /** Hears every RN page's lifecycle and passes it on to the app (RxBus, page notices). */
    public static final ShopRnLifeCycleListener RN_LIFE_CYCLE_LISTENER = new ShopRnLifeCycleListener();

    public static void initKrn(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, null, KrnInitializer.class, "1")) {
            return;
        }

        // Every init mark the helper reports is written to KrnLaunchLogger with a mark prefix.
        KrnInitHelper.INSTANCE.setKrnInit(message -> {

            logMark(message);

        });

        GsonHolder.setContext(application);
        GsonHolder.setGson(GsonProvider.GSON);

        com.kuaishou.krn.event.a_2.b().c(new KrnEventHandler());
        BridgeInitializer.init();

        // The config takes the engine and env from KrnEnvProvider, a SwitchConfigRepository, the
        // multi-instance config supplier, and the bridgeUseInnerCanIUse switch, which counts as on
        // when unset.
        KrnConfig config = new KrnConfig.a_2()
                .e(KrnEnvProvider.getEngine())
                .f(KrnEnvProvider.getEnv())
                .c(new SwitchConfigRepository())
                .b(KrnMultiInstanceConfig.INSTANCE::getMultiInstanceConfig)
                .d(SwitchConfigManagerImpl.getInstance().getBooleanValue(BRIDGE_USE_INNER_CAN_I_USE, true))
                .a();
        // 初始化 KRN
        com.kuaishou.krn.KrnRuntime.get().init(new KrnHostDelegate(), config);
        KrnManager.get().addLifeCycleListener(RN_LIFE_CYCLE_LISTENER);

        // APM setup is skipped entirely if the App singleton has no Application yet.
        Application app = App.Companion.getInstance().getApplication();
        if (app != null) {
            KdsApmConfig.Builder apmBuilder = new KdsApmConfig.Builder().b(app);
            // With monitorUseKsThread on or unset, monitoring gets a handler supplier from
            // MonitorHandlers; otherwise no handler supplier is set.
            if (SwitchConfigManagerImpl.getInstance().getBooleanValue(MONITOR_USE_KS_THREAD, true)) {
                apmBuilder.c(KrnInitializer::getMonitorHandler);
            }
            MemoryMonitor.r_2.g(apmBuilder.a());
        }

        KrnLaunchLogger.getInstance().log("ReactNative", "KrnInitializer end!");
    }

    public static void logMark(String message) {
        KrnLaunchLogger.getInstance().log("ReactNative", "mark " + message);
    }

    public static Handler getMonitorHandler() {
        return MonitorHandlers.getHandler();
    }

    public static void onV8Prepared(Boolean ready) throws Exception {
        // Only a true result notifies the runtime; false is ignored.
        if (ready) {
            com.kuaishou.krn.KrnRuntime.get().onEngineReady();
        }
    }

    public static void onV8PrepareFailed(Throwable th) throws Exception {
        // Failure is logged as a warning and not rethrown, so the runtime never receives
        // onEngineReady.
        ShopCodebaseLog.warnWithThrowable(TAG, "prepare v8 failed", th);
    }

    /**
     * Set by initOnce so that later calls return early.
     */
    public static boolean initialized;

    public static void initOnce() {
        if (PatchProxy.applyVoid(null, null, KrnInitializer.class, "2")) {
            return;
        }
        if (initialized) {
            return;
        }
        // The flag is set before the work starts, so if prepareV8 or the version load throws,
        // later calls still skip and nothing is retried.
        initialized = true;
        prepareV8();
        // Runs right after preparation is subscribed, so it does not wait for the engine.
        KrnHostDelegate.loadMinBundleVersions();
    }

    @SuppressLint("CheckResult")
    public static void prepareV8() {
        if (PatchProxy.applyVoid(null, null, KrnInitializer.class, "3")) {
            return;
        }
        // The outcome arrives asynchronously. A true result calls KrnRuntime.get().onEngineReady(), and an error is
        // only logged.
        KrnEnvProvider.getEngine().prepare(true).subscribe(KrnInitializer::onV8Prepared, KrnInitializer::onV8PrepareFailed);
    }
}
