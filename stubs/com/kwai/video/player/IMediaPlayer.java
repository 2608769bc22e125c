// Stand-in for the video player engine's player interface: the playback calls and the listener types the app registers.
package com.kwai.video.player;

import android.view.Surface;
import org.json.JSONObject;

public interface IMediaPlayer {
    int MEDIA_INFO_UNKNOWN = 1;
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_AUDIO_RENDERING_START = 10002;
    int MEDIA_ERROR_UNKNOWN = 1;

    /** The player's id within the process; by default the object's identity hash. */
    default int getPlayerId() {
        return System.identityHashCode(this);
    }

    /** Mute priority against other players; a higher priority mutes lower ones. */
    default int getMutePriority() {
        return 0;
    }

    /** Whether the player is muted while the app is in the background. */
    default boolean isMuteOnBackground() {
        return false;
    }

    /** Mutes the audio under a token; the engine keeps it muted while any token holds. */
    default void muteWithToken(String token) {
    }

    default void unmuteWithToken(String token) {
    }

    /** Appends a marker to the engine's quality-of-service record. */
    default void appendQosString(String qos) {
    }

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long msec);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    void setSurface(Surface surface);

    void setVolume(float left, float right);

    void setLooping(boolean looping);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnFirstFrameRenderingStartListener {
        void onFirstFrameRenderingStart(IMediaPlayer mp, int what, int extra);
    }

    interface OnMuteStateChangeListener {
        void onMuteStateChange(boolean isPlayerMuted);
    }

    interface OnABLoopEndOfCounterListener {
        void onABLoopEndOfCounter(IMediaPlayer mp);
    }

    interface OnQosStatListener {
        void onQosStat(IMediaPlayer mp, JSONObject stat);
    }
}
