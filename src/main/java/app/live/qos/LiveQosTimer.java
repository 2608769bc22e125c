/*
 * All mutable state is guarded by one lock, which the caller may pass in to share with its own
 * code; without one the timer makes its own. start must come first: it creates the HandlerThread
 * and handler that resume and the tick need, records the period start and begins ticking. Ticks
 * run on that thread and report once the interval fills. stopWithDelay reports once more and hands
 * the old thread a delayed quit, so a later start builds a fresh thread.
 */
package app.live.qos;

import android.os.Handler;
import android.os.HandlerThread;

import com.kwai.video.player.IMediaPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ticks every tickMs while active, adding each tick to a CacheDurationMonitor read from the
 * source; every intervalMs, and on flush or stop, the buckets gathered so far are handed to the
 * stat listener as one JSON report and the buckets start again from zero.
 */
public class LiveQosTimer {
    public final long tickMs;
    public final long intervalMs;
    public final MediaCacheSource source;
    public final Object lock;
    public final CacheDurationMonitor monitor;

    public IMediaPlayer.OnQosStatListener statListener;
    /**
     * Stays -1 in reports until setBaseTime is called.
     */
    public long baseTime = -1L;
    public int level = 0;

    public HandlerThread thread;
    public Handler handler;
    public boolean active = false;
    public long sinceReportMs = 0L;
    public long periodStartMs = 0L;

    /**
     * Runs on the timer thread and re-posts itself after every tick, so ticking goes on until
     * active is cleared. With tickMs 1000 and intervalMs 5000, the fifth tick brings sinceReportMs
     * to 5000 and reports.
     */
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (lock) {
                if (!active) {
                    return;
                }
                monitor.accumulate(tickMs);
                sinceReportMs += tickMs;
                if (sinceReportMs >= intervalMs) {
                    report();
                }
                handler.postDelayed(this, tickMs);
            }
        }
    };

    public LiveQosTimer(long tickMs, long intervalMs, MediaCacheSource source, Object lock) {
        this.tickMs = tickMs;
        this.intervalMs = intervalMs;
        this.source = source;
        this.lock = lock != null ? lock : new Object();
        this.monitor = new CacheDurationMonitor(source);
    }

    public void setStatListener(IMediaPlayer.OnQosStatListener listener) {
        synchronized (lock) {
            this.statListener = listener;
        }
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isActive() {
        synchronized (lock) {
            return active;
        }
    }

    public void start(IMediaPlayer.OnQosStatListener listener) {
        synchronized (lock) {
            // A null listener keeps the one set earlier.
            if (listener != null) {
                statListener = listener;
            }
            if (thread == null) {
                thread = new HandlerThread("LiveQosTimer");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            periodStartMs = System.currentTimeMillis();
            resume();
        }
    }

    public void resume() {
        synchronized (lock) {
            // Already ticking, or never started or stopped since: nothing is posted, so a second
            // tick chain cannot begin.
            if (active || handler == null) {
                return;
            }
            active = true;
            handler.postDelayed(tick, tickMs);
        }
    }

    /**
     * Starts a new period without reporting, so the gathered buckets are dropped.
     */
    public void reset() {
        synchronized (lock) {
            monitor.reset();
            sinceReportMs = 0L;
            periodStartMs = System.currentTimeMillis();
        }
    }

    public void flush() {
        synchronized (lock) {
            report();
        }
    }

    public void stop() {
        stopWithDelay(0L);
    }

    /**
     * Reports what was gathered, then ends the ticking thread after delayMs.
     */
    public void stopWithDelay(long delayMs) {
        synchronized (lock) {
            active = false;
            report();
            if (handler == null) {
                return;
            }
            // The quit is posted on the thread's own handler after delayMs, with negative delays
            // taken as 0, so the looper serves queued messages until then.
            handler.removeCallbacks(tick);
            final HandlerThread old = thread;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    old.quitSafely();
                }
            }, Math.max(0L, delayMs));
            // Cleared at once, so resume does nothing and a later start creates a new thread.
            thread = null;
            handler = null;
        }
    }

    public final void report() {
        JSONObject stat = new JSONObject();
        try {
            stat.put("base_time", baseTime);
            stat.put("level", level);
            stat.put("period_start", periodStartMs);
            stat.put("period_ms", sinceReportMs);
            JSONObject audio = new JSONObject();
            for (int i = 0; i < CacheDurationMonitor.AUDIO_BUCKET_LABELS.length; i++) {
                audio.put(CacheDurationMonitor.AUDIO_BUCKET_LABELS[i], monitor.audioBucketMs[i]);
            }
            JSONObject video = new JSONObject();
            for (int i = 0; i < CacheDurationMonitor.VIDEO_BUCKET_LABELS.length; i++) {
                video.put(CacheDurationMonitor.VIDEO_BUCKET_LABELS[i], monitor.videoBucketMs[i]);
            }
            stat.put("audio_cache_duration", audio);
            stat.put("video_cache_duration", video);
        } catch (JSONException ignored) {
            // If building the JSON fails, nothing is reset or delivered and the buckets keep
            // growing into the next report.
            return;
        }
        // The reset happens whether or not a listener is set, so a report with no listener
        // discards its period.
        monitor.reset();
        sinceReportMs = 0L;
        periodStartMs = System.currentTimeMillis();
        if (statListener != null) {
            statListener.onQosStat(null, stat);
        }
    }
}
