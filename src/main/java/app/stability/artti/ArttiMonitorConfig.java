/*
 * Settings for ArttiMonitor as public mutable fields with final getters: an enabled flag, a limit
 * in megabytes, a timeout in milliseconds, a sample count, dump, verbose and report flags, a
 * nullable label and a threshold. A getter returns whatever was last assigned. Nothing here checks
 * ranges or sets defaults beyond Java's zero, false and null.
 */
package app.stability.artti;

import monitor.MonitorConfig;

import com.kwai.performance.stability.artti.monitor.ArttiMonitor;

import org.jetbrains.annotations.Nullable;

public final class ArttiMonitorConfig extends MonitorConfig<ArttiMonitor> {
    public final boolean isEnabled() {
        return enabled;
    }

    public boolean enabled;

    public int limitMb;

    public int timeoutMs;
    public int sampleCount;
    public boolean dumpEnabled;
    @Nullable
    public String label;
    public boolean verbose;
    public int threshold;
    public boolean reportEnabled;

    public final int getLimitMb() {
        return limitMb;
    }

    public final int getTimeoutMs() {
        return timeoutMs;
    }

    public final boolean isReportEnabled() {
        return reportEnabled;
    }

    public final int getSampleCount() {
        return sampleCount;
    }

    @Nullable
    public final String getLabel() {
        return label;
    }

    public final boolean isDumpEnabled() {
        return dumpEnabled;
    }

    public final boolean isVerbose() {
        return verbose;
    }

    public final int getThreshold() {
        return threshold;
    }
}
