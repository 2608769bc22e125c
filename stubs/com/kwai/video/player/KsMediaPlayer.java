// Stand-in for the video player engine's player: plays a URL or file through the platform MediaPlayer (used for voice messages).
package com.kwai.video.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public class KsMediaPlayer implements IKwaiMediaPlayer {

    /** Makes a player for the context. */
    public static class Builder {
        @NonNull
        private final Context context;

        public Builder(@NonNull Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        @NonNull
        public KsMediaPlayer build() {
            return new KsMediaPlayer(context);
        }
    }

    @NonNull
    private final Context context;
    @NonNull
    private final MediaPlayer player = new MediaPlayer();

    /** Like the engine, start() while preparing starts the sound once it is prepared. */
    private boolean preparing;
    private boolean startOnPrepared;
    @Nullable
    private OnPreparedListener preparedListener;

    KsMediaPlayer(@NonNull Context context) {
        this.context = context;
        player.setOnPreparedListener(mp -> onPlatformPrepared());
    }

    private void onPlatformPrepared() {
        preparing = false;
        if (startOnPrepared) {
            startOnPrepared = false;
            player.start();
        }
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    public void setDataSource(@NonNull String path) throws IOException {
        player.setDataSource(path);
    }

    public void prepareAsync() {
        preparing = true;
        player.prepareAsync();
    }

    public void reset() {
        preparing = false;
        startOnPrepared = false;
        player.reset();
    }

    /** The audio stream (AudioManager.STREAM_*) the sound plays on. */
    public void setAudioStreamType(int streamType) {
        player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
    }

    public void setOnPreparedListener(@Nullable OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(@Nullable OnCompletionListener listener) {
        // Each platform callback is wrapped so listeners receive this player, not the platform
        // MediaPlayer; null clears the platform listener.
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    public void setOnErrorListener(@Nullable OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    @Override
    public void start() {
        // The platform MediaPlayer treats start() in its Preparing state as an error, so the call
        // is only recorded and onPlatformPrepared starts playback once preparation ends.
        if (preparing) {
            startOnPrepared = true;
            return;
        }
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        startOnPrepared = false;
        if (preparing) {
            // nothing plays yet; reset() follows and drops the preparation
            return;
        }
        player.stop();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    /** Engine options have no meaning for the platform player. */
    @Override
    public void setOption(int category, String name, long value) {
    }

    @Override
    public void setOption(int category, String name, String value) {
    }
}
