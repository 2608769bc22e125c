/*
 * Base implementation of the player interface. It wraps a MediaPlayer and defers commands: play
 * and seekTo calls that arrive before preparation, or while a seek is running, are queued in a
 * SimpleQueueHelper. They are replayed when preparation or a seek completes, or when isPlaying is
 * polled. mPlayerLock guards the prepared and seeking flags, the queue and the user callbacks.
 * Frame, surface and matrix operations are forwarded to MediaPlayerDelegate, and init returns
 * false here, so mVideoPlayer has to be created and prepared elsewhere, such as in a subclass's
 * init.
 */
package org.wysaid.utils;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Surface;

import java.nio.FloatBuffer;

import org.wysaid.nativePort.CGEMediaPlayerInterface;

import delegate.MediaPlayerDelegate;

public abstract class CGEMediaPlayerImp implements CGEMediaPlayerInterface {

    /**
     * Guards mPrepared, mSeeking, mQueueHelper and the four callback fields; the player listeners
     * take it before touching them.
     */
    public Object mPlayerLock = new Object();
    public boolean mPrepared = false;
    /**
     * True from a seekTo issued on the prepared player until onSeekComplete; any further seeks in
     * that window are queued.
     */
    public boolean mSeeking = false;

    public String mPath;
    public boolean mOnlyAudio;

    public SimpleQueueHelper mQueueHelper = new SimpleQueueHelper();

    public OnErrorCallback mCbError;
    public OnCompleteCallback mCbComplete;
    public OnPreparedCallback mCbPrepared;
    public OnSeekCompleteCallback mCbSeekComplete;

    /**
     * mLeftVolume and mRightVolume keep the levels from setVolume, and mVolumeRate is 0 when muted
     * and 1 otherwise. The player always receives their product: left 0.8 gives 0.8 unmuted and 0
     * muted, and unmuting restores 0.8.
     */
    public float mLeftVolume = 1.0f;
    public float mRightVolume = 1.0f;
    public float mVolumeRate = 1.0f;

    public MediaPlayer mVideoPlayer;

    @Override
    public FloatBuffer getTransformMatrix() {
        return MediaPlayerDelegate.getTransformMatrix(this);
    }

    @Override
    public int getVideoOESFrame() {
        return MediaPlayerDelegate.getVideoOESFrame(this);
    }

    @Override
    public boolean hasFirstVideoFrameArrived() {
        return MediaPlayerDelegate.hasFirstVideoFrameArrived(this);
    }

    @Override
    public boolean init() {
        return false;
    }

    @Override
    public YUVBuffer getYUVBuffer() {
        return MediaPlayerDelegate.getYUVBuffer(this);
    }

    @Override
    public void setOnPreparedCallback(OnPreparedCallback cb) {
        synchronized (mPlayerLock) {
            mCbPrepared = cb;
        }
    }

    @Override
    public void setOnCompleteCallback(OnCompleteCallback cb) {
        synchronized (mPlayerLock) {
            mCbComplete = cb;
        }
    }

    @Override
    public void setOnErrorCallback(OnErrorCallback cb) {
        synchronized (mPlayerLock) {
            mCbError = cb;
        }
    }

    @Override
    public void setOnSeekCompleteCallback(long callback_token) {
        MediaPlayerDelegate.setOnSeekCompleteCallback(this, callback_token);
    }

    @Override
    public void setOnPreparedCallback(long callback_token) {
    }

    @Override
    public void setOnCompleteCallback(long callback_token) {
    }

    @Override
    public void setOnSeekCompleteCallback(OnSeekCompleteCallback cb) {
        synchronized (mPlayerLock) {
            mCbSeekComplete = cb;
        }
    }

    @Override
    public void setOnErrorCallback(long callback_token) {
    }

    /**
     * Ignored before preparation. Otherwise it clears mSeeking, reports the position in seconds
     * (2500 ms is reported as 2.5), and lets the queue run deferred work, such as a seek that was
     * requested mid-seek.
     */
    public MediaPlayer.OnSeekCompleteListener mOnSeekComplete = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (mPrepared) {
                synchronized (mPlayerLock) {
                    mSeeking = false;
                    if (mCbSeekComplete != null) {
                        mCbSeekComplete.onSeekComplete(getCurrentPosition() / 1000.0f);
                    }

                    mQueueHelper.consume();
                }
            }
        }
    };

    @Override
    public float getAssetDuration() {
        try {
            if (mVideoPlayer != null) {
                MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                try {
                    metaRetriever.setDataSource(mPath);
                    return Float.parseFloat(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } finally {
                    // The retriever is released even when parsing throws; an IOException from
                    // release is ignored.
                    try { metaRetriever.release(); } catch (java.io.IOException ignored) { }
                }
            }
        } catch (Throwable throwable) {
            throw throwable;
        }

        return 0.0f;
    }

    @Override
    public float getCurrentPosition() {
        if (mVideoPlayer != null) {
            if (mPrepared) {
                return mVideoPlayer.getCurrentPosition();
            }
        }

        return 0.0f;
    }

    @Override
    public float getDuration() {
        if (mVideoPlayer != null) {
            if (mPrepared) {
                return mVideoPlayer.getDuration();
            }
        }
        return 0.0f;
    }

    @Override
    public boolean isLooping() {
        return mVideoPlayer != null && mVideoPlayer.isLooping();
    }

    @Override
    public boolean isPlaying() {

        // Each poll also gives queued commands another chance to run once the player is prepared.
        if (mPrepared && !mQueueHelper.isEmpty()) {
            synchronized (mPlayerLock) {
                mQueueHelper.consume();
            }
        }

        return mVideoPlayer != null && mVideoPlayer.isPlaying();
    }

    @Override
    public void pause() {
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pause();
        }
    }

    @Override
    public void play() {
        if (mVideoPlayer == null)
            return;

        synchronized (mPlayerLock) {
            if (!mPrepared) {
                // Queued before preparation. When it runs, it rewinds the player to 0 if it has
                // moved, then starts playback if the player is not already playing.
                mQueueHelper.offer(new Runnable() {
                    @Override
                    public void run() {
                        if (mPrepared && mVideoPlayer.getCurrentPosition() != 0) {
                            mVideoPlayer.seekTo(0);
                        }

                        if (!mVideoPlayer.isPlaying()) {
                            mVideoPlayer.start();
                        }
                    }
                });
                return;
            }
        }

        // On a prepared player, play restarts from position 0 rather than continuing from where it
        // is; resume is the method that continues.
        if (mVideoPlayer.getCurrentPosition() != 0) {
            mVideoPlayer.seekTo(0);
        }

        if (!mVideoPlayer.isPlaying()) {
            mVideoPlayer.start();
        }
    }

    /**
     * Leaves mVideoPlayer null, so every later method that checks it does nothing.
     */
    @Override
    public void release() {

        if (mVideoPlayer != null) {
            // stop and reset failures are swallowed so that release and the null assignment always happen.
            try {
                mVideoPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                mVideoPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }

            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    @Override
    public void resume() {
        if (mVideoPlayer != null && !mVideoPlayer.isPlaying()) {
            mVideoPlayer.start();
        }
    }

    @Override
    public void seekTo(final float sec) {
        if (mVideoPlayer == null)
            return;

        synchronized (mPlayerLock) {
            // Only one seek runs at a time. The first seek on a prepared player is issued
            // immediately, with 1.5 s sent as seekTo(1500); seeks made before preparation or
            // during another seek are queued.
            if (mPrepared && !mSeeking) {
                mSeeking = true;
                mVideoPlayer.seekTo((int) (sec * 1000));
                return;
            }

            // Captures now whether the player is playing, so the queued seek restarts playback
            // only if it was playing when the seek was requested. Before preparation this is
            // always false.
            final boolean shouldPlay = mPrepared && mVideoPlayer.isPlaying();

            mQueueHelper.offer(new Runnable() {
                @Override
                public void run() {
                    mVideoPlayer.seekTo((int) (sec * 1000));

                    if (shouldPlay && !mVideoPlayer.isPlaying()) {
                        mVideoPlayer.start();
                    }
                }
            });

        }
    }


    @Override
    public void seekTo0AndFlush() {
        // Equivalent to seekTo(0), so it is queued like any other seek when the player is
        // unprepared or mid-seek.
        seekTo(0.0f);
    }

    @Override
    public void setLooping(boolean looping) {
        if (mVideoPlayer != null) {
            mVideoPlayer.setLooping(looping);
        }
    }

    @Override
    public void setMuted(boolean muted) {
        mVolumeRate = muted ? 0.0f : 1.0f;
        if (mVideoPlayer != null) {
            mVideoPlayer.setVolume(mVolumeRate * mLeftVolume, mVolumeRate * mRightVolume);
        }
    }

    @Override
    public void setPlayrate(float f) {
        if (mVideoPlayer != null) {
            // Playback parameters need API 23 (M); on older versions the rate is left unchanged
            // without any error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    if (mVideoPlayer.isPlaying()) {
                        mVideoPlayer.setPlaybackParams(mVideoPlayer.getPlaybackParams().setSpeed(f));
                    } else {
                        // Setting a non-zero speed can start a paused player, so pause() puts it
                        // back into the paused state. Any exception, such as one for an
                        // unsupported speed, is swallowed.
                        mVideoPlayer.setPlaybackParams(mVideoPlayer.getPlaybackParams().setSpeed(f));
                        mVideoPlayer.pause();
                    }

                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void setSurface(Surface surface) {
        MediaPlayerDelegate.setSurface(this, surface);
    }

    @Override
    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
        if (mVideoPlayer != null) {
            mVideoPlayer.setVolume(mVolumeRate * left, mVolumeRate * right);
        }
    }

    @Override
    public void updateVideoContent() {
        MediaPlayerDelegate.updateVideoContent(this);
    }

    @Override
    public void setFaceMagicId(String s) {
        MediaPlayerDelegate.setFaceMagicId(this, s);
    }



}
