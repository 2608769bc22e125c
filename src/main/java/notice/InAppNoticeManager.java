/*
 * Keeps the message module's in-app notice settings for other code to read. It holds a
 * BizTypeConfig for each biz type in a ConcurrentHashMap, plus three replaceable hooks. The hook
 * fields are volatile, so a setter called on one thread is seen by later getters on other threads.
 * Each hook is null until it is set, and again after it is cleared.
 */
package notice;

import androidx.annotation.Nullable;

import com.kwai.inapplib.model.BizTypeConfig;

import app.inapp.InAppFilter;
import app.inapp.InAppRenderer;
import app.inapp.Tracker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The message module's in-app notices: the config of each biz type and the filter, renderer and
 * tracker the module installs.
 */
public class InAppNoticeManager {

    private final Map<String, BizTypeConfig> bizTypeConfigs = new ConcurrentHashMap<>();
    @Nullable
    private volatile InAppRenderer renderer;
    @Nullable
    private volatile InAppFilter filter;
    @Nullable
    private volatile Tracker tracker;

    /**
     * Skips a null key or config because ConcurrentHashMap rejects nulls with a
     * NullPointerException. A second config for the same biz type replaces the first.
     */
    public void putBizTypeConfig(String bizType, BizTypeConfig config) {
        if (bizType != null && config != null) {
            bizTypeConfigs.put(bizType, config);
        }
    }

    @Nullable
    public BizTypeConfig getBizTypeConfig(String bizType) {
        // Checks for null first for the same reason. An unknown biz type also yields null.
        return bizType == null ? null : bizTypeConfigs.get(bizType);
    }

    @Nullable
    public InAppRenderer getInAppRenderer() {
        return renderer;
    }

    public void setInAppRenderer(@Nullable InAppRenderer renderer) {
        this.renderer = renderer;
    }

    @Nullable
    public InAppFilter getInAppFilter() {
        return filter;
    }

    public void setInAppFilter(@Nullable InAppFilter filter) {
        this.filter = filter;
    }

    @Nullable
    public Tracker getTracker() {
        return tracker;
    }

    public void setTracker(@Nullable Tracker tracker) {
        this.tracker = tracker;
    }
}
