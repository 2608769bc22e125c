package com.kuaishou.krn.model;

/**
 * Load state of one KRN runtime or bundle: what kind of load it is, which bundle, the JS runtime
 * state and whether the JS bundle has run.
 */
public class LoadingStateTrack {

    /** Kind of load being tracked. */
    public enum LoadType {
        NORMAL_BUSINESS_BUNDLE,
        PRE_BASIC_BUNDLE,
        PRE_BUSINESS_BUNDLE,
        SNAPSHOT
    }

    private final LoadType loadType;
    private volatile String bundleId;
    private volatile int jsRuntimeState;
    private volatile boolean hasRunJsBundle;
    private volatile long pageCreateTime;
    private volatile long engineStartTime;
    private volatile double engineStartTraceTime;

    public LoadingStateTrack() {
        this(LoadType.NORMAL_BUSINESS_BUNDLE);
    }

    public LoadingStateTrack(LoadType loadType) {
        this.loadType = loadType;
    }

    private final KrnBundleLoadInfo bundleLoadInfo = new KrnBundleLoadInfo();

    /** The stage timestamps of this load. */
    public KrnBundleLoadInfo getBundleLoadInfo() {
        return bundleLoadInfo;
    }

    public LoadType getLoadType() {
        return loadType;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public int getJsRuntimeState() {
        return jsRuntimeState;
    }

    public void setJsRuntimeState(int jsRuntimeState) {
        this.jsRuntimeState = jsRuntimeState;
    }

    public boolean hasRunJsBundle() {
        return hasRunJsBundle;
    }

    public void setHasRunJsBundle(boolean hasRunJsBundle) {
        this.hasRunJsBundle = hasRunJsBundle;
    }

    public void setPageCreateTime(long pageCreateTime) {
        this.pageCreateTime = pageCreateTime;
    }

    /** Marks the engine start: wall-clock time and the trace clock's time. */
    public void onEngineStart(long startTime, double traceTime) {
        this.engineStartTime = startTime;
        this.engineStartTraceTime = traceTime;
    }
}
