// Stand-in for the clip kit's thumbnail manager log: frame counts and costs summed over a session,
// per request name, until cleared after a report.
package com.kwai.video.clipkit.log;

import androidx.annotation.Nullable;

import com.kwai.video.clipkit.frameextraction.framework.FEXError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ClipThumbManagerLog {
    /** One finished frame: its fetch cost, whether the disk cache served it, its queue time and error. */
    public static class ThumbQos {
        public final long thumbCost;
        public final boolean usedCache;
        public final long pendingCost;
        @Nullable
        public final FEXError error;

        public ThumbQos(long thumbCost, boolean usedCache, long pendingCost, @Nullable FEXError error) {
            this.thumbCost = thumbCost;
            this.usedCache = usedCache;
            this.pendingCost = pendingCost;
            this.error = error;
        }
    }

    /** Sums of the frames of one request name. */
    private static class NameStats {
        int count;
        int cachedCount;
        int errorCount;
        long thumbCost;
        long pendingCost;
    }

    public int taskFrameCount;
    public int queueMaxTaskCount;
    public int cancelTaskCount;
    public int usedCachedFrameCount;
    public int finishFrameCount;
    public int failFrameCount;
    public long thumbnailCost;
    public int getFrameTotalCount;
    @Nullable
    public Map<String, Object> qosStats;
    @Nullable
    public String sessionId;
    @Nullable
    public ClipEditExtraInfo extraInfo;
    private final Map<String, NameStats> statsByName = new HashMap<>();

    public void updateInfo(@Nullable String requestName, ThumbQos qos) {
        String name = requestName == null ? "unknown" : requestName;
        NameStats stats = statsByName.get(name);
        if (stats == null) {
            stats = new NameStats();
            statsByName.put(name, stats);
        }
        stats.count++;
        stats.cachedCount += qos.usedCache ? 1 : 0;
        stats.errorCount += (qos.error != null && !qos.error.isOK()) ? 1 : 0;
        stats.thumbCost += qos.thumbCost;
        stats.pendingCost += qos.pendingCost;
    }

    public void setExtraInfo(String sessionId, ClipEditExtraInfo extraInfo) {
        this.sessionId = sessionId;
        this.extraInfo = extraInfo;
    }

    /** Something was asked for or fetched since the last clear. */
    public boolean needReport() {
        return taskFrameCount > 0 || getFrameTotalCount > 0 || cancelTaskCount > 0;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("task_frame_count", taskFrameCount);
            json.put("queue_max_task_count", queueMaxTaskCount);
            json.put("cancel_task_count", cancelTaskCount);
            json.put("used_cached_frame_count", usedCachedFrameCount);
            json.put("finish_frame_count", finishFrameCount);
            json.put("fail_frame_count", failFrameCount);
            json.put("thumbnail_cost_ms", thumbnailCost);
            json.put("get_frame_total_count", getFrameTotalCount);
            if (qosStats != null) {
                json.put("qos", JSONObject.wrap(qosStats));
            }
            JSONObject names = new JSONObject();
            for (Map.Entry<String, NameStats> entry : statsByName.entrySet()) {
                NameStats stats = entry.getValue();
                JSONObject item = new JSONObject();
                item.put("count", stats.count);
                item.put("cached_count", stats.cachedCount);
                item.put("error_count", stats.errorCount);
                item.put("thumbnail_cost_ms", stats.thumbCost);
                item.put("pending_cost_ms", stats.pendingCost);
                names.put(entry.getKey(), item);
            }
            json.put("requests", names);
            if (extraInfo != null) {
                json.put("task_id", extraInfo.taskId);
                json.put("biz_name", extraInfo.bizName);
            }
        } catch (JSONException e) {
            // put only fails on non-finite numbers; what was added so far is kept.
        }
        return json.toString();
    }

    /** Starts a new reporting period; the session and extra info stay. */
    public void clear() {
        taskFrameCount = 0;
        queueMaxTaskCount = 0;
        cancelTaskCount = 0;
        usedCachedFrameCount = 0;
        finishFrameCount = 0;
        failFrameCount = 0;
        thumbnailCost = 0;
        getFrameTotalCount = 0;
        qosStats = null;
        statsByName.clear();
    }
}
