/*
 * Declares the player operations that UI code relies on: state queries (prepared, ready, playing,
 * paused, buffering, completed, rendering started), binding a Surface or SurfaceTexture, adding
 * and removing info listeners, frame stepping, view size, and key-value trace and extra storage.
 */
package com.kwai.framework.player.ui;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.video.player.IMediaPlayer;

public interface PlayerForUiInterface {

    /**
     * Takes no arguments, so the listener has to query the player for the new state itself.
     */
    public interface OnUserTriggerStateChangeListener {
        void onStateChanged();
    }

    public void enableMediacodecDummy(boolean enable);

    public boolean isPrepared();

    public boolean isReady();

    public boolean isCompleted();

    public boolean isPlaying();

    public void addOnInfoListener(IMediaPlayer.OnInfoListener infoListener);

    public void removeOnInfoListener(IMediaPlayer.OnInfoListener infoListener);

    public boolean isBuffering();

    @Nullable
    Surface getSurface();

    boolean isVideoRenderingStart();

    public void setSurface(Surface surface);

    public void setSurfaceTexture(SurfaceTexture surfaces);

    public boolean isPaused();

    void addTraceKV(String key, String value);

    void setKwaivppExtJson(int type, String extJson);

    void setViewSize(int width, int height);

    void putExtra(@NonNull String key, Object value);

    /**
     * Nullable, so callers must handle a key with no stored value.
     */
    @Nullable
    Object getExtra(@NonNull String key);

    void setUserTriggerStateChangeListener(OnUserTriggerStateChangeListener listener);

    void stepFrame();

    String getCurrentUrl();
}
