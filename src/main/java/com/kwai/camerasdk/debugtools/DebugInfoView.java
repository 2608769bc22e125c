/*
 * A FrameLayout that inflates the debug layout and polls a DebugInfoProvider on a Timer thread
 * every refreshIntervalMs. Each snapshot is handed to the UI thread with post; there pageModel is
 * installed as the presenter and bound to the data. A null snapshot hides, clears and detaches the
 * presenter, and the next non-null snapshot reinstalls it. startDebugInfo cancels any running
 * timer before scheduling a new one. The debugEnabled toggle is static, so every instance shares
 * it and it outlives any one view.
 */
package com.kwai.camerasdk.debugtools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwai.camerasdk.log.Log;
import com.kwai.robust.PatchProxy;

import debuginfo.DebugInfo;
import debuginfo.DebugInfoProvider;
import debuginfo.DebugViewHolder;
import debugres.LayoutIds;
import debugres.ViewIds;

import java.util.Timer;
import java.util.TimerTask;

public class DebugInfoView extends FrameLayout {
    public static final String TAG = "DebugInfoView";

    public View contentView;
    public TextView debugToggle;

    public Timer timer;
    /**
     * Static, so toggling in one DebugInfoView sets the shown state every later instance starts
     * with.
     */
    public static boolean debugEnabled = false;

    public DebugInfoProvider debugInfoProvider;

    public DebugViewHolder infoPresenter;
    /**
     * Read only when scheduleRender creates the timer, so a change takes effect at the next
     * startDebugInfo.
     */
    public long refreshIntervalMs = 300;
    public CameraDebugViewHolder pageModel;

    public DebugInfoView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(LayoutIds.debug_info_view, this);
        pageModel = new CameraDebugViewHolder(context, contentView);
        pageModel.setShown(debugEnabled);

        // Must run before setListeners, which attaches the click handler to the debugToggle found
        // here.
        bindViews();

        setListeners();
    }

    public void setMockListener(MockListener mockListener) {
        if (PatchProxy.applyVoidOneRefs(mockListener, this, DebugInfoView.class, "1")) {
            return;
        }

        pageModel.setMockListener(mockListener);
    }

    /**
     * Synchronized with stopDebugInfo so a start and a stop cannot interleave their timer and
     * provider updates.
     */
    public synchronized void startDebugInfo(DebugInfoProvider provider) {
        if (PatchProxy.applyVoidOneRefs(provider, this, DebugInfoView.class, "2")) {
            return;
        }

        if (provider == null) {
            Log.w(TAG, "debugInfoProvider is null");
            return;
        }

        // Cancelling first matters: otherwise the replaced Timer would keep polling with nothing
        // left to cancel it.
        cancelTimer();
        debugInfoProvider = provider;

        scheduleRender();
    }

    public synchronized void stopDebugInfo() {
        if (PatchProxy.applyVoid(null, this, DebugInfoView.class, "3")) {
            return;
        }

        // The reset is posted so the view changes run on the UI thread; it runs after this method
        // returns.
        post(() -> resetViewsOnUi());

        cancelTimer();

        // A timer task already running reads this field at run time; if it sees null, the
        // resulting exception falls into the task's catch.
        debugInfoProvider = null;
    }

    public void resetViews() {
        if (PatchProxy.applyVoid(null, this, DebugInfoView.class, "7")) {
            return;
        }

        DebugViewHolder viewHolder = infoPresenter;
        if (viewHolder != null) {
            viewHolder.setShown(false);
            // Clearing infoPresenter makes the next render go through setViewHolder again, which
            // reapplies debugEnabled.
            infoPresenter.clear();
            infoPresenter = null;
        }
    }

    public final void scheduleRender() {
        if (PatchProxy.applyVoid(null, this, DebugInfoView.class, "4")) {
            return;
        }

        timer = new Timer();
        // Delay 0 polls at once; Timer.schedule then waits refreshIntervalMs after each run (fixed
        // delay, not fixed rate).
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }

                try {
                    // Runs on the Timer thread; only the view work is posted to the UI thread.
                    DebugInfo info = debugInfoProvider.getDebugInfo();

                    if (info != null) {
                        Log.i(TAG, "render");
                        post(() -> showInfo(info));
                    } else {
                        Log.i(TAG, "resetViews");
                        post(() -> resetInfo());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "exception = " + e);
                }
            }

            private void showInfo(DebugInfo info) {
                renderDebugInfo(info);
            }

            private void resetInfo() {
                resetViews();
            }
        }, 0, refreshIntervalMs);
    }

    public final void renderDebugInfo(DebugInfo debugInfo) {
        if (PatchProxy.applyVoidOneRefs(debugInfo, this, DebugInfoView.class, "6")) {
            return;
        }

        if (debugInfo == null) {
            Log.i(TAG, "debugInfo is null");
            return;
        }

        // Installs pageModel as presenter on the first render after a reset and syncs its shown state. Later
        // calls with the same instance change nothing.
        setViewHolder(pageModel);

        DebugViewHolder viewHolder = infoPresenter;
        if (viewHolder != null) {
            viewHolder.bindDebugInfo(debugInfo);
        }
    }

    public final void cancelTimer() {
        if (PatchProxy.applyVoid(null, this, DebugInfoView.class, "5")) {
            return;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void bindViews() {
        if (PatchProxy.applyVoid(null, this, DebugInfoView.class, "8")) {
            return;
        }

        debugToggle = contentView.findViewById(ViewIds.debug_toggle);
        debugToggle.setSelected(debugEnabled);
    }

    public final void setListeners() {
        if (PatchProxy.applyVoid(null, this, DebugInfoView.class, "9")) {
            return;
        }

        debugToggle.setOnClickListener(v -> onToggleClick(v));
    }

    private void onToggleClick(View view) {
        // If no presenter is installed yet, the new state is applied when setViewHolder next
        // installs one.
        debugEnabled = !debugEnabled;

        DebugViewHolder viewHolder = infoPresenter;
        if (viewHolder != null) {
            viewHolder.setShown(debugEnabled);
        }

        debugToggle.setSelected(debugEnabled);
    }

    private void resetViewsOnUi() {
        resetViews();
    }

    public final void setViewHolder(DebugViewHolder viewHolder) {
        if (PatchProxy.applyVoidOneRefs(viewHolder, this, DebugInfoView.class, "10")) {
            return;
        }

        // Compares by identity, so passing the same instance again does nothing, and shown state
        // is synced only on a real switch.
        if (viewHolder != infoPresenter) {
            infoPresenter = viewHolder;

            if (infoPresenter != null && debugEnabled != infoPresenter.isShown()) {
                //keep same value with DebugInfoView when switching ViewModel
                infoPresenter.setShown(debugEnabled);
            }
        }
    }
}
