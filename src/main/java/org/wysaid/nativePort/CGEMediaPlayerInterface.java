package org.wysaid.nativePort;

import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * A media player the image-effect engine drives: playback control, the decoded video frame as a
 * texture or YUV buffer, and callbacks given as Java objects or as native callback tokens.
 */
public interface CGEMediaPlayerInterface {

    interface OnPreparedCallback {
        void onPrepared();
    }

    interface OnCompleteCallback {
        void onComplete();
    }

    interface OnErrorCallback {
        void onError(int what, String extra);
    }

    interface OnSeekCompleteCallback {
        void onSeekComplete(float timeSeconds);
    }

    /** One decoded frame in YUV: time as timeValue/timeScale seconds, size, row stride and format. */
    class YUVBuffer {
        public int timeValue;
        public int timeScale;
        public int width;
        public int height;
        public int stride;
        public int yuvFormat;
        public ByteBuffer data;
    }

    boolean init();

    void render();

    void play();

    void pause();

    void resume();

    void release();

    boolean isPlaying();

    boolean isLooping();

    void setLooping(boolean looping);

    void setMuted(boolean muted);

    void setVolume(float left, float right);

    void setPlayrate(float rate);

    void seekTo(float seconds);

    void seekTo0AndFlush();

    float getCurrentPosition();

    float getDuration();

    float getAssetDuration();

    int[] getVideoSize();

    int getVideoFrame();

    int getVideoOESFrame();

    boolean hasFirstVideoFrameArrived();

    FloatBuffer getTransformMatrix();

    YUVBuffer getYUVBuffer();

    void updateVideoContent();

    void setSurface(Surface surface);

    void setFaceMagicId(String faceMagicId);

    void setOnPreparedCallback(OnPreparedCallback cb);

    void setOnCompleteCallback(OnCompleteCallback cb);

    void setOnErrorCallback(OnErrorCallback cb);

    void setOnSeekCompleteCallback(OnSeekCompleteCallback cb);

    void setOnPreparedCallback(long callbackToken);

    void setOnCompleteCallback(long callbackToken);

    void setOnErrorCallback(long callbackToken);

    void setOnSeekCompleteCallback(long callbackToken);
}
