/*
 * Declares operations for an engine implementation: setup and release, preview, publishing and
 * subscribing streams, recording and live output, audio and image adjustments, statistics queries,
 * and quality listeners. No behaviour is defined here. Many methods report through an int return
 * whose meaning rests with the implementation.
 */
package rtc;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.kwai.video.krtc.rtcengine.RtcEngine;

import qos.QosListener;

import rtcstats.RtcStats;

public interface RtcEngineApi {

  void setTimeoutMs(long timeoutMs);

  void disableVideo();

  void setVideoEnabled(boolean enabled);

  void release();

  void setServerUrl(String serverUrl);

  void setLogPath(String logPath);

  void muteLocalAudio(boolean muted);

  void startPreview();

  void stopPreview();

  int getCallState();

  int getVideoWidth();

  int getVideoHeight();

  int getRoomId();

  void setPreviewSize(int width, int height);

  void enableAudio();

  void setUserId(String userId);

  int publishStream(String publishId, int capWidth, int capHeight);

  int addPublishUrl(String publishUrl);

  int subscribeStream(String streamId, String peerUserId, int maxWaitTimeMs);

  int queryRoomInfo(String appId);

  int getErrorCode();

  int muteStreams(boolean video, boolean audio);

  int getStreamStatus(int log);

  int getNetworkQuality();

  int getDuration();

  int getSdkVersion();

  int getLastError();

  int getBitrate();

  void joinChannel(String channelName);

  void resetEngine();

  void stopRecording();

  int setRecordingPath(String recordingPath);

  int startLiveStream(String rtmpUrl, String screenDisplay, int recordingWidth, int recordingHeight);

  int applyRecordingOption(int voiceLevel);

  int enableSpeakerphone(boolean enabled);

  int getAudioLevel();

  int getPlayoutVolume();

  int getMediaStats(String camera);

  int getCameraCount();

  RtcStats getStats();

  boolean isConnected();

  /**
   * The range annotations are lint hints only, and nothing here rejects a level outside -12 to 12.
   */
  int setVoiceChangeLevel(@IntRange(from = -12, to = 12) int level);

  /**
   * Brightness, contrast and smooth levels share the 0 to 1 float range, which again is checked
   * only by lint.
   */
  int setBrightness(@FloatRange(from = 0f, to = 1f) float level);

  int setContrastLevel(@FloatRange(from = 0f, to = 1f) float level);

  int setSmoothLevel(@FloatRange(from = 0f, to = 1f) float level);

  int setAudioProfile(int profile);

  /**
   * Takes the library's VideoEncoderConfiguration directly, so implementations depend on that
   * type.
   */
  int setVideoProfile(String vrEvent, RtcEngine.VideoEncoderConfiguration configuration);

  int setUsingBuiltinMic(boolean useBuiltinMic);

  void addListener(@NonNull QosListener listener);

  void removeListener(@NonNull QosListener listener);

  void setVideoDimensions(int captureWidth, int captureHeight);
}
