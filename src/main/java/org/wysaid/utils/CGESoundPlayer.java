/*
 * Plays one short sound through a SoundPool while exposing the same media-player interface as the
 * video players. init starts a HandlerThread, and its handler runs every SoundPool command in
 * order; the public play, pause, volume and rate methods only post messages to it. Loading runs on
 * two threads: the pool load starts on the caller's thread, and the handler's first message
 * measures the duration and waits on mLoadLock until the load listener, a load failure or release
 * wakes it. SoundPool gives no end-of-playback event, so completion is a message delayed by the
 * measured duration. Video methods return zeros or pass through to MediaPlayerDelegate.
 */
package org.wysaid.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Surface;

import com.kwai.plugin.dva.split.SplitAssetHelper;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.wysaid.nativePort.CGEMediaPlayerInterface;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.nativePort.CGENativeLibraryLoader;
import org.wysaid.nativePort.CGERegisterCallback;

import delegate.MediaPlayerDelegate;

public class CGESoundPlayer implements CGEMediaPlayerInterface
{
    public static void LogInfo(String info) {
    }

    public static void LogError(String err) {
    }

    /**
     * Set once by the static initializer from a remote switch value; while false, setMuted has no
     * effect.
     */
    public static boolean mAudioMuteOptOpen = false;
    public static final int MSG_LOAD_SOUND = 1;
    public static final int MSG_PLAY = 2;
    public static final int MSG_PAUSE = 3;
    public static final int MSG_RESUME = 4;
    public static final int MSG_COMPLETE = 5;
    public static final int MSG_STOP = 6;
    public static final int MSG_SET_VOLUME = 7;
    public static final int MSG_SET_RATE = 8;

    /**
     * Sample id from the load listener; 0 means not yet loaded or the load failed.
     */
    public int mSoundId;
    /**
     * Duration in milliseconds from getSoundDuration, 0 if it could not be read; it is also the
     * delay before a stream's MSG_COMPLETE.
     */
    public int mSoundDuration;
    /**
     * Ids of streams started and not yet completed or stopped; only the handler thread changes it,
     * but isPlaying reads it from the caller's thread.
     */
    public Set<Integer> mStreamIds = new HashSet<>();

    /**
     * Also set on load failure and on release, so it means the load wait may end, not that loading
     * succeeded.
     */
    public volatile AtomicBoolean mHasLoad = new AtomicBoolean(false);//标志mSoundPool是否加载完成

    public String mPath;

    /**
     * Held while the handler processes any message and while callbacks are swapped, and it is the
     * monitor for the load wait.
     */
    public final Object mLoadLock = new Object();
    public boolean mPaused = false;

    public SoundPool mSoundPool;
    public HandlerThread mHandlerThread;
    public Handler mHandler;

    public OnCompleteCallback mCbComplete;
    public OnPreparedCallback mCbPrepared;
    public OnErrorCallback mCbError;
    public float mLeftVolume = 1f, mRightVolume = 1f;
    public float mVolumeRate = 1f; //所有音量变更额外携带的rate （当客户set静音时，这个值为0）
    public float mRate = 1f;

    public CGESoundPlayer(String path) {
        this.mPath = path;
    }

    static {
        // Only the exact value "1" turns the mute switch on; any exception leaves it off.
        try {
            String audioMuteOpt = CGERegisterCallback.onReceivedKSwitchConfig("cgeCnyAudioMute");
            CGERegisterCallback.warn("cgeCnyAudioMute is " + audioMuteOpt);
            mAudioMuteOptOpen = "1".equals(audioMuteOpt);
        } catch (Exception e) {
            mAudioMuteOptOpen = false;
        }
    }

    /**
     * Measures duration by preparing a throwaway MediaPlayer synchronously; on any failure it
     * falls back to MediaMetadataRetriever on the raw path, and if that also fails, for example
     * when the metadata is null and parseInt throws, it returns 0.
     */
    public static int getSoundDuration(String path) {
        MediaPlayer mp = null;
        try {
            mp = new MediaPlayer();
            if (CGENativeLibrary.isAndroidAsset(path)) {
                AssetFileDescriptor afd = SplitAssetHelper.openFd(CGENativeLibraryLoader.appContext().getAssets(), CGENativeLibrary.unwrapPathWithAndroidAsset(path));
                try {
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                } finally {
                    afd.close();
                }
            } else {
                mp.setDataSource(path);
            }
            // prepare blocks; in this class it runs on the handler thread, never the caller's.
            mp.prepare();
            int duration = mp.getDuration();
            mp.release();
            return duration;
        } catch (Exception e) {
            e.printStackTrace();
            if (mp != null) {
                mp.release();
            }
        }

        try {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(path);
            String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retr.release();
            return Integer.parseInt(time);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public boolean init() {
        mHandlerThread = new HandlerThread(getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()));
        mHandlerThread.start();

        // Every message is handled while holding mLoadLock, so a callback setter blocks until the
        // current message finishes.
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                synchronized (mLoadLock) {
                    switch (msg.what) {
                        case MSG_LOAD_SOUND:
                            mSoundDuration = getSoundDuration((String) msg.obj);
                            // wait releases mLoadLock completely, including the outer hold, so the
                            // load listener can take the lock and notify; the listener sets
                            // mHasLoad before locking, so a load that finishes after this check
                            // still wakes the wait.
                            if (!mHasLoad.get()) {
                                synchronized (mLoadLock) {
                                    try {
                                        mLoadLock.wait();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Prepared fires only for a successful load; a failed load produces no
                            // prepared and no error callback.
                            if (mCbPrepared != null && mSoundId != 0) mCbPrepared.onPrepared();
                            break;
                        case MSG_PLAY:
                            // Volumes are scaled by mVolumeRate, so muting gives 0.8 * 0 = 0 while
                            // keeping 0.8 for unmuting.
                            float leftVolume = mLeftVolume * mVolumeRate;
                            float rightVolume = mRightVolume * mVolumeRate;
                            // Priority 0, loop 0 so the sound plays once, at rate 1.
                            int stream = mSoundPool.play(mSoundId, leftVolume, rightVolume, 0, 0, 1f);
                            mStreamIds.add(stream);
                            // Messages from play carry arg1 0, so completion is scheduled; with a
                            // duration of 1500 ms, MSG_COMPLETE arrives 1.5 s later carrying the
                            // stream id in arg1.
                            if (msg.arg1 >= 0) {
                                mHandler.sendMessageDelayed(Message.obtain(null, MSG_COMPLETE, stream, 0), mSoundDuration);
                            }
                            break;
                        case MSG_COMPLETE:
                            // arg1 is boxed to Integer, so this removes the stream by value, not
                            // by index.
                            mStreamIds.remove(msg.arg1);
                            mSoundPool.stop(msg.arg1);
                            if (mCbComplete != null) {
                                mCbComplete.onComplete();
                            }
                            break;
                        case MSG_PAUSE:
                            for (Integer streamId : mStreamIds) {
                                if (streamId != null) {
                                    mSoundPool.pause(streamId);
                                }
                            }
                            break;
                        case MSG_RESUME:
                            for (Integer streamId : mStreamIds) {
                                if (streamId != null) {
                                    mSoundPool.resume(streamId);
                                }
                            }
                            break;
                        case MSG_STOP:
                            for (Integer streamId : mStreamIds) {
                                if (streamId != null) {
                                    mSoundPool.stop(streamId);
                                }
                            }
                            mStreamIds.clear();
                            break;
                        case MSG_SET_VOLUME:
                            for (Integer streamId : mStreamIds) {
                                if (streamId != null) {
                                    mSoundPool.setVolume(streamId, mLeftVolume * mVolumeRate, mRightVolume * mVolumeRate);
                                }
                            }
                            break;
                        case MSG_SET_RATE:
                            // setPlayrate passes the rate as a Float in obj
                            mRate = msg.obj instanceof Float ? (Float) msg.obj : msg.arg1;
                            for (Integer streamId : mStreamIds) {
                                if (streamId != null) {
                                    mSoundPool.setRate(streamId, mRate);
                                }
                            }
                            break;
                    }
                }
            }
        };
        // Posted before mSoundPool exists; this is allowed because MSG_LOAD_SOUND only measures
        // duration and then waits for the load listener.
        mHandler.sendMessage(Message.obtain(null, MSG_LOAD_SOUND, mPath));

        // Up to 20 streams at once on the music stream; any further play call is handled by
        // SoundPool's own stream limit.
        mSoundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                // A status of 0 means success, and only then is the sample id kept; otherwise
                // mSoundId becomes 0.
                mSoundId = i1 == 0 ? i : 0;
                mHasLoad.set(true);
                synchronized (mLoadLock) {
                    mLoadLock.notify();
                }
            }
        });

        if (CGENativeLibrary.isAndroidAsset(mPath)) {
            Context appContext = CGENativeLibraryLoader.appContext();
            AssetManager am = appContext.getAssets();

            try {
                AssetFileDescriptor afd = SplitAssetHelper.openFd(am, CGENativeLibrary.unwrapPathWithAndroidAsset(mPath));
                // The descriptor is closed after load is called; if opening it throws, the load
                // wait is released so the handler thread does not block forever.
                mSoundPool.load(afd, 1);
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
                synchronized (mLoadLock) {
                    mHasLoad.set(true);
                    mLoadLock.notify();
                }
                return false;
            }
        } else {
            mSoundPool.load(mPath, 1);
        }
        // True means loading has started; completion is reported through the prepared callback.
        return true;
    }

    @Override
    public void render() {

    }

    @Override
    public void setSurface(Surface surface) {
        MediaPlayerDelegate.setSurface(this, surface);
    }

    @Override
    public void play() {
        // Playing after a pause first queues MSG_STOP, so the paused streams are dropped and a
        // fresh stream starts rather than the old ones resuming.
        if (mPaused) {
            mPaused = false;
            mHandler.sendEmptyMessage(MSG_STOP);
        }
        mHandler.sendEmptyMessage(MSG_PLAY);
    }

    @Override
    public void pause() {
        mPaused = true;
        mHandler.sendEmptyMessage(MSG_PAUSE);
    }

    @Override
    public void resume() {
        mPaused = false;
        mHandler.sendEmptyMessage(MSG_RESUME);
    }

    @Override
    public int getVideoFrame() {
        return 0;
    }

    @Override
    public boolean hasFirstVideoFrameArrived() {
        return false;
    }

    @Override
    public void setOnCompleteCallback(long opaque) {
    }

    @Override
    public void setOnPreparedCallback(long opaque) {

    }

    @Override
    public void setOnErrorCallback(long opaque) {

    }

    @Override
    public void setOnCompleteCallback(OnCompleteCallback cb) {
        synchronized (mLoadLock) {
            mCbComplete = cb;
        }
    }

    @Override
    public void setOnPreparedCallback(OnPreparedCallback cb) {
        synchronized (mLoadLock) {
            mCbPrepared = cb;
        }
    }

    @Override
    public void setOnErrorCallback(OnErrorCallback cb) {
        synchronized (mLoadLock) {
            mCbError = cb;
        }
    }

    @Override
    public boolean isPlaying() {
        // Paused streams still count as playing, since only completion or stop removes them.
        return mStreamIds.size() != 0;
    }

    @Override
    public void release() {
        // Pending messages are dropped and the looper told to quit before the pool is released, so
        // no queued command reaches a released SoundPool.
        mHandler.removeCallbacksAndMessages(null);
        mHandlerThread.quit();
        // A load still waited on never completes once released, so the wait is ended here.
        synchronized (mLoadLock) {
            mHasLoad.set(true);
            mLoadLock.notify();
        }
        mSoundPool.release();
    }

    @Override
    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
        refreshVolume();
    }

    @Override
    public void setPlayrate(float rate) {
        // The rate travels boxed as a Float in obj, which the MSG_SET_RATE branch checks for.
        mHandler.sendMessage(Message.obtain(null, MSG_SET_RATE, rate));
    }

    @Override
    public float getCurrentPosition() {
        return 0;
    }

    @Override
    public void seekTo(float seconds) {

    }

    @Override
    public float getDuration() {
        // Milliseconds, and 0 until the handler's load message has measured the sound.
        return mSoundDuration;
    }

    @Override
    public void seekTo0AndFlush() {

    }

    @Override
    public void setLooping(boolean isLooping) {
    }

    @Override
    public boolean isLooping() {
        return false;
    }

    @Override
    public int[] getVideoSize() {
        return new int[2];
    }

    @Override
    public float getAssetDuration() {
        return getDuration();
    }

    @Override
    public FloatBuffer getTransformMatrix() {
        return MediaPlayerDelegate.getTransformMatrix(this);
    }

    @Override
    public int getVideoOESFrame() {
        return MediaPlayerDelegate.getVideoOESFrame(this);
    }

    @Override
    public YUVBuffer getYUVBuffer() {
        return MediaPlayerDelegate.getYUVBuffer(this);
    }

    @Override
    public void setMuted(boolean muted) {
        // With the switch off, mute requests are ignored and the volume stays as it is.
        if (!mAudioMuteOptOpen) {
            return;
        }
        // Only the multiplier changes, so the left and right volumes set by the caller come back
        // when unmuted.
        mVolumeRate = muted ? 0 : 1;
        refreshVolume();
    }

    @Override
    public void setFaceMagicId(String faceMagicId) {
        MediaPlayerDelegate.setFaceMagicId(this, faceMagicId);
    }

    @Override
    public void setOnSeekCompleteCallback(long opaque) {
        MediaPlayerDelegate.setOnSeekCompleteCallback(this, opaque);
    }

    @Override
    public void setOnSeekCompleteCallback(OnSeekCompleteCallback cb) {
        MediaPlayerDelegate.setOnSeekCompleteCallback(this, cb);
    }

    @Override
    public void updateVideoContent() {
        MediaPlayerDelegate.updateVideoContent(this);
    }

    public final void refreshVolume() {
        // Runs on the handler thread and changes only streams already playing; new plays read the
        // volume fields directly.
        mHandler.sendEmptyMessage(MSG_SET_VOLUME);
    }
}
