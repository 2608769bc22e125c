/*
 * Plays chat voice messages on a single KsMediaPlayer that belongs to a private HandlerThread.
 * initialize starts the thread and posts player creation to it. play, stopAsync and releaseAsync
 * post their work to the same thread, so player calls run in the order they were posted. The
 * volatile state byte gates every entry point: idle means no usable player, prepared means a
 * player exists but is not playing, and playing means started. While a clip plays,
 * AudioPlayDeviceMonitor watches the proximity sensor and calls back on a route change to rewind a
 * little. Listener callbacks are delivered through MainThreadExecutor.
 */
package com.kuaishou.merchant.message.chat.helper;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import app.player2.KsMediaPlayerInit;

import com.kwai.robust.PatchProxy;
import com.kwai.video.player.IMediaPlayer;
import com.kwai.video.player.KsMediaPlayer;

import common.MainThreadExecutor;

import app.registry.ProviderRegistry;

public class AudioMsgPlayHelper {

    public static final byte statePrepared = 1;
    public static final byte statePlaying = 2;
    public static final byte stateIdle = 3;

    public static final int seekStepMs = 500;

    public Context context;
    public Handler handler;
    /**
     * Starts idle and becomes prepared only after createPlayer has run on the handler thread, so
     * play calls made before that are dropped.
     */
    public volatile byte state = stateIdle;

    public KsMediaPlayer mediaPlayer;
    /**
     * URL of the loaded clip. stopPlayback clears it, so a clip that has finished is replayed on
     * the next play instead of being treated as a stop request.
     */
    public String currentUrl;

    public AudioPlayDeviceMonitor deviceMonitor = (AudioPlayDeviceMonitor) ProviderRegistry.getProvider(-1231151491);


    public interface OnVoiceMsgPlayStateListener {
        void onPrepared();
        void onCompleted();
        void onError();
        void onStopped();
    }


    private void createPlayer() {
        mediaPlayer = new KsMediaPlayer.Builder(context).build();
        mediaPlayer.setLooping(false);
        mediaPlayer.setAudioStreamType(3);
        state = statePrepared;
    }

    private void releasePlayer() {
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (handler != null) {
            // Quitting the looper ends the HandlerThread; with state back to idle, a later
            // initialize can build a new thread and player.
            handler.getLooper().quit();
        }
        state = stateIdle;
    }

    public static void notifyPrepared(String url, OnVoiceMsgPlayStateListener listener, IMediaPlayer ignore) {
        MainThreadExecutor.run(listener::onPrepared);
    }

    private void notifyCompleted(String url, OnVoiceMsgPlayStateListener listener, IMediaPlayer ignore) {
        // The player is stopped and currentUrl cleared before the listener hears of completion.
        stopPlayback();
        MainThreadExecutor.run(listener::onCompleted);
    }

    private boolean notifyError(String url, OnVoiceMsgPlayStateListener listener, IMediaPlayer ignore, int what, int extra) {
        stopPlayback();
        MainThreadExecutor.run(listener::onError);
        return false;
    }

    @AnyThread
    public final void stopPlayback() {
        if (PatchProxy.applyVoid(null, this, AudioMsgPlayHelper.class, "6")) {
            return;
        }
        // Skipped when idle, since mediaPlayer may be null then. The completion and monitor
        // listeners are detached so a stopped clip raises no later callbacks.
        if (state != stateIdle) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(null);
            deviceMonitor.stop();
            deviceMonitor.setListener(null);
            state = statePrepared;
            currentUrl = null;
        }
    }

    public final void startPlayback() {
        if (PatchProxy.applyVoid(null, this, AudioMsgPlayHelper.class, "3")) {
            return;
        }
        mediaPlayer.start();
        // Starting playback also starts the device monitor and wires its route-change callback to
        // seekBackOnDeviceChange.
        deviceMonitor.start(context);
        deviceMonitor.setListener(this::seekBackOnDeviceChange);
        state = statePlaying;
    }

    // 播放设备切换时回退 seekStepMs 毫秒
    private void seekBackOnDeviceChange(int newDev) {
        try {
            if (state == statePlaying) {
                long curTime = mediaPlayer.getCurrentPosition();
                // Example: at 1200 ms the player seeks to 700 ms; at 300 ms the result of -200 is
                // clamped to 0.
                long position = curTime - seekStepMs;
                mediaPlayer.seekTo(position < 0 ? 0L : position);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    // 再次播放同一地址时视为停止
    private void prepareAndPlay(String url, OnVoiceMsgPlayStateListener listener) {
        try {
            if (url.equals(currentUrl)) {
                stopPlayback();
                MainThreadExecutor.run(listener::onStopped);
                return;
            }
            // Any earlier clip is stopped first, so only one clip is loaded at a time.
            stopPlayback();
            currentUrl = url;
            mediaPlayer.setOnPreparedListener(iMediaPlayer -> notifyPrepared(url, listener, iMediaPlayer));
            mediaPlayer.setOnCompletionListener(iMediaPlayer -> notifyCompleted(url, listener, iMediaPlayer));
            mediaPlayer.setOnErrorListener((iMediaPlayer, what, extra) -> notifyError(url, listener, iMediaPlayer, what, extra));
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            // Playback and the monitor start right after prepareAsync; the listener's onPrepared
            // arrives later through the prepared callback.
            startPlayback();
        } catch (Exception e) {
            // The URL is forgotten on failure, so the next play of the same address tries again
            // rather than acting as a stop.
            currentUrl = null;
            MainThreadExecutor.run(listener::onError);
        }
    }

    public void initialize(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, AudioMsgPlayHelper.class, "1")) {
            return;
        }
        // Calls made while a player already exists or is pending are ignored.
        if (state != stateIdle) {
            return;
        }
        KsMediaPlayerInit.INSTANCE.init();
        this.context = context.getApplicationContext();
        HandlerThread thread = new HandlerThread(AudioMsgPlayHelper.class.getName());
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(this::createPlayer);
    }

    @MainThread
    public void play(@NonNull String url, @NonNull OnVoiceMsgPlayStateListener listener) {
        if (PatchProxy.applyVoidTwoRefs(url, listener, this, AudioMsgPlayHelper.class, "2")) {
            return;
        }
        // Also dropped in the window before createPlayer has run.
        if (stateIdle == state) {
            return;
        }
        handler.post(() -> prepareAndPlay(url, listener));
    }

    public void stopAsync() {
        if (PatchProxy.applyVoid(null, this, AudioMsgPlayHelper.class, "4")) {
            return;
        }
        if (state != stateIdle) {
            handler.post(this::stopPlayback);
        }
    }

    public void releaseAsync() {
        if (PatchProxy.applyVoid(null, this, AudioMsgPlayHelper.class, "5")) {
            return;
        }
        if (state != stateIdle) {
            handler.post(this::releasePlayer);
        }
    }

}
