// Stand-in for the KRN memory monitor: keeps the APM config and the last memory read per React instance; reads go through the bridge, which samples no JS heap without the engine.
package com.kuaishou.krn.apm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.CatalystInstance;
import com.kuaishou.krn.instance.KrnReactInstance;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MemoryMonitor {

    public static final Companion r_2 = new Companion();

    @Nullable
    private static volatile KdsApmConfig config;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MemoryMonitor() {
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public static void postToMain(@NonNull Function0<Unit> task) {
        MAIN.post(task::invoke);
    }

    /** The last runtime memory read for each React instance; cleared instances drop out. */
    private static final ConcurrentHashMap<WeakReference<KrnReactInstance>, CoreMemoryInfo> INSTANCE_MEMORY =
            MemoryMonitorAllInstancesMemoryInfo2.INSTANCE.invoke();

    /**
     * Reads the memory of the instance's JS runtime, and at a PAUSE also of its native UI, into a
     * new info, then hands the info to {@code onSuccess}; a failed read hands it null.
     */
    public static void getCoreMemoryInfo(@NonNull CatalystInstance instance,
            @NonNull Function1<? super CoreMemoryInfo, Unit> onSuccess, @NonNull MemoryEventTiming timing) {
        CoreMemoryInfo info = new CoreMemoryInfo();
        Single.wrap(new MemoryMonitorGetCoreMemoryInfo1<Unit>(instance, info))
                .flatMap(ignored -> Single.wrap(new MemoryMonitorGetCoreMemoryInfo2<Unit>(instance, info, timing)))
                .subscribe(ignored -> onSuccess.invoke(info), error -> onSuccess.invoke(null));
    }

    /** Keeps {@code info} as the last memory read for the instance; a null info is not kept. */
    public static void recordCoreMemory(@Nullable KrnReactInstance instance, @Nullable CoreMemoryInfo info) {
        if (instance == null || info == null) {
            return;
        }
        Iterator<Map.Entry<WeakReference<KrnReactInstance>, CoreMemoryInfo>> entries = INSTANCE_MEMORY.entrySet().iterator();
        while (entries.hasNext()) {
            KrnReactInstance kept = entries.next().getKey().get();
            if (kept == null || kept == instance) {
                entries.remove();
            }
        }
        INSTANCE_MEMORY.put(new WeakReference<>(instance), info);
    }

    /** Where the monitor gets its context: the application of the installed APM config. */
    @NonNull
    public static ContextHolder contextHolder() {
        return CONTEXT_HOLDER;
    }

    private static final ContextHolder CONTEXT_HOLDER = new ContextHolder();

    public static final class ContextHolder {
        ContextHolder() {
        }

        /** The application; throws while no APM config is installed. */
        @NonNull
        public Context context() {
            KdsApmConfig apmConfig = config;
            if (apmConfig == null || apmConfig.application == null) {
                throw new IllegalStateException("MemoryMonitor has no APM config yet");
            }
            return apmConfig.application;
        }
    }

    public static final class Companion {
        Companion() {
        }

        /** Installs the APM config; the monitor then posts its work to the config's handler. */
        public void g(KdsApmConfig apmConfig) {
            config = apmConfig;
        }

        @Nullable
        public KdsApmConfig getConfig() {
            return config;
        }
    }
}
