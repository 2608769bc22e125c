/*
 * Manages the lifecycle of a single LiveQosTimer. The listener, base time, interval and level are
 * stored here and copied into each new timer by startTimer. Of these, only level is also pushed
 * into a running timer, so the others take effect only on timers built afterwards. onPlayStart and
 * resumeTimer start a timer when none exists. onPlayStop and stopTimer stop and discard it.
 * flushTimer calls flush, building an unstarted timer when none exists.
 */
package app.live.qos;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.player.IMediaPlayer;

public class RealtimeQosWrapper {
    public final String tag = "AppQosLiveRealtimeWrapper";
    public static final int TICK_INTERVAL_MS = 1000;
    public static final int MAX_PENDING = 10;
    public static final boolean DEBUG = false;

    public final boolean enabled;
    public final MediaCacheSource source;
    public LiveQosTimer timer;
    public long intervalMs = 10000L;
    public String currentUrl;
    public IMediaPlayer.OnQosStatListener statListener;
    public long baseTime = -1L;
    public boolean stopped = false;
    public int level = 0;

    public RealtimeQosWrapper(MediaCacheSource source, boolean enabled) {
        this.source = source;
        this.enabled = enabled;
        this.currentUrl = null;
    }

    public long getIntervalMs() {
        return intervalMs;
    }

    public boolean isTimerActive() {
        // Any value other than the PatchProxyResult.class marker is returned as the result instead
        // of checking the timer.
        Object proxyResult = PatchProxy.apply(null, this, RealtimeQosWrapper.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        return timer != null && timer.isActive();
    }

    public final void startTimer() {
        if (PatchProxy.applyVoid(null, this, RealtimeQosWrapper.class, "8")) {
            return;
        }
        // The fixed TICK_INTERVAL_MS and the current intervalMs are passed in, and each timer
        // receives a fresh Object instance.
        this.timer = new LiveQosTimer(
                TICK_INTERVAL_MS,
                intervalMs,
                source,
                new Object()
        );
        timer.setStatListener(statListener);
        timer.setBaseTime(baseTime);
        timer.setLevel(level);
    }

    public void setLevel(int level) {
        if (PatchProxy.isSupport(RealtimeQosWrapper.class)
                && PatchProxy.applyVoidOneRefs(level, this, RealtimeQosWrapper.class, "9")) {
            return;
        }
        this.level = level;
        if (timer != null) {
            timer.setLevel(level);
        }
    }

    public void setStatListener(IMediaPlayer.OnQosStatListener listener) {
        this.statListener = listener;
    }

    public void setCurrentUrl(String url) {
        // When PatchProxy handles the call, neither the stored url nor the timer changes.
        if (PatchProxy.applyVoidOneRefs(url, this, RealtimeQosWrapper.class, "1")) {
            return;
        }
        // a different url resets the running timer
        if (currentUrl != null && !url.equals(currentUrl)) {
            if (timer != null) {
                timer.reset();
            }
        }
        // The url is stored even when unchanged. The first url never triggers a reset because
        // currentUrl starts null, and a changed url resets the timer rather than replacing it.
        currentUrl = url;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    public void setIntervalMs(long intervalMs) {
        // Zero or negative values are ignored, keeping the previous interval, which is 10000 ms
        // initially.
        if (intervalMs <= 0) {
            return;
        }
        this.intervalMs = intervalMs;
    }

    public void onPlayStart(String url) {
        if (PatchProxy.applyVoidOneRefs(url, this, RealtimeQosWrapper.class, "2")) {
            return;
        }
        if (!enabled) {
            return;
        }
        ensureTimerStarted();
    }

    /**
     * Synchronized together with stopTimer so that a start and a stop cannot interleave. An
     * existing timer is left alone, which makes repeated starts no-ops.
     */
    public final synchronized void ensureTimerStarted() {
        if (PatchProxy.applyVoid(null, this, RealtimeQosWrapper.class, "4")) {
            return;
        }
        if (timer != null) {
            return;
        }
        startTimer();
        timer.start(statListener);
    }

    public void resumeTimer() {
        if (PatchProxy.applyVoid(null, this, RealtimeQosWrapper.class, "6")) {
            return;
        }
        // Level 3 or above blocks resuming. An existing timer is resumed in place; otherwise a new
        // one is built and started.
        if (level >= 3) {
            return;
        }
        if (timer != null) {
            timer.resume();
            return;
        }
        ensureTimerStarted();
    }

    public void onPlayStop() {
        if (PatchProxy.applyVoid(null, this, RealtimeQosWrapper.class, "3")) {
            return;
        }
        if (!enabled) {
            return;
        }
        stopTimer();
    }

    public final synchronized void stopTimer() {
        if (PatchProxy.applyVoid(null, this, RealtimeQosWrapper.class, "5")) {
            return;
        }
        if (timer == null) {
            // at level 3 without a running timer, a fresh timer is stopped once
            if (level == 3 && !stopped) {
                startTimer();
                // The one-shot timer is stopped with zero delay and then discarded. Because
                // stopped is never cleared, this runs at most once per wrapper, and never after a
                // normal stop, which also sets the flag.
                timer.stopWithDelay(0L);
                stopped = true;
                timer = null;
                return;
            }
            return;
        }
        timer.stop();
        timer = null;
        stopped = true;
    }

    public void flushTimer() {
        if (PatchProxy.applyVoid(null, this, RealtimeQosWrapper.class, "7")) {
            return;
        }
        boolean builtHere = false;
        // When no timer exists, one is built without calling start so that flush can still run.
        // For example, level 0 keeps an existing timer after flushing, while level 2 drops the
        // reference without stopping it.
        if (timer == null) {
            startTimer();
            builtHere = true;
        }
        timer.flush();
        // once a level is set, or when the timer was only built for this flush, it is dropped
        if (level > 0 || builtHere) {
            timer = null;
        }
    }
}
