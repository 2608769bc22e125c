// Stand-in for the video player engine's player: no engine here, so preparing reports an error.
package com.kwai.video.wayne.player.main;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

import com.kwai.video.wayne.player.builder.WayneBuildData;
import com.kwai.video.wayne.player.listeners.OnPlayerLoadingChangedListener;
import com.kwai.video.wayne.player.listeners.OnPlayerStateChangedListener;
import com.kwai.video.wayne.player.listeners.OnProgressChangeListener;
import com.kwai.video.wayne.player.logreport.DataReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the settings and listeners it is given. prepareAsync moves it to {@link PlayerState#Error}
 * and tells the error listeners (what = MEDIA_ERROR_UNKNOWN, extra = -1) on the main thread.
 */
final class UnavailableWaynePlayer implements IWaynePlayer {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int playerId = NEXT_ID.getAndIncrement();
    private final WayneBuildData buildData;
    private final Map<String, Object> extras = new HashMap<>();
    private final List<OnPlayerStateChangedListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<OnErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<OnPreparedListener> preparedListeners = new CopyOnWriteArrayList<>();
    private final List<OnInfoListener> infoListeners = new CopyOnWriteArrayList<>();
    private final List<OnVideoSizeChangedListener> sizeListeners = new CopyOnWriteArrayList<>();
    private final List<OnCompletionListener> completionListeners = new CopyOnWriteArrayList<>();
    private final List<OnSeekCompleteListener> seekListeners = new CopyOnWriteArrayList<>();
    private final List<OnABLoopEndOfCounterListener> abLoopListeners = new CopyOnWriteArrayList<>();
    private final List<OnMuteStateChangeListener> muteListeners = new CopyOnWriteArrayList<>();
    private final List<OnFirstFrameRenderingStartListener> firstFrameListeners = new CopyOnWriteArrayList<>();
    private final List<OnPlayerLoadingChangedListener> loadingListeners = new CopyOnWriteArrayList<>();
    private final List<OnProgressChangeListener> progressListeners = new CopyOnWriteArrayList<>();
    private final List<DataReporter> dataReporters = new CopyOnWriteArrayList<>();

    private volatile PlayerState state = PlayerState.Idle;
    private boolean looping;
    private boolean muted;
    @Nullable
    private Surface surface;

    UnavailableWaynePlayer(WayneBuildData buildData) {
        this.buildData = buildData;
    }

    private void moveTo(PlayerState next) {
        if (state == next) {
            return;
        }
        state = next;
        for (OnPlayerStateChangedListener l : stateListeners) {
            l.onStateChanged(next);
        }
    }

    @Override
    public int getPlayerId() {
        return playerId;
    }

    @Nullable
    @Override
    public WayneBuildData getWaynePlayerBuildData() {
        return buildData;
    }

    @Override
    public PlayerState getState() {
        return state;
    }

    @Override
    public void prepareAsync() {
        if (state == PlayerState.Released) {
            return;
        }
        moveTo(PlayerState.Preparing);
        MAIN.post(() -> {
            if (state == PlayerState.Released) {
                return;
            }
            moveTo(PlayerState.Error);
            for (OnErrorListener l : errorListeners) {
                l.onError(this, MEDIA_ERROR_UNKNOWN, -1);
            }
        });
    }

    @Override
    public void play() {
    }

    @Override
    public void restart(long positionMs) {
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
        if (state != PlayerState.Released && state != PlayerState.Error) {
            moveTo(PlayerState.Stopped);
        }
    }

    @Override
    public void release() {
        moveTo(PlayerState.Released);
        surface = null;
    }

    @Override
    public void releaseAsync() {
        release();
    }

    @Override
    public void seekTo(long msec) {
    }

    @Override
    public void stepFrame() {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isPrepared() {
        return false;
    }

    @Override
    public boolean isBuffering() {
        return false;
    }

    @Override
    public boolean isActualPlaying() {
        return false;
    }

    @Override
    public boolean isVideoRenderingStart() {
        return false;
    }

    @Override
    public long getCurrentPosition() {
        return 0L;
    }

    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void setSurface(@Nullable Surface surface) {
        this.surface = surface;
    }

    @Nullable
    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public void setSurfaceTexture(@Nullable SurfaceTexture surfaceTexture) {
        surface = surfaceTexture == null ? null : new Surface(surfaceTexture);
    }

    @Override
    public void setDisplay(@Nullable SurfaceHolder holder) {
        surface = holder == null ? null : holder.getSurface();
    }

    @Override
    public void useDumySurface(boolean enable) {
    }

    @Override
    public void setViewSize(int width, int height) {
    }

    @Override
    public void setVolume(float left, float right) {
        buildData.setVolume(left, right);
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public boolean isPlayerMute() {
        return muted;
    }

    @Override
    public void setPlayerMute(boolean mute) {
        if (muted == mute) {
            return;
        }
        muted = mute;
        for (OnMuteStateChangeListener l : muteListeners) {
            l.onMuteStateChange(mute);
        }
    }

    @Override
    public void setSpeed(float speed) {
        buildData.setPlaySpeed(speed);
    }

    @Override
    public float getSpeed(float defaultSpeed) {
        return buildData.mSpeed > 0 ? buildData.mSpeed : defaultSpeed;
    }

    @Override
    public void setAbLoop(int startMs, int endMs, int count) {
        buildData.setAbLoopCount(startMs, endMs, count);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void exclusiveAudio(boolean exclusive) {
    }

    @Override
    public void resumeExclusiveAudio() {
    }

    @Override
    public String getVodStatJson() {
        return "{}";
    }

    @Override
    public synchronized void putExtra(String key, @Nullable Object value) {
        extras.put(key, value);
    }

    @Override
    public synchronized void removeExtra(String key) {
        extras.remove(key);
    }

    @Nullable
    @Override
    public synchronized Object getExtra(String key) {
        return extras.get(key);
    }

    @Override
    public void addTraceKV(@Nullable String key, @Nullable String value) {
    }

    @Override
    public void setKwaivppExtJson(int type, @Nullable String json) {
    }

    @Override
    public void registerPlayerStateChangedListener(OnPlayerStateChangedListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public void unregisterPlayerStateChangedListener(OnPlayerStateChangedListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public void addOnPreparedListener(OnPreparedListener listener) {
        preparedListeners.add(listener);
    }

    @Override
    public void removeOnPreparedListener(OnPreparedListener listener) {
        preparedListeners.remove(listener);
    }

    @Override
    public void addOnInfoListener(OnInfoListener listener) {
        infoListeners.add(listener);
    }

    @Override
    public void removeOnInfoListener(OnInfoListener listener) {
        infoListeners.remove(listener);
    }

    @Override
    public void addOnErrorListener(OnErrorListener listener) {
        errorListeners.add(listener);
    }

    @Override
    public void removeOnErrorListener(OnErrorListener listener) {
        errorListeners.remove(listener);
    }

    @Override
    public void addOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        sizeListeners.add(listener);
    }

    @Override
    public void removeOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        sizeListeners.remove(listener);
    }

    @Override
    public void addOnCompletionListener(OnCompletionListener listener) {
        completionListeners.add(listener);
    }

    @Override
    public void removeOnCompletionListener(OnCompletionListener listener) {
        completionListeners.remove(listener);
    }

    @Override
    public void addOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekListeners.add(listener);
    }

    @Override
    public void removeOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekListeners.remove(listener);
    }

    @Override
    public void addOnABLoopEndOfCounterListener(OnABLoopEndOfCounterListener listener) {
        abLoopListeners.add(listener);
    }

    @Override
    public void removeOnABLoopEndOfCounterListener(OnABLoopEndOfCounterListener listener) {
        abLoopListeners.remove(listener);
    }

    @Override
    public void addOnMuteStateChangeListener(OnMuteStateChangeListener listener) {
        muteListeners.add(listener);
    }

    @Override
    public void addOnFirstFrameRenderingStartListener(OnFirstFrameRenderingStartListener listener) {
        firstFrameListeners.add(listener);
    }

    @Override
    public void addOnPlayerLoadingChangedListener(OnPlayerLoadingChangedListener listener) {
        loadingListeners.add(listener);
    }

    @Override
    public void addOnProgressChangeListener(OnProgressChangeListener listener) {
        progressListeners.add(listener);
    }

    @Override
    public void addVseDataReporter(DataReporter reporter) {
        dataReporters.add(reporter);
    }
}
