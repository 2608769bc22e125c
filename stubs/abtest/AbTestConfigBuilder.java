// Stand-in for the A/B experiment SDK's configuration: logging switches and interval, and the
// URL path, request parameters and router of its URL fetch.
package abtest;

import java.util.function.Supplier;

import app.bowl.base.AbstractBowlLog;
import params.ApiParams;

public class AbTestConfigBuilder {
    private boolean enableLog;
    private boolean logEnabled;
    private long logInterval;
    private String urlPath;
    private Supplier<ApiParams> apiParams = () -> null;
    private Supplier<AbstractBowlLog> apiRouter = () -> null;

    public static AbTestConfigBuilder create() {
        return new AbTestConfigBuilder();
    }

    public AbTestConfigBuilder enableLog(boolean enable) {
        this.enableLog = enable;
        return this;
    }

    public AbTestConfigBuilder setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
        return this;
    }

    public AbTestConfigBuilder setLogInterval(long intervalMs) {
        this.logInterval = intervalMs;
        return this;
    }

    /** A copy that later builder calls do not change. */
    public AbTestConfigBuilder build() {
        AbTestConfigBuilder config = new AbTestConfigBuilder();
        config.enableLog = enableLog;
        config.logEnabled = logEnabled;
        config.logInterval = logInterval;
        config.urlPath = urlPath;
        config.apiParams = apiParams;
        config.apiRouter = apiRouter;
        return config;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    /** The path the URL fetch requests; null when not set. */
    public String urlPath() {
        return urlPath;
    }

    /** Gives null when not set. */
    public Supplier<ApiParams> apiParams() {
        return apiParams;
    }

    /** Gives null when not set. */
    public Supplier<AbstractBowlLog> apiRouter() {
        return apiRouter;
    }
}
