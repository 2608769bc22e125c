/*
 * Drives playback of one video message on a media detail page. It builds a player on the texture
 * view, wires the seek bar, play toggle and controls, and keeps them in step with player
 * callbacks. A 60 ms RxJava interval polls the player position to move the seek bar and time text,
 * and is started or disposed as playback state changes. Page selection, fragment pause and resume,
 * and animation events pause, rewind or resume the player, and c0 stops, releases and nulls it.
 * The fields set in D and the views found in N must be set before Y, which uses them to create the
 * player and subscribe.
 */
package app.message.media;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.kuaishou.merchant.message.chat.mediadetail.AnimEvent;
import com.kuaishou.merchant.message.chat.mediadetail.MediaDetailFragment;
import com.kuaishou.merchant.message.sdk.message.KVideoMsg;
import com.kuaishou.merchant.message.widget.MsgSafeTextureView;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.util.ViewBinder;
import app.config3.ViewIds;
import app.bind.ValueHolder;
import log.ErrorLogger;

import reactive.ValueObservable;

import common.MainThreadExecutor;
import common.ScreenUtils;

import schedulers.SchedulerHolder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import message.player.MessageMediaPlayer;

import java.util.concurrent.TimeUnit;

public class VideoStatusPresenter extends PresenterV2 {
    public static final String TAG = "MessageVideoStatusPresenter";
    /**
     * Seek bar scale: progress is position divided by duration times this value, so the bar moves
     * in steps of one ten-thousandth of the video.
     */
    public static final int MAX_PROGRESS = 10000;
    public static final int PROGRESS_INTERVAL_MS = 60;

    /**
     * Held in a field so that cancelHideControls can remove the same Runnable instance before it
     * is posted again.
     */
    public final Runnable hideControlsTask = this::hideControlsIfPlaying;

    public KVideoMsg message;
    public Disposable progressTimer;
    public MsgSafeTextureView textureView;
    public MessageMediaPlayer player;
    public LottieAnimationView lottieView;

    public SeekBar progressBar;
    public View toggleView;
    public TextView currentTimeText;
    public TextView durationText;
    public View errorView;
    public View playButton;
    public View controlsView;
    public View bottomBar;
    public View topBar;
    /**
     * Compared with the message's seq in resetPlayer to pick the one video that auto-starts.
     */
    public long previewInitMsg;
    public PublishSubject<AnimEvent> animEvents;
    /**
     * Read and written in resetPlayer, so the auto-start runs only while this flag is false.
     */
    public ValueHolder<Boolean> playRecord;
    public ValueObservable<Boolean> pageSelectedObservable;

    /**
     * Position the user last sought to, or -1 when there is none; updateProgress shows it instead
     * of the player position until playback catches up with it.
     */
    public long seekTargetMs = -1;
    public MediaDetailFragment fragment;
    /**
     * Cleared after the first handled playback state change, so startPlaybackFromStart runs once
     * per presenter.
     */
    public boolean firstPlay = true;
    /**
     * Set only by startPlaybackFromStart from the player's prepared state. While it is false,
     * togglePlayback neither starts nor stops the timer, and controls are never auto-hidden.
     */
    public boolean playing;
    /**
     * Records on PAUSE whether the player was running, so RESUME restarts only a video that was
     * playing.
     */
    public boolean wasPlayingOnPause;

    @Override
    public void D() {
        super.D();
        this.fragment = (MediaDetailFragment) K("FRAGMENT");
        this.message = (KVideoMsg) K("PAGE_MODEL");
        this.animEvents = (PublishSubject<AnimEvent>) K("MESSAGE_MEDIA_ANIM");
        this.pageSelectedObservable = (ValueObservable<Boolean>) K("PAGE_SELECTED_OBSERVABLE");
        this.previewInitMsg = (Long) K("MESSAGE_MEDIA_PREVIEW_INITMSG");
        this.playRecord = R("MESSAGE_VIDEO_PLAY_RECORD");
    }

    @Override
    public void N(View rootView) {
        super.N(rootView);
        errorView = ViewBinder.findView(rootView, ViewIds.error);
        toggleView = ViewBinder.findView(rootView, ViewIds.playToggle);
        currentTimeText = (TextView) ViewBinder.findView(rootView, ViewIds.currentTime);
        progressBar = (SeekBar) ViewBinder.findView(rootView, ViewIds.seekBar);
        lottieView = (LottieAnimationView) ViewBinder.findView(rootView, ViewIds.loading);
        bottomBar = ViewBinder.findView(rootView, ViewIds.bottomBar);
        topBar = ViewBinder.findView(rootView, ViewIds.topBar);
        controlsView = ViewBinder.findView(rootView, ViewIds.controls);
        durationText = (TextView) ViewBinder.findView(rootView, ViewIds.totalTime);
        playButton = ViewBinder.findView(rootView, ViewIds.playButton);
        textureView = (MsgSafeTextureView) ViewBinder.findView(rootView, ViewIds.textureView);

        ViewBinder.bindClickListener(rootView, this::onPlayButtonClick, ViewIds.playToggle);
        ViewBinder.bindClickListener(rootView, this::onControlsClick, ViewIds.contentArea);
        ViewBinder.bindClickListener(rootView, this::onPauseButtonClick, ViewIds.playButton);
    }

    @Override
    public void Y() {
        super.Y();
        // The player must exist before setupViews and setupVolume, whose listeners and calls use
        // it.
        player = new MessageMediaPlayer(textureView, message);
        setupViews();
        setupVolume();

        // Seeks to zero and may auto-start this video if it is the preview's initial message.
        resetPlayer();
        startProgressUpdates();

        s(animEvents.subscribe(this::onAnimEvent));
        s(pageSelectedObservable.observable().subscribe(this::onPageSelectedChanged));
        s(this.fragment.lifecycle().subscribe(this::onLifecycleEvent));
    }

    @Override
    public void c0() {
        super.c0();
        // The loading animation is stopped and the player released and nulled. The timer and any
        // pending hide are then cleared so that neither touches the released player.
        if (lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }
        if (player != null) {
            player.stopPlayback();
            player.release();
            player = null;
        }

        stopProgressUpdates();
        cancelHideControls();
    }

    public final void setupViews() {
        if (F() != null) {
            // Pushes the top bar below the status bar; this is skipped when F() is null.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topBar.getLayoutParams();
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight(F());
            topBar.setLayoutParams(layoutParams);
        }

        durationText.setText(formatTime(message.getDuration()));
        progressBar.setMax(MAX_PROGRESS);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    scheduleControlsHide();
                    // Maps bar progress to milliseconds: progress 2500 with a 40000 ms duration
                    // gives 2500 * 40000 / 10000 = 10000 ms.
                    seekTargetMs = (long) (((bar.getProgress() * 1.0f * player.getDuration())
                            / MAX_PROGRESS));
                    // Seeking on every drag step moves the video with the thumb, and seekTargetMs
                    // lets updateProgress keep the bar at this spot.
                    player.seekTo(seekTargetMs);
                    currentTimeText.setText(formatTime(player.getCurrentPosition()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                scheduleControlsHide();
                // Playback is paused while dragging; onStopTrackingTouch resumes it only if the
                // toggle is still selected.
                pausePlayer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                scheduleControlsHide();
                // With no known duration the target cannot be computed, so the seek is dropped and
                // playback is not resumed.
                if (player.getDuration() <= 0) {
                    return;
                }
                long target = (long) (((bar.getProgress() * 1.0f * player.getDuration())
                        / MAX_PROGRESS));
                player.seekTo(target);
                if (playing) {
                    startProgressUpdates();
                }

                if (toggleView.isSelected()) {
                    playIfPaused();
                }
            }
        });
    }

    public final void setupVolume() {
        player.setVolume(1.f, 1.f);
    }

    /**
     * Codes 1 and 5 hide all controls and pause. Code 2 hides them without pausing. Code 4 shows
     * them again, showing the play button only when the player is paused. Other codes are ignored.
     */
    public final void onAnimEvent(AnimEvent e) {
        switch (e.mEvent) {
            case 1:
            case 5:
                playButton.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                controlsView.setVisibility(View.GONE);
                pausePlayer();
                break;
            case 2:
                playButton.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                controlsView.setVisibility(View.GONE);
                break;
            case 4:
                if (!player.isPlaying()) {
                    playButton.setVisibility(View.VISIBLE);
                }
                bottomBar.setVisibility(View.VISIBLE);
                controlsView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public final void onPageSelectedChanged(boolean selected) {
        // Leaving the page pauses and rewinds, so on return the video shows from the start with
        // the play button.
        if (!selected) {
            pausePlayer();
            resetPlayer();
        }
    }

    private void onPlayButtonClick(View v) {
        togglePlayback();
    }

    private void onControlsClick(View v) {
        toggleControls();
    }

    private void onPauseButtonClick(View v) {
        togglePlayback();
    }

    public final void onLifecycleEvent(FragmentEvent e) {
        switch (e) {
            case RESUME:
                if (wasPlayingOnPause) {
                    playIfPaused();
                }
                break;
            case PAUSE:
                wasPlayingOnPause = player.isPlaying();
                pausePlayer();
                break;
        }
    }

    public void toggleControls() {
        // Flips the visibility of the controls and, either way, restarts the 3 second auto-hide.
        controlsView.setVisibility(controlsView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        scheduleControlsHide();
    }

    public void togglePlayback() {
        // The play button and toggle selection mirror the new state. The progress timer follows
        // them only once startPlaybackFromStart has set playing.
        if (player.isPlaying()) {
            pausePlayer();
            playButton.setVisibility(View.VISIBLE);
            toggleView.setSelected(false);
            if (playing) {
                stopProgressUpdates();
            }
        } else {
            startPlayer();
            playButton.setVisibility(View.GONE);
            toggleView.setSelected(true);
            if (playing) {
                startProgressUpdates();
            }
        }
        scheduleControlsHide();
    }

    public final void resetPlayer() {
        player.seekTo(0);
        updateProgressUi(0);
        errorView.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        toggleView.setSelected(false);

        // Auto-starts only the video whose seq matches the initial preview message, and only once,
        // since playRecord is set to true before starting.
        if (message.getSeq() == previewInitMsg && !playRecord.get()) {
            playRecord.set(true);
            startPlayer();
        }
    }

    public final void startPlayer() {
        playButton.setVisibility(View.GONE);
        // Both listeners are set again on each start, and their handlers return false.
        player.setInfoListener((IMediaPlayer mediaPlayer, int what, int extra) -> onPlayerInfo(what, extra));

        player.setErrorListener((IMediaPlayer mediaPlayer, int what, int extra) -> onPlayerError(what, extra));

        bottomBar.setVisibility(View.GONE);

        // A prepared player just resumes. Otherwise the loading animation shows until onPlayerInfo
        // or onPlayerError removes it.
        if (player.isPrepared()) {
            player.play();
        } else {
            lottieView.playAnimation();
            lottieView.setVisibility(View.VISIBLE);
            player.startPlayback();
        }
    }

    public final void pausePlayer() {
        if (player.isPlaying()) {
            player.pausePlayback();
        }
    }

    public final void playIfPaused() {
        if (!player.isPlaying()) {
            player.play();
        }
    }

    public final void scheduleControlsHide() {
        cancelHideControls();
        // Cancelling first keeps only one pending hide, so the controls disappear 3000 ms after
        // the latest interaction.
        MainThreadExecutor.postDelayed(hideControlsTask, 3000);
    }

    public final void cancelHideControls() {
        MainThreadExecutor.removeCallbacks(hideControlsTask);
    }

    /**
     * Controls stay visible while paused, or before startPlaybackFromStart has set playing.
     */
    public final void hideControlsIfPlaying() {
        if (!player.isPlaying()) {
            return;
        }
        if (!playing) {
            return;
        }
        controlsView.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
    }

    private void resetProgress() {
        progressBar.setProgress(0);
    }

    private boolean onPlayerInfo(int what, int arg2) {
        switch (what) {
            // playback state changed, arg2 holds the new state
            case 10103:
                // In state 4 the loading animation is removed, the video and toggle show as
                // playing and the timer starts; the first time, startPlaybackFromStart also runs.
                // State 5 stops the timer, and any other state is only logged.
                if (arg2 == 4) {
                    if (lottieView.isAnimating()) {
                        lottieView.cancelAnimation();
                    }
                    textureView.setVisibility(View.VISIBLE);
                    lottieView.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                    toggleView.setSelected(true);
                    startProgressUpdates();
                    if (firstPlay) {
                        startPlaybackFromStart();
                        firstPlay = false;
                    }
                } else if (arg2 == 5) {
                    stopProgressUpdates();
                } else {
                    ErrorLogger.error(TAG, "KSVOD_PLAYER_PLAYBACK_STATE_CHANGED extra = " + arg2);
                }
                break;

            case 10101:
                // This event rewinds the UI: the play button is shown, the toggle cleared, the bar
                // and time reset to zero, one frame stepped and the timer stopped.
                playButton.setVisibility(View.VISIBLE);
                toggleView.setSelected(false);
                resetProgress();
                player.stepFrame();
                currentTimeText.setText(formatTime(0L));
                stopProgressUpdates();
                break;
            default:
                ErrorLogger.debug(TAG, "default switch what = " + what);
        }
        return false;
    }

    private boolean onPlayerError(int what, int extra) {
        // Shows the error view and removes the loading animation; the error itself is only logged.
        errorView.setVisibility(View.VISIBLE);
        if (lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }
        lottieView.setVisibility(View.GONE);

        ErrorLogger.error(TAG, "video player error, what: " + what + ", extra: " + extra);
        return false;
    }

    public final void startProgressUpdates() {
        // Only one interval exists at a time. A new one ticks at once with no delay, then every 60
        // ms, and is observed on the main scheduler so that the views can be updated.
        if (progressTimer == null || progressTimer.isDisposed()) {
            progressTimer = Observable.interval(0, PROGRESS_INTERVAL_MS, TimeUnit.MILLISECONDS)
                    .observeOn(SchedulerHolder.MAIN).subscribe(l -> updateProgress(l), Throwable::printStackTrace);
        }
        s(progressTimer);
    }

    public final void stopProgressUpdates() {
        if (progressTimer != null && !progressTimer.isDisposed()) {
            progressTimer.dispose();
            // Nulled so the next startProgressUpdates builds a fresh interval.
            progressTimer = null;
        }
    }

    /**
     * Returns the player's prepared state.
     */
    public final boolean isPlayerPlaying() {
        return player.isPrepared();
    }

    public final void startPlaybackFromStart() {
        boolean playerPlaying = isPlayerPlaying();
        this.playing = playerPlaying;
        if (!playerPlaying) {
            return;
        }

        startProgressUpdates();
        // Setting the target to 0 and posting resetProgress to the main thread puts the bar back
        // at the start after the first playback state change.
        seekTargetMs = 0;
        MainThreadExecutor.post(this::resetProgress);
    }

    private void updateProgress(Long l) throws Exception {
        long time = player.getCurrentPosition();
        // Ticks are skipped until the player knows its duration.
        if (player.getDuration() == 0L) {
            return;
        }
        // At position 0 any pending seek target is dropped.
        if (time == 0L) {
            seekTargetMs = -1;
        }

        // The target is shown until the real position reaches it plus 100 ms. With a target of
        // 30000, a position of 29950 shows 30000; at 30100 the target is cleared and 30100 is
        // shown.
        if (seekTargetMs >= 0 && seekTargetMs + 100 > time) {
            time = seekTargetMs;
        } else {
            seekTargetMs = -1;
        }
        updateProgressUi(time);
    }

    public final void updateProgressUi(long time) {
        // Before the player reports a duration, the message's own duration is used.
        long total = (player.getDuration() > 0) ? player.getDuration() : message.getDuration();

        // For 15000 ms of 60000 ms total, the bar is set to 15000 * 10000 / 60000 = 2500.
        progressBar.setProgress((int) ((1.0f * time * MAX_PROGRESS) / total));
        currentTimeText.setText(formatTime(time));

        // The displayed total is at least one second, so a shorter or zero duration reads 00:01.
        durationText.setText(formatTime(Math.max(total, 1000)));
    }

    public final String formatTime(long ms) {
        // Minutes are not capped at 59: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown
        // as 02:05, and 3725000 ms gives 62:05.
        long min = ms / 60000;
        long second = ms / 1000 - min * 60;
        return String.format("%02d:%02d", min, second);
    }
}
