/*
 * Holds one set of collaborators (report, log, lifecycle, app info, key builder, hybrid options,
 * watch session and tracker) assembled through Bowl.Builder and read back through getters. The
 * Builder gathers values through three fluent setters plus direct assignment to its public fields.
 * The Bowl constructor copies every Builder field by reference, so later changes to the Builder's
 * fields do not reach the Bowl, though the extras map itself is shared. Each Bowl also creates its
 * own BowlSdkConfig, which the Builder never touches.
 */
package com.kuaishou.bowl.core;

import com.kuaishou.bowl.event.IBowlLifecycle;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

import app.bowl.log.BowlLog;
import app.info.AppInfo;
import app.render2.HybridOptions;
import app.bowl.report.BowlReport;
import live.watch.KeyBuilder;
import live.watch.LiveMaterialApi;
import live.watch.WatchSession;
import tracking.Tracker;

public class Bowl {

    public static final class Builder {

        public Map<String, Object> extras;

        public BowlReport pageContext;

        public BowlLog loader;

        public IBowlLifecycle lifecycle;

        public AppInfo processor;

        public KeyBuilder configProvider;

        public HybridOptions scheduler;

        public WatchSession monitor;

        public Tracker tracker;

        // 默认开启
        public boolean enabled = true;

        public Builder setExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

        public Builder setPageContext(BowlReport pageContext) {
            this.pageContext = pageContext;
            return this;
        }

        public Bowl build() {
            // A patch result replaces the newly built Bowl whenever it is not the
            // PatchProxyResult.class sentinel.
            Object result = PatchProxy.apply(null, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (Bowl) result;
            }
            return new Bowl(this);
        }

        public Builder setScheduler(HybridOptions scheduler) {
            this.scheduler = scheduler;
            return this;
        }

    }

    public Map<String, LiveMaterialApi> callbacks;

    public Map<String, Object> extras;

    public BowlReport pageContext;

    public BowlLog loader;

    public AppInfo processor;

    public IBowlLifecycle lifecycle;

    public KeyBuilder configProvider;

    public HybridOptions scheduler;

    public boolean enabled;

    public WatchSession monitor;

    public Tracker tracker;

    /**
     * Host hooks the trigger side reads through getSdkConfig(); the host fills them in after build.
     */
    public final BowlSdkConfig sdkConfig = new BowlSdkConfig();

    /**
     * Plain reference copy with no null checks. Any collaborator left unset on the Builder is null
     * here and through its getter.
     */
    public Bowl(Builder builder) {
        extras = builder.extras;
        pageContext = builder.pageContext;
        loader = builder.loader;
        processor = builder.processor;
        lifecycle = builder.lifecycle;
        configProvider = builder.configProvider;
        scheduler = builder.scheduler;
        enabled = builder.enabled;
        monitor = builder.monitor;
        tracker = builder.tracker;
    }

    public AppInfo getProcessor() {
        return processor;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public IBowlLifecycle getLifecycle() {
        return lifecycle;
    }

    public BowlLog getLoader() {
        return loader;
    }

    public BowlReport getPageContext() {
        return pageContext;
    }

    public WatchSession getMonitor() {
        return monitor;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public HybridOptions getScheduler() {
        return scheduler;
    }

    /**
     * Returns the same instance on every call, so settings written into it stay visible to every
     * reader of this Bowl.
     */
    public BowlSdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
