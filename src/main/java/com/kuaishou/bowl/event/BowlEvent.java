package com.kuaishou.bowl.event;

import app.bowl.log.BowlLog;
import app.bowl.report.BowlReport;
import app.bowl.report.ComponentEventInfo;
import app.bowl.report.FmpTimeInfo;
import app.info.AppInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide event hub of the bowl framework: holds the report sink, the logger, the error
 * hook and the lifecycle the host registered, the custom report params, and the per-key timing
 * records (component cost, FMP) that reports read back.
 */
public class BowlEvent {

    private static final BowlEvent INSTANCE = new BowlEvent();

    public final CoverEvent coverEvent = new CoverEvent();
    public SampleRateInfo sampleRateInfo = new SampleRateInfo();

    private BowlReport report;
    private BowlLog bowlLog;
    private BowlLog errorHook;
    private AppInfo appInfo;
    private IBowlLifecycle bowlLifecycle;
    private final Map<String, Object> customParams = new ConcurrentHashMap<>();
    private final Map<String, ComponentEventInfo> componentEventInfos = new ConcurrentHashMap<>();
    private final Map<String, FmpTimeInfo> fmpInfos = new ConcurrentHashMap<>();
    private final Map<String, Long> p2Times = new ConcurrentHashMap<>();

    public static BowlEvent get() {
        return INSTANCE;
    }

    /**
     * Installs the host's hooks. The extras become custom report params; a null hook leaves the
     * current one in place.
     */
    public void init(Map<String, Object> extras, BowlReport report, BowlLog bowlLog, AppInfo appInfo,
            IBowlLifecycle lifecycle) {
        if (extras != null) {
            for (Map.Entry<String, Object> e : extras.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    customParams.put(e.getKey(), e.getValue());
                }
            }
        }
        if (report != null) this.report = report;
        if (bowlLog != null) this.bowlLog = bowlLog;
        if (appInfo != null) this.appInfo = appInfo;
        if (lifecycle != null) this.bowlLifecycle = lifecycle;
    }

    public void init(Map<String, Object> extras, BowlReport report) {
        init(extras, report, null, null, null);
    }

    public BowlReport getReport() {
        return report;
    }

    public void setReport(BowlReport report) {
        this.report = report;
    }

    public BowlLog getBowlLog() {
        return bowlLog;
    }

    /** The app and user identity the host gave at init, or null. */
    public AppInfo getAppInfo() {
        return appInfo;
    }

    public BowlLog getErrorHook() {
        return errorHook;
    }

    public void setErrorHook(BowlLog errorHook) {
        this.errorHook = errorHook;
    }

    public IBowlLifecycle getBowlLifecycle() {
        return bowlLifecycle;
    }

    public Map<String, Object> getCustomParams() {
        return new HashMap<>(customParams);
    }

    /** The cost-time record of [key], created empty on first use. */
    public ComponentEventInfo getComponentEventInfo(String key) {
        ComponentEventInfo info = componentEventInfos.get(key);
        if (info == null) {
            info = new ComponentEventInfo();
            componentEventInfos.put(key, info);
        }
        return info;
    }

    /** The FMP record of [key], created empty on first use. */
    public FmpTimeInfo getFmpInfo(String key) {
        FmpTimeInfo info = fmpInfos.get(key);
        if (info == null) {
            info = new FmpTimeInfo();
            fmpInfos.put(key, info);
        }
        return info;
    }

    /** Records the render-done time of one session. */
    public void setP2(String sessionId, long time) {
        if (sessionId != null) {
            p2Times.put(sessionId, time);
        }
        coverEvent.setP2(time);
    }

    public long getP2(String sessionId) {
        Long t = sessionId == null ? null : p2Times.get(sessionId);
        return t == null ? 0L : t;
    }

    /** Drops the per-page state; the host hooks stay installed. */
    public void release() {
        componentEventInfos.clear();
        fmpInfos.clear();
        p2Times.clear();
        coverEvent.reset();
    }
}
