/*
 * Declares an engine contract that covers configuration through string-keyed int options, pushing
 * media in several forms (byte buffers, raw bytes, audio frames and GL textures), mixing and
 * cropping, and reading back state. Most methods return an int status whose meaning is left to the
 * implementation.
 */
package app.rtc;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.director.model.SnowDirectorConstants;
import com.kwai.video.krtc.GL.TextureBuffer;
import com.kwai.video.krtc.rtcengine.RtcEngineAudioFrame;

import app.director.DirectorEffect;
import app.director.DirectorTrack;
import app.rtc.callback.RtcCallbacks;

import java.nio.ByteBuffer;
import java.util.List;

public interface RtcEngine2 {
    /**
     * Takes the pipeline effects and a track; both byte buffers may be null according to their
     * annotations.
     */
    int encodeFrame(int i, @NonNull List<DirectorEffect> pipelineEffects, @Nullable ByteBuffer inputBuffer, @Nullable ByteBuffer extraBuffer, @NonNull DirectorTrack track);

    int getPlayState();

    int getState();

    int getStatus(int state);

    int getVersion();

    /**
     * The annotation allows null for the callbacks.
     */
    void setCallback(@Nullable RtcCallbacks callbacks);

    int setConfig(String key, int value);

    /**
     * Deprecated. Unlike pushFrame and pushVideoFrame, this form carries no dimensions, format or
     * timestamp.
     */
    @Deprecated
    int pushBytes(byte[] data);

    int setOptionString(String key, int value);

    int setVideoOption(String key, int value);

    int setAudioOption(String key, int value);

    int getVolume(int volume);

    int setMute(boolean mute);

    int pushVideoFrame(int format, ByteBuffer byteBuffer, int width, int height, int rotation, long timestamp, int pushType, int type);

    void pushRawData(String sid, int type, byte[] data, int timestamp, int offset, int length, boolean push, boolean mute, boolean useAsr, long delay);

    void pushAudioFrames(String sid, RtcEngineAudioFrame[] frames, boolean isPush, boolean mute, boolean useAsr, long delay);

    void enableFlags(boolean playVideo, boolean pushVideo);

    int setMixMode(SnowDirectorConstants.DirectorMixMode mode, int width, int height);

    int pushTexture(@NonNull TextureBuffer texture, int fps);

    /**
     * Takes a main buffer plus two further buffers along with size, rotation, timestamp, alpha and
     * fps.
     */
    int mixFrames(int format, ByteBuffer byteBuffer, ByteBuffer bufferA1, ByteBuffer bufferA2, int width, int height, int rotation, long timestamp, int alpha, int fps);

    /**
     * The bitmap may be null according to its annotation.
     */
    int setBitmap(@Nullable Bitmap bitmap, int offsetY);

    int setSize(int width, int height);

    int setCrop(int left, int top, int right, int bottom);

    int pushFrame(int format, @NonNull ByteBuffer data, int width, int height, long timestamp, int rotation, boolean force);

    /**
     * Declared with no result, unlike most methods here.
     */
    void release();

    int getRunState();
}
