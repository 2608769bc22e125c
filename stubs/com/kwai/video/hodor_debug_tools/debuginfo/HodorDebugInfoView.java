// Stand-in for the media download-cache engine's debug overlay view: a text view that, while its
// timer runs, shows the engine's debug info at each tick. No engine runs here, so the info it reads
// is the empty HodorDebugInfo record.
package com.kwai.video.hodor_debug_tools.debuginfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.kwai.video.hodor.debuginfo.model.HodorDebugInfo;

public class HodorDebugInfoView extends TextView {
    /** Milliseconds between refreshes when no interval is given. */
    public static final int DEFAULT_INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int intervalMs = DEFAULT_INTERVAL_MS;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            render(new HodorDebugInfo());
            handler.postDelayed(this, intervalMs);
        }
    };

    public HodorDebugInfoView(Context context) {
        super(context);
    }

    public void startTimer() {
        startTimer(DEFAULT_INTERVAL_MS);
    }

    /** Refreshes every debugInfoInterval milliseconds (at least 1) until stopTimer. */
    public void startTimer(int debugInfoInterval) {
        intervalMs = Math.max(1, debugInfoInterval);
        handler.removeCallbacks(tick);
        running = true;
        handler.post(tick);
    }

    public void stopTimer() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void render(HodorDebugInfo info) {
        setText(info.httpTaskStatus + "\n" + info.requestScheduler);
    }
}
