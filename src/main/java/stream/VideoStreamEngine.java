/*
 * Declares a video streaming engine: setting its URL, stream id, encoder options and sizes,
 * pushing frames and raw data, attaching listeners and output sinks, taking snapshots, and
 * pausing, resuming and releasing it. Several setters and the sink methods return an int whose
 * meaning is left to implementations.
 */
package stream;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.stream.model.StreamEngineVideoFrameParam;
import com.kwai.video.krtc.rtcengine.RtcEngine;

import bridge.BridgeListener;
import frame.FrameSink;
import config.EngineOption;

public interface VideoStreamEngine {
    /**
     * Both the input and the result may be null, so callers must check what comes back.
     */
    @Nullable String getStringFromBytes(@Nullable byte[] bytes);

    void addCallback(@NonNull BridgeListener listener);

    void removeCallback(@NonNull BridgeListener listener);

    void setUrl(String url);

    void setStartTime(long startTime);

    int setVideoEncoderConfig(RtcEngine.VideoEncoderConfiguration config);

    int sendData(byte[] data);

    int setStreamId(String streamId);

    void setTimestamp(long timestamp);

    int setEncoderOption(@Nullable EngineOption option);

    @Nullable String getUrl();

    void setMuted(boolean muted);

    void setVideoSize(int width, int height);

    int getStatus();

    void setDisplaySize(int width, int height);

    boolean pushVideoFrame(@NonNull StreamEngineVideoFrameParam frameParam);

    int addOutputSink(@NonNull FrameSink sink);

    void setRotation(int rotation);

    int removeOutputSink(@NonNull FrameSink sink);

    int saveSnapshot(String path, @Nullable Bitmap bitmap);

    int getProgress();

    void pause();

    void release();

    void resume();
}
