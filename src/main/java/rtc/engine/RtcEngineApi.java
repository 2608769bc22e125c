/*
 * Declares a broad engine control surface: start, stop and release, preview, joining a channel,
 * role and mode, switching audio, video and the camera on or off, volume, speed and beauty levels,
 * raw PCM and video frame input, stream tags and subscriptions, commands and events, state
 * listeners, and status queries. Many setters return an int, and the queries return int codes;
 * their values are left to implementations.
 */
package rtc.engine;

import android.media.projection.MediaProjection;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.kuaishou.aryainstance.config.SnowConfig;
import com.kuaishou.rtc.model.VideoFrame;

import java.util.ArrayList;

import observer.StateListener;

public interface RtcEngineApi {
    void startPreview();

    void addStreamTags(String streamId, ArrayList<String> tags);

    void setLogLevel(int level);

    void stop();

    void start();

    void sendEvent(String eventCategory, String eventAction, int eventValue);

    int adjustVolume(int level);

    /**
     * level is annotated to lie between 0 and 1 inclusive.
     */
    int setBeautyIntensity(@FloatRange(from = 0, to = 1) float level);

    void setPlaybackSpeed(float level);

    int getRole();

    void setStateListener(@NonNull StateListener listener);

    boolean sendCommand(String streamId, String commandPayload);

    int getVideoQuality();

    void setMediaProjection(MediaProjection mediaProjection);

    void setRemoteVolume(String streamId, float level);

    void setRole(int role);

    void setConfig(SnowConfig config);

    int getStatus();

    void removeStreamTags(String streamId, ArrayList<String> tags);

    boolean isRecording();

    int setCameraEnabled(boolean enabled);

    /**
     * length is passed apart from data, so it need not equal the array size.
     */
    void pushPcmData(byte[] data, int length, int width, int channels, long timestamp);

    void setVideoEnabled(boolean enabled);

    int getRemoteUserStatus(String streamId);

    void setSpeakerphone(boolean enabled);

    boolean subscribeStream(String streamId);

    int getConnectionState();

    void sendVideoFrame(VideoFrame frame);

    void setVolumeScale(int streamType, float scale);

    void removeStateListener(@NonNull StateListener listener);

    void setAudioProfile(int profile);

    void pushVideoFrame(boolean hasBackground, VideoFrame frame);

    int getLastError();

    int setChannelProfile(String style);

    void setAudioEnabled(boolean enabled);

    int getStatValue(String key);

    void setMode(int mode);

    void joinChannel(String channelName);

    void release();
}
