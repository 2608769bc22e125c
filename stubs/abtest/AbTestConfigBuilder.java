// Stand-in for the A/B experiment SDK's configuration: logging switches and interval.
package abtest;

public class AbTestConfigBuilder {
    private boolean enableLog;
    private boolean logEnabled;
    private long logInterval;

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
        return config;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }
}
