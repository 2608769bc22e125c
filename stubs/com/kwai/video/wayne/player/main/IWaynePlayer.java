// Stand-in for the video player engine's player interface: playback, listeners, state and extras.
package com.kwai.video.wayne.player.main;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

import com.kwai.video.kwaiplayer_debug_tools.KwaiPlayerDebugInfoView;
import com.kwai.video.player.IMediaPlayer;
import com.kwai.video.wayne.player.builder.WayneBuildData;
import com.kwai.video.wayne.player.listeners.OnPlayerLoadingChangedListener;
import com.kwai.video.wayne.player.listeners.OnPlayerStateChangedListener;
import com.kwai.video.wayne.player.listeners.OnProgressChangeListener;
import com.kwai.video.wayne.player.logreport.DataReporter;

/** A player built from {@link WayneBuildData}; listeners are called on the main thread. */
public interface IWaynePlayer extends IMediaPlayer, IMediaPlayerApi {

    int getPlayerId();

    @Nullable
    WayneBuildData getWaynePlayerBuildData();

    /** The tag that logs outside the engine name this player by: its biz tag and its id. */
    default String getOuterLogTag() {
        WayneBuildData data = getWaynePlayerBuildData();
        return (data != null ? data.mBizTag : "") + "::" + getPlayerId();
    }

    PlayerState getState();

    void prepareAsync();

    /** Starts playing once prepared. */
    void play();

    /** Seeks to the position and plays. */
    void restart(long positionMs);

    void releaseAsync();

    void stepFrame();

    boolean isPaused();

    boolean isPrepared();

    boolean isBuffering();

    boolean isActualPlaying();

    boolean isVideoRenderingStart();

    boolean isLooping();

    boolean isPlayerMute();

    void setPlayerMute(boolean mute);

    void setSpeed(float speed);

    /** The play speed, or defaultSpeed before one is known. */
    float getSpeed(float defaultSpeed);

    void setAbLoop(int startMs, int endMs, int count);

    @Override
    void setScreenOnWhilePlaying(boolean screenOn);

    /** Attaches the VOD debug overlay; the stand-in engine has no playback statistics to feed it. */
    default void setVodDebugView(@Nullable KwaiPlayerDebugInfoView debugView) {
    }

    void setDisplay(@Nullable SurfaceHolder holder);

    void setSurfaceTexture(@Nullable SurfaceTexture surfaceTexture);

    @Nullable
    Surface getSurface();

    void useDumySurface(boolean enable);

    void setViewSize(int width, int height);

    void exclusiveAudio(boolean exclusive);

    void resumeExclusiveAudio();

    String getVodStatJson();

    void putExtra(String key, @Nullable Object value);

    void removeExtra(String key);

    @Nullable
    Object getExtra(String key);

    void addTraceKV(@Nullable String key, @Nullable String value);

    void setKwaivppExtJson(int type, @Nullable String json);

    void registerPlayerStateChangedListener(OnPlayerStateChangedListener listener);

    void unregisterPlayerStateChangedListener(OnPlayerStateChangedListener listener);

    void addOnPreparedListener(OnPreparedListener listener);

    void removeOnPreparedListener(OnPreparedListener listener);

    void addOnInfoListener(OnInfoListener listener);

    void removeOnInfoListener(OnInfoListener listener);

    void addOnErrorListener(OnErrorListener listener);

    void removeOnErrorListener(OnErrorListener listener);

    void addOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void removeOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void addOnCompletionListener(OnCompletionListener listener);

    void removeOnCompletionListener(OnCompletionListener listener);

    void addOnSeekCompleteListener(OnSeekCompleteListener listener);

    void removeOnSeekCompleteListener(OnSeekCompleteListener listener);

    void addOnABLoopEndOfCounterListener(OnABLoopEndOfCounterListener listener);

    default void removeOnABLoopEndOfCounterListener(OnABLoopEndOfCounterListener listener) {
    }

    void addOnMuteStateChangeListener(OnMuteStateChangeListener listener);

    void addOnFirstFrameRenderingStartListener(OnFirstFrameRenderingStartListener listener);

    void addOnPlayerLoadingChangedListener(OnPlayerLoadingChangedListener listener);

    void addOnProgressChangeListener(OnProgressChangeListener listener);

    /** Told the quality record when a play ends. */
    void addVseDataReporter(DataReporter reporter);

    /** An id of this player instance, unique while it lives; the trace and log records name it. */
    default String getUuid() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
