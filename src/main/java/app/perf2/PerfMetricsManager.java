/*
 * Keeps a process-wide map from bundle id to PerfMetrics and routes request records to the
 * matching entry. Every entry point checks ZalnedexApi's metrics flag first. While it is off, the
 * singleton is not created, lookups return null and requests are dropped.
 */
package app.perf2;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.bridge7.ZalnedexApi;

public class PerfMetricsManager {

    public final Map<String, PerfMetrics> metricsByBundle = new HashMap<>();
   /**
    * The volatile field and the double-checked lock in getInstance let threads see a fully built
    * instance; getInstance returns null if metrics were off before any instance existed.
    */
   public static volatile PerfMetricsManager instance;
    public static PerfMetricsManager getInstance() {
        if (ZalnedexApi.getInstance().isMetricsEnabled()){
            if (instance == null) {
                synchronized (PerfMetricsManager.class) {
                    if (instance == null) {
                        instance = new PerfMetricsManager();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * A bundle with no entry in the map is skipped silently, and no PerfMetrics is created here.
     */
    public void addRequest(@NonNull String bundleId, String type, String url, int statusCode, long contentSize, float contentTime) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()){
            PerfMetrics metrics = getMetrics(bundleId);
            if (metrics != null) {
                metrics.addRequest(type, url, statusCode, contentSize, contentTime);
            }
        }
    }

    public final PerfMetrics getMetrics(@NonNull String bundleId) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()){
            return metricsByBundle.get(bundleId);
        }
        return null;
    }


    public boolean hasMetrics(@NonNull String bundleId) {
        return ZalnedexApi.getInstance().isMetricsEnabled() && getMetrics(bundleId) != null;
    }
}
