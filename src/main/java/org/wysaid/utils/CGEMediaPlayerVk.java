/*
 * Plays a video file or packaged Android asset through a MediaPlayer that is prepared
 * asynchronously and draws to a caller-supplied Surface. The constructor creates the player and
 * sets looping, and init then sets the data source, installs the listeners and starts preparation.
 * Callbacks run later on the player's event thread under mPlayerLock, and they report errors,
 * completion and readiness. Video dimensions reach getVideoSize only through the size-change
 * listener, and the frame and render methods do no work here.
 */
package org.wysaid.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.view.Surface;

import com.kwai.plugin.dva.split.SplitAssetHelper;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.nativePort.CGENativeLibraryLoader;

public class CGEMediaPlayerVk extends CGEMediaPlayerImp {
    public static void LogInfo(String info) {
    }

    public static void LogError(String err) {
    }

    /**
     * Width and height, both 0 until the first size event with positive dimensions; getVideoSize
     * returns this same array, so a caller holding it sees later updates.
     */
    public int[] mInputVideoSize = new int[]{0, 0};
    public CGEMediaPlayerVk(String path, boolean loop) {
        this.mPath = path;
        mVideoPlayer = new MediaPlayer();
        mVideoPlayer.setLooping(loop);
    }

    @Override
    public void render() {
    }

    @Override
    public void setSurface(Surface surface) {
        mVideoPlayer.setSurface(surface);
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
    public int[] getVideoSize() {
        return mInputVideoSize;
    }

    @Override
    public synchronized boolean init() {
        try {
            // Asset paths are unwrapped and opened as a descriptor with offset and length, because
            // the asset's bytes may sit inside a larger packaged file.
            if (CGENativeLibrary.isAndroidAsset(mPath)) {
                Context context = CGENativeLibraryLoader.appContext();
                AssetManager am = context.getAssets();
                try {
                    AssetFileDescriptor afd = SplitAssetHelper.openFd(am, CGENativeLibrary.unwrapPathWithAndroidAsset(mPath));
                    try {
                        mVideoPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    } finally {
                        // Closing right after setDataSource is allowed because MediaPlayer keeps
                        // its own reference to the descriptor.
                        afd.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                mVideoPlayer.setDataSource(mPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogError("failed to setDataSource");
            // After a setDataSource failure the player is released and dropped, and init reports false.
            mVideoPlayer.release();
            mVideoPlayer = null;
            return false;
        }

        mVideoPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // Events reporting 0x0 are ignored, so the last known size is kept.
                if (width > 0 && height > 0) {
                    mInputVideoSize[0] = width;
                    mInputVideoSize[1] = height;
                }
            }
        });

        mVideoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                synchronized (mPlayerLock) {
                    if (mCbError != null)
                      mCbError.onError(what, String.valueOf(extra));
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                }
            }
        });

        mVideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                synchronized (mPlayerLock) {
                    LogInfo("onCompletion");
                    if(mCbComplete != null) mCbComplete.onComplete();
                }
            }
        });

        mVideoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                synchronized (mPlayerLock) {
                    // The flag is set before the callback and before mQueueHelper.consume runs, so
                    // code run from either already sees the player as prepared.
                    mPrepared = true;
                    if(mCbPrepared != null) mCbPrepared.onPrepared();
                    mQueueHelper.consume();
                }
            }
        });
        mVideoPlayer.setOnSeekCompleteListener(mOnSeekComplete);

        try {
            // prepareAsync returns at once; a failure here, for example from a wrong player state,
            // frees the player and init returns false.
            mVideoPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            LogError("failed to prepareAsync");
            mVideoPlayer.release();
            mVideoPlayer = null;
            return false;
        }

        return true;
    }
}
