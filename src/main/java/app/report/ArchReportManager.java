/*
 * Reports, once each, which request paths and which retrofit config classes are seen, as a custom
 * log event, but only in the test network environment. Each report call checks the environment on
 * the caller's thread, then posts the real work to the handler from MainThreadExecutor2. That
 * runnable drops bad input, skips anything already recorded in the dedupe sets and passes new data
 * to logReport, which serializes it to JSON. The shared instance comes from InstanceHolder.
 */
package app.report;

import app.json.GsonBuilderFactory;
import app.log12.LogFacade;
import app.network.NetworkConfig;
import app.registry.ProviderRegistry;
import app.thread.MainThreadExecutor2;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.utility.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/**
 * @brief 框架统计，上报自定义框架使用情况
 */
public class ArchReportManager {
    public static final String EVENT_NAME = "API_ARCH_REPORT";
    /**
     * The dedupe sets live as long as the instance, so each path or class name is reported at most
     * once per instance. They are only touched in runnables posted to the handler, which run one
     * at a time.
     */
    public final Set<String> reportedPaths = new HashSet<>();
    public final Set<String> reportedConfigs = new HashSet<>();

    public static final Gson GSON = new GsonBuilderFactory().withDefaults().create();

    public static final String TAG = "ArchReportManager";

    /**
     * inner singleton reference holder class.
     */
    public static final class InstanceHolder {
        public static final ArchReportManager instance = new ArchReportManager();

        public static ArchReportManager getInstance() {
            return instance;
        }
    }

    /**
     * A PatchProxy result other than PatchProxyResult.class replaces the holder's instance.
     */
    public static ArchReportManager getInstance() {
        Object apply = PatchProxy.apply(null, null, ArchReportManager.class, "1");
        return apply != PatchProxyResult.class ? (ArchReportManager) apply : InstanceHolder.getInstance();
    }

    /**
     * 请求上报
     *
     * @param request 原始请求
     * @param apiUrl  作为 interceptor 上报的值
     */
    public void reportRequest(final Request request, final String apiUrl) {
        if (!PatchProxy.applyVoidTwoRefs(request, apiUrl, this, ArchReportManager.class, "2")) {
            // Outside the test environment nothing is posted; this check runs on the caller's
            // thread.
            if (!NetworkConfig.getInstance().isTestEnv()) {
                LogFacade.verbose(TAG, "Disable arch report");
                return;
            }
            postToMain(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    // A null request, or an apiUrl for which TextUtils.k holds, only produces a
                    // warning.
                    if (request != null && !TextUtils.k(apiUrl)) {
                        // encodedPath excludes the host and the query, so /api/x?a=1 and
                        // /api/x?a=2 share one report.
                        String encodedPath = request.url().encodedPath();
                        if (!ArchReportManager.this.reportedPaths.contains(encodedPath)) {
                            ArchReportManager.this.reportedPaths.add(encodedPath);
                            Map hashMap = new HashMap();
                            hashMap.put("path", encodedPath);
                            hashMap.put("interceptor", apiUrl);
                            ArchReportManager.this.logReport(hashMap);
                            return;
                        }
                        return;
                    }
                    LogFacade.warn(ArchReportManager.TAG, "Invalid input");
                }
            });
        }
    }

    public void reportRetrofitConfig(final com.velbeno.retrofit.a_2 config) {
        if (!PatchProxy.applyVoidOneRefs(config, this, ArchReportManager.class, "3")) {
            if (!NetworkConfig.getInstance().isTestEnv()) {
                LogFacade.verbose(TAG, "Disable arch report");
                return;
            }
            postToMain(new Runnable() {
                @Override
                public void run() {
                    // A null config ends the runnable silently, unlike reportRequest, which warns.
                    if (PatchProxy.applyVoid(null, this, getClass(), "1") || config == null) {
                        return;
                    }
                    // Dedupe is by the config object's runtime class name, so two instances of one
                    // class are reported once.
                    String name = config.getClass().getName();
                    if (!ArchReportManager.this.reportedConfigs.contains(name)) {
                        ArchReportManager.this.reportedConfigs.add(name);
                        Map hashMap = new HashMap();
                        hashMap.put("retrofitConfig", name);
                        ArchReportManager.this.logReport(hashMap);
                    }
                }
            });
        }
    }

    public final void postToMain(Runnable runnable) {
        if (PatchProxy.applyVoidOneRefs(runnable, this, ArchReportManager.class, "5")) {
            return;
        }
        // Runnables run in posting order on the handler's thread.
        MainThreadExecutor2.getHandler().post(runnable);
    }

    public final void logReport(Map<String, String> map) {
        if (PatchProxy.applyVoidOneRefs(map, this, ArchReportManager.class, "4")) {
            return;
        }
        // Null or empty maps are dropped before any serialization.
        if (map == null || map.isEmpty()) {
            return;
        }
        try {
            String json = GSON.toJson(map);
            ((ILogManager) ProviderRegistry.getProvider(1261527171)).logCustomEvent(EVENT_NAME, json, 33);
            LogFacade.verbose(TAG, json);
        } catch (Exception e) {
            LogFacade.warn(TAG, "result to json error");
        }
    }
}
