// Dynamic-UI engine's trace-monitor settings (outside code): whether JS tracing is on and the host of the desktop trace tool it reports to; off and unset until the debug panel sets them.
package yu0;

import androidx.annotation.Nullable;

/** The settings of the JS trace monitor. */
public final class MonitorConfig {
    private static final MonitorConfig INSTANCE = new MonitorConfig();

    private volatile boolean enabled;
    @Nullable
    private volatile String host;

    private MonitorConfig() {
    }

    public static MonitorConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The trace tool's host name or address, or null when none is set. */
    @Nullable
    public String getHost() {
        return host;
    }

    public void setHost(@Nullable String host) {
        this.host = host;
    }
}
