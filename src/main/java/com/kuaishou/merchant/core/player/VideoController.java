/*
 * Builds a playback overlay from an inflated layout and drives a FullScreenVideoView passed in
 * through setVideoView. As a PlayListener it updates the play/pause state and the centre play
 * button when play, pause, completion or touch is reported. A touch toggles the control panel,
 * which hides itself again after HIDE_DELAY_MS through the shared Handler. setPlaybackProgress
 * only stores progress and requests a layout; onLayout then calls updateProgress to write the time
 * labels and the 0–100 seek bar. Seek bar drags are mapped back to milliseconds for seekTo.
 */
package com.kuaishou.merchant.core.player;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import merchant2.LayoutIds;
import merchant2.ViewIds;

public class VideoController extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, PlayListener {
    /**
     * Delay in milliseconds before a shown control panel is hidden again.
     */
    public static final int HIDE_DELAY_MS = 3000;
    public static final String TAG = "VideoController";
    /**
     * Passed unchanged to setSecondaryProgress, so it is read against the seek bar's maximum of
     * 100.
     */
    public int bufferPosition = 0;
    public Context context;
    public int currentPosition = 0;
    public TextView currentTimeView;
    public RelativeLayout controlPanel;
    public TextView durationView;
    /**
     * Bound to the looper of the thread that constructs the view. It carries the auto-hide
     * runnables, and both toggleControls and onCompletion clear every pending message on it.
     */
    public Handler handler = new Handler();
    /**
     * Fires HIDE_DELAY_MS after toggleControls shows the panel; it toggles again from whatever
     * state the panel is in at that point.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            VideoController.handleHideTimeout(VideoController.this);
        }
    };
    public int duration = 0;
    public ImageButton playButton;
    public ImageView playPauseButton;
    /**
     * Starts true, so the play/pause button shows the not-playing state until playback is
     * reported.
     */
    public boolean paused = true;
    public FrameLayout rootView;
    public SeekBar seekBar;
    public OnSeekChangeListener seekChangeListener;
    public ImageView backButton;
    public FullScreenVideoView videoView;

    /**
     * Notified when the user starts and stops dragging the seek bar. It must be set through
     * setonSeekChangeListener before the first drag, because the tracking callbacks call it
     * directly.
     */
    public interface OnSeekChangeListener {
        void onStartSeek();

        void onStopSeek();
    }

    public VideoController(Context context2) {
        this(context2, null);
    }

    public VideoController(Context context2, AttributeSet attrs) {
        super(context2, attrs);
        this.context = context2;
        initViews();
    }

    /**
     * Splits milliseconds into h:mm:ss by integer division and omits the hour part when it is
     * zero. For example, 3,725,000 ms gives 1 hour, then 125,000/60,000 = 2 minutes, then 5
     * seconds, so "1:02:05"; 65,000 ms gives "01:05".
     */
    public final String formatTime(int milliSeconds) {
        if (PatchProxy.isSupport(VideoController.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(milliSeconds), this, VideoController.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return (String) applyOneRefs;
            }
        }
        int hours = milliSeconds / (1000 * 60 * 60);
        int minutes = (milliSeconds - (hours * 1000 * 60 * 60)) / (1000 * 60);
        int seconds = ((milliSeconds - (hours * 1000 * 60 * 60)) - ((minutes * 1000) * 60)) / 1000;
        StringBuilder sb = new StringBuilder();
        sb.append(hours != 0 ? hours + ":" : "");
        sb.append(minutes < 10 ? "0" + minutes : Integer.valueOf(minutes));
        sb.append(":");
        sb.append(seconds < 10 ? "0" + seconds : Integer.valueOf(seconds));
        return sb.toString();
    }

    /**
     * Static bridge so the anonymous hideRunnable can toggle the panel through the controller.
     */
    public static void handleHideTimeout(VideoController videoController) {
        videoController.toggleControls();
    }

    public static ImageButton getPlayButton(VideoController videoController) {
        return videoController.playButton;
    }

    public static FullScreenVideoView getVideoView(VideoController videoController) {
        return videoController.videoView;
    }

    public void initViews() {
        if (PatchProxy.applyVoid(null, this, VideoController.class, "1")) {
            return;
        }
        // The layout is inflated without a parent; onLayout attaches rootView as the only child on
        // each layout pass.
        this.rootView = (FrameLayout) LayoutInflater.from(this.context).inflate(LayoutIds.videoController, null);
        this.controlPanel = (RelativeLayout) this.rootView.findViewById(ViewIds.controlPanel);
        // The panel and the centre play button start invisible until a touch, a pause or
        // completion shows them.
        this.controlPanel.setVisibility(View.INVISIBLE);
        this.playPauseButton = (ImageView) this.controlPanel.findViewById(ViewIds.playPauseButton);
        this.playPauseButton.setOnClickListener(this);
        this.currentTimeView = (TextView) this.controlPanel.findViewById(ViewIds.currentTime);
        this.playButton = (ImageButton) this.rootView.findViewById(ViewIds.playButton);
        this.playButton.setVisibility(View.INVISIBLE);
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                // Does nothing until setVideoView has supplied a view. This button only starts
                // playback and never pauses it.
                if (VideoController.getVideoView(VideoController.this) == null) {
                    return;
                }
                if (!VideoController.getVideoView(VideoController.this).isPlaying()) {
                    VideoController.getVideoView(VideoController.this).start();
                    VideoController.getPlayButton(VideoController.this).setVisibility(View.INVISIBLE);
                }
            }
        });
        this.durationView = (TextView) this.controlPanel.findViewById(ViewIds.duration);
        this.backButton = (ImageView) this.controlPanel.findViewById(ViewIds.backButton);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                // Leaves the screen by finishing the hosting Activity; with any other context the
                // back button does nothing.
                Context context = VideoController.this.getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        this.seekBar = (SeekBar) this.controlPanel.findViewById(ViewIds.seekBar);
        // A maximum of 100 makes progress a percentage of duration, which updateProgress and
        // onProgressChanged convert to and from.
        this.seekBar.setMax(100);
        this.seekBar.setThumbOffset(0);
        this.seekBar.setOnSeekBarChangeListener(this);
    }

    public final void requestRedraw() {
        if (PatchProxy.applyVoid(null, this, VideoController.class, "4")) {
            return;
        }
        invalidate();
        requestLayout();
    }

    public final void updateProgress() {
        if (PatchProxy.applyVoid(null, this, VideoController.class, "2")) {
            return;
        }
        // Shows the paused state when nothing has played yet or playback is paused; otherwise the
        // button is selected as playing.
        if (this.currentPosition == 0 || this.paused) {
            this.playPauseButton.setSelected(false);
        } else {
            this.playPauseButton.setSelected(true);
        }
        this.currentTimeView.setText(formatTime(this.currentPosition));
        this.durationView.setText(formatTime(this.duration));
        // Percent played by integer arithmetic: 30,000 ms of a 120,000 ms video gives
        // 30,000*100/120,000 = 25. Position 0 short-circuits to 0.
        this.seekBar.setProgress(this.currentPosition != 0 ? (this.currentPosition * 100) / this.duration : 0);
        this.seekBar.setSecondaryProgress(this.bufferPosition);
    }

    public void setPlaybackProgress(int currentTime, int bufferTime) {
        if (PatchProxy.isSupport(VideoController.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(currentTime), Integer.valueOf(bufferTime), this, VideoController.class, "16")) {
            return;
        }
        // Only stores the values. requestRedraw asks for a layout, and the updateProgress call in
        // onLayout writes the values to the views.
        this.currentPosition = currentTime;
        this.bufferPosition = bufferTime;
        requestRedraw();
    }

    public final void toggleControls() {
        if (PatchProxy.applyVoid(null, this, VideoController.class, "13")) {
            return;
        }
        // Clearing every callback first stops an earlier scheduled hide from firing against the
        // new state.
        this.handler.removeCallbacksAndMessages(null);
        if (this.controlPanel.getVisibility() == View.VISIBLE) {
            this.controlPanel.setVisibility(View.INVISIBLE);
        } else {
            this.controlPanel.setVisibility(View.VISIBLE);
            // Showing the panel always schedules a hide, so it stays up for HIDE_DELAY_MS unless
            // toggled again.
            this.handler.postDelayed(this.hideRunnable, HIDE_DELAY_MS);
        }
        FullScreenVideoView fullScreenVideoView = this.videoView;
        if (fullScreenVideoView != null) {
            // The centre play button appears only while the video is not playing.
            this.playButton.setVisibility(fullScreenVideoView.isPlaying() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.applyVoidOneRefs(v, this, VideoController.class, "14")) {
            return;
        }
        // Only the play/pause button changes playback here, but every click still triggers a
        // redraw.
        if (v.getId() == this.playPauseButton.getId()) {
            FullScreenVideoView fullScreenVideoView = this.videoView;
            if (fullScreenVideoView == null) {
                return;
            }
            if (fullScreenVideoView.isPlaying()) {
                this.videoView.pause();
                // Sets paused directly, in addition to any onPause callback the view delivers.
                this.paused = true;
            } else {
                if (this.currentPosition == 0) {
                    this.videoView.start();
                }
                this.videoView.start();
                this.paused = false;
            }
        }
        requestRedraw();
    }

    @Override
    public void onCompletion() {
        if (PatchProxy.applyVoid(null, this, VideoController.class, "11")) {
            return;
        }
        // At the end of playback, pending hides are cancelled so the panel and the play button
        // stay visible.
        this.handler.removeCallbacksAndMessages(null);
        this.controlPanel.setVisibility(View.VISIBLE);
        this.playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(VideoController.class) && PatchProxy.applyVoid(new Object[]{Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)}, this, VideoController.class, "5")) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        // Every layout pass detaches and re-adds rootView after refreshing the labels, so progress
        // stored by setPlaybackProgress appears on the next layout.
        removeAllViews();
        updateProgress();
        addView(this.rootView);
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, VideoController.class, "10")) {
            return;
        }
        this.playPauseButton.setSelected(false);
        this.playButton.setVisibility(View.VISIBLE);
        this.paused = true;
        invalidate();
    }

    @Override
    public void onPlay() {
        if (PatchProxy.applyVoid(null, this, VideoController.class, "9")) {
            return;
        }
        this.playPauseButton.setSelected(true);
        this.playButton.setVisibility(View.INVISIBLE);
        this.paused = false;
        // The panel is hidden after HIDE_DELAY_MS only if it was showing when playback started.
        if (this.controlPanel.getVisibility() == View.VISIBLE) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    VideoController.this.controlPanel.setVisibility(View.INVISIBLE);
                }
            }, HIDE_DELAY_MS);
        }
        invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar2, int progress, boolean fromuser) {
        if (PatchProxy.isSupport(VideoController.class) && PatchProxy.applyVoidThreeRefs(seekBar2, Integer.valueOf(progress), Boolean.valueOf(fromuser), this, VideoController.class, "6")) {
            return;
        }
        // Only user drags seek; setProgress calls from updateProgress also arrive here with
        // fromuser false and are ignored. Progress 25 of a 120,000 ms video seeks to 30,000 ms.
        if (fromuser) {
            int newPosition = (this.duration * progress) / 100;
            FullScreenVideoView fullScreenVideoView = this.videoView;
            if (fullScreenVideoView != null) {
                fullScreenVideoView.seekTo(newPosition);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar2) {
        if (PatchProxy.applyVoidOneRefs(seekBar2, this, VideoController.class, "7")) {
            return;
        }
        this.seekChangeListener.onStartSeek();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar2) {
        if (PatchProxy.applyVoidOneRefs(seekBar2, this, VideoController.class, "8")) {
            return;
        }
        this.seekChangeListener.onStopSeek();
    }

    @Override
    public void onTouch() {
        if (PatchProxy.applyVoid(null, this, VideoController.class, "12")) {
            return;
        }
        toggleControls();
    }

    public void setVideoView(FullScreenVideoView view) {
        if (PatchProxy.applyVoidOneRefs(view, this, VideoController.class, "15")) {
            return;
        }
        this.videoView = view;
        FullScreenVideoView fullScreenVideoView = this.videoView;
        // Duration is read only here, so it reflects the view's state at the moment of the call;
        // setVideoView must be called again to refresh it.
        if (fullScreenVideoView != null) {
            this.duration = fullScreenVideoView.getDuration();
        }
    }

    public void setonSeekChangeListener(OnSeekChangeListener listener) {
        this.seekChangeListener = listener;
    }
}
