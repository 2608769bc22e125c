/*
 * Declares the contract for a background-music player: loading and starting sources, controlling
 * playback (pause, resume, seek, stop), setting volume, pitch, channel, mute, equalizer and
 * effects, pushing raw byte buffers or frame arrays, and querying state such as position, duration
 * and sample rate. Most operations return an int and listener attachment takes an optional
 * AudioEncoderConfig, but the interface itself fixes no call order beyond what implementations
 * enforce.
 */
package audioplayer;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.audio.player.model.AudioBgmPlayerParam;
import com.kwai.video.krtc.rtcengine.RtcEngineAudioFrame;

import audioencoder.AudioEncoderConfig;

public interface AudioBgmPlayer {
    int getChannelCount();

    int getCurrentPosition();

    int getDuration();

    int getPlaybackRate();

    int getSampleRate();

    int getState();

    int getTrackCount();

    int getVolume();

    void attachListener(String param, @Nullable AudioEncoderConfig config);

    boolean isTrackSupported(int index, int format);

    int openSource(String path, String accompanyPath, boolean playImmediate, boolean loop);

    int setAudioSource(String youtubePath, String accompanyPath);

    /**
     * The 0.0–1.0 bound is an androidx annotation that lint checks for constant arguments; the
     * signature itself does not reject out-of-range floats at runtime.
     */
    int setBgmVolume(@FloatRange(from = 0.0d, to = 1.0d) float volume);

    void setChannel(int channel);

    int setEnabled(boolean enabled);

    void setEqualizerGain(int index, float gainDb);

    int setLoopCount(int loopCount);

    void setMode(int mode);

    void setMute(int mute);

    /**
     * Pitch is annotated to the inclusive range -12 to 12, checked by lint only, like the volume
     * bounds.
     */
    int setPitch(@IntRange(from = -12, to = 12) int order);

    int setVolume(@FloatRange(from = 0.0d, to = 1.0d) float volume);

    int startBgm(@NonNull AudioBgmPlayerParam bgmParam);

    int stop();

    int pause();

    int resume();

    int seekTo(int position);

    int setEffect(String path, int loopCount);

    int prepareTrack(String writeMode, String path, int loopCount);

    void pushData(byte[] data, int index, int readSize, int format, long timestamp);

    int setEffectVolume(String path, int index);

    void setOutputPath(String path);

    void pushFrames(String mode, RtcEngineAudioFrame[] audioFrame, boolean count, boolean path, boolean loopCount, long callback);

    void release();

    int playBuffer(String sampleRate, byte[] data, float channelCount, boolean outputMasterAudio);
}
