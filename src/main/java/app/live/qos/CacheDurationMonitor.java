/*
 * Tracks how long playback spends at each level of buffered audio and video, reading the cached
 * durations from a MediaCacheSource. Each accumulate call samples both durations once, finds the
 * bucket whose range contains each one, and adds the given period to that bucket's total. Totals
 * only grow until reset zeroes them.
 */
package app.live.qos;

import com.kwai.robust.PatchProxy;

public class CacheDurationMonitor {
    public static final String TAG = "MetricMonitor";
    public static final boolean DEBUG_ENABLED = false;

    // 内部分桶标签（最后一档包含大于等于5s）
    public static String[] AUDIO_BUCKET_LABELS = {"0~2", "2~4", "4~5", "5+"};
    /**
     * Lower bounds in milliseconds for the label at the same index. They must stay ascending and
     * match the label count, because the totals arrays are sized from the labels but scanned by
     * these bounds.
     */
    public static int[] AUDIO_BUCKET_MIN_MS = {0, 2000, 4000, 5000};
    public static String[] VIDEO_BUCKET_LABELS = {"0~2", "2~4", "4~5", "5+"};
    public static int[] VIDEO_BUCKET_MIN_MS = {0, 2000, 4000, 5000};

    // 每个分桶的累计时长（毫秒）
    public long[] audioBucketMs = new long[AUDIO_BUCKET_LABELS.length];
    public long[] videoBucketMs = new long[VIDEO_BUCKET_LABELS.length];

    public MediaCacheSource source;

    public CacheDurationMonitor(MediaCacheSource source) {
        this.source = source;
    }

    public void reset() {
        for (int i=0;i< VIDEO_BUCKET_MIN_MS.length;i++){
            videoBucketMs[i] = 0;
        }
        for (int i=0;i< AUDIO_BUCKET_MIN_MS.length;i++){
            audioBucketMs[i] = 0;
        }
    }

    public void accumulateAudio(long periodMs) {
        // If PatchProxy reports that it handled the call, the method returns without touching the
        // buckets.
        if (PatchProxy.isSupport(CacheDurationMonitor.class)
                && PatchProxy.applyVoidOneRefs(periodMs, this, CacheDurationMonitor.class, "2")) {
            return;
        }
        long caDuration = source.getAudioCachedDuration();
        // A duration lands in bucket i when it is at least bound i and below bound i+1. For
        // example, 4500 ms fails i=0 (not below 2000) and i=1 (not below 4000), then matches i=2,
        // the "4~5" bucket. A negative duration matches no bucket, so its period is dropped.
        for (int i = 0; i < AUDIO_BUCKET_MIN_MS.length; i++) {
            boolean inRange = false;
            if (caDuration >= AUDIO_BUCKET_MIN_MS[i]) {
                if (i == AUDIO_BUCKET_MIN_MS.length - 1) {
                    inRange = true; // 最后一档：>= 5s
                } else {
                    inRange = caDuration < AUDIO_BUCKET_MIN_MS[i + 1];
                }
            }
            if (inRange) {
                audioBucketMs[i] += periodMs;
                return;
            }
        }
    }

    public void accumulateVideo(long periodMs) {
        if (PatchProxy.isSupport(CacheDurationMonitor.class)
                && PatchProxy.applyVoidOneRefs(periodMs, this, CacheDurationMonitor.class, "1")) {
            return;
        }
        long cvDuration = source.getVideoCachedDuration();
        for (int i = 0; i < VIDEO_BUCKET_MIN_MS.length; i++) {
            boolean inRange = false;
            if (cvDuration >= VIDEO_BUCKET_MIN_MS[i]) {
                if (i == VIDEO_BUCKET_MIN_MS.length - 1) {
                    inRange = true; // 最后一档：>= 5s
                } else {
                    inRange = cvDuration < VIDEO_BUCKET_MIN_MS[i + 1];
                }
            }
            if (inRange) {
                videoBucketMs[i] += periodMs;
                return;
            }
        }
    }

    /**
     * Audio is sampled first, then video, and each reads its own duration from the source at call
     * time.
     */
    public void accumulate(long periodMs) {
        if (PatchProxy.isSupport(CacheDurationMonitor.class)
                && PatchProxy.applyVoidOneRefs(periodMs, this, CacheDurationMonitor.class, "3")) {
            return;
        }
        accumulateAudio(periodMs);
        accumulateVideo(periodMs);
    }

}
