// Stand-in for the web engine's media player contract: a video element's player that the app supplies and the engine drives.
package com.kuaishou.webkit.extension.media;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.FileDescriptor;

public interface IKsMediaPlayer {

    /** Told by the player about its state; the engine passes it on to the page. */
    interface OnStateChangedListener {
        void onPrepared();

        void onCompletion();

        void onAbEnded();

        void onError(int what, int extra);

        void onNetworkError(int code);

        void onNotifyDownloading(boolean downloading);

        void onVideoSizeChanged(int width, int height);
    }

    void abPlay(int startTime, int endTime, int count);

    boolean canSeekBackward();

    boolean canSeekForward();

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void pause();

    boolean prepareAsync();

    void release();

    void seekTo(int msec);

    boolean setDataSource(String url, String cookies, String userAgent, boolean flag);

    boolean setDataSource(Context context, Uri uri);

    boolean setDataSource(FileDescriptor descriptor, long offset, long length);

    void setPlaybackRate(double value);

    void setStateChangedListener(OnStateChangedListener listener);

    void setSurface(Surface surface);

    void setVolume(double value);

    void start();

    void updateLiveSrc(String src);
}
