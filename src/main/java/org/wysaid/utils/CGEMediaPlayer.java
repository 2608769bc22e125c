/*
 * Plays a media file through MediaPlayer and, unless it is audio-only, decodes the video into an
 * external OES texture wrapped in a SurfaceTexture. That texture can be handed out as is, or
 * copied into a regular 2D texture attached to a framebuffer object. init sets the data source,
 * creates the GL objects, registers the player listeners and starts asynchronous preparation, so
 * it needs a current GL context. The decoder side only raises flags in onFrameAvailable, and the
 * GL-side methods latch the frame later in updateSurfaceTexture or render. A separate lock guards
 * the SurfaceTexture so that release cannot free it while a frame is being latched.
 */
package org.wysaid.utils;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.view.Surface;

import com.kwai.kgfx.KGFXEventLogger;
import com.kwai.plugin.dva.split.SplitAssetHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.wysaid.common.Common;
import org.wysaid.common.FrameBufferObject;
import org.wysaid.common.TextureExternalOESDrawerWithTransform;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.nativePort.CGENativeLibraryLoader;
import org.wysaid.nativePort.CGERegisterCallback;

public class CGEMediaPlayer extends CGEMediaPlayerImp implements SurfaceTexture.OnFrameAvailableListener {


    /**
     * Reads a remote switch named disableTransformMatrixFix through the registered callback. Only
     * the exact string "1" disables the one-time matrix correction; any other value, including
     * null, leaves the correction on.
     */
    public CGEMediaPlayer(String path, boolean onlyAudio) {
        mPath = path;
        mOnlyAudio = onlyAudio;
        mVideoPlayer = new MediaPlayer();

        final String isDisableTransformMatrixFix = CGERegisterCallback
                .onReceivedKSwitchConfig("disableTransformMatrixFix");

        mDisableTransformMatrixFix = "1".equals(isDisableTransformMatrixFix);
        CGERegisterCallback.warn("CGEMediaPlayer::mDisableTransformMatrixFix:" + mDisableTransformMatrixFix);
    }


    @Override
    public FloatBuffer getTransformMatrix() {
        if (!mHasFirstVideoFrameArrived) {
            return null;
        }

        if (mTransformBuffer == null) {
            mTransformBuffer = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }

        mTransformBuffer.position(0);
        mTransformBuffer.put(mTransformMatrix);
        return mTransformBuffer;
    }

    /**
     * Guards mSurface against release() nulling it while initVideo registers the listener or while
     * updateTexImage runs.
     */
    public final Object mIsSurfaceTextureReleasedLock = new Object();

    public SurfaceTexture mSurface;
    /**
     * Name of the external OES texture the decoder writes into; it stays 0 until initVideo runs.
     */
    public int mSurfaceTex = 0;

    // 视频分辨率，由 MediaPlayer 的回调返回
    public final int[] mVideoSize = {0, 0};
    /**
     * Holds the latest size reported by the size-change listener. mVideoSize holds the size the
     * FBO texture was last allocated for, and any difference between the two triggers initFBO.
     */
    public final int[] mInputVideoSize = {0, 0};

    /**
     * The 2D texture attached to mFBO and returned by getVideoFrame; 0 means it has not been
     * allocated.
     */
    public int mResultTex = 0;
    public FrameBufferObject mFBO;

    public TextureExternalOESDrawerWithTransform mTextureDrawer;

    /**
     * Set by onFrameAvailable and cleared when a frame is latched, so updateTexImage only runs
     * after a new frame has been signalled.
     */
    public boolean mUpdateSurface = false;

    //is true once the first video frame has arrived
    public boolean mHasFirstVideoFrameArrived = false;

    public final float[] mTransformMatrix = new float[16];
    /**
     * Set after the first latched matrix has been checked, so the correction in
     * updateSurfaceTexture runs at most once per player.
     */
    public boolean mIsUpdatedTransformMatrix = false;

    //true-> skip the transform matrix correction; false-> apply it
    public boolean mDisableTransformMatrixFix = false;

    public FloatBuffer mTransformBuffer = null;

    @Override
    public void onFrameAvailable(SurfaceTexture surface) {
        mUpdateSurface = true;
        mHasFirstVideoFrameArrived = true;
    }

    @Override
    public int getVideoOESFrame() {
        updateSurfaceTexture();
        return mSurfaceTex;
    }

    @Override
    public int getVideoFrame() {
        // Returns 0 until the size listener has reported a non-zero size and a frame has arrived,
        // so no FBO is ever built around a 0×0 texture.
        if (mInputVideoSize[0] == 0 || mInputVideoSize[1] == 0 || !mHasFirstVideoFrameArrived) {
            return 0;
        }

        // The latch and setTransform run under this object's monitor, the same one that render,
        // init and release hold, so they cannot interleave with teardown.
        synchronized (this) {
            if (mUpdateSurface) {
                updateSurfaceTexture();
                mTextureDrawer.setTransform(mTransformMatrix);
            }
        }

        // Saves the caller's framebuffer binding and viewport so that both can be restored after
        // drawing into mFBO.
        int[] oldViewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, mLastFbo, 0);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, oldViewport, 0);

        // Reallocates the target when the reported size has changed, for example from 1280×720 to
        // 720×1280, or when nothing has been allocated yet.
        if (mVideoSize[0] != mInputVideoSize[0]
                || mVideoSize[1] != mInputVideoSize[1]
                || mFBO == null
                || mResultTex == 0) {
            initFBO();
        }

        // Draws the OES texture, with the drawer's transform applied, into mResultTex at the
        // video's full size.
        mFBO.bind();
        GLES20.glViewport(0, 0, mVideoSize[0], mVideoSize[1]);
        if (mTextureDrawer != null) {
            mTextureDrawer.drawTexture(mSurfaceTex);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mLastFbo[0]);
        GLES20.glViewport(oldViewport[0], oldViewport[1], oldViewport[2], oldViewport[3]);

        return mResultTex;
    }

    @Override
    public int[] getVideoSize() {
        return mInputVideoSize;
    }

    @Override
    public boolean hasFirstVideoFrameArrived() {
        return mHasFirstVideoFrameArrived;
    }

    @Override
    public synchronized boolean init() {
        try {
            // Asset paths are opened as a file-descriptor range inside the app's assets; all other
            // paths are passed straight to MediaPlayer.
            if (CGENativeLibrary.isAndroidAsset(mPath)) {
                AssetManager am = CGENativeLibraryLoader.appContext().getAssets();
                AssetFileDescriptor afd = null;
                try {
                    afd = SplitAssetHelper.openFd(am, CGENativeLibrary.unwrapPathWithAndroidAsset(mPath));
                    mVideoPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    // Android allows the descriptor to be closed as soon as setDataSource returns,
                    // so it is closed here whether or not that call succeeded.
                    if (afd != null) {
                        try {
                            afd.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                mVideoPlayer.setDataSource(mPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogError("failed to setDataSource");
            // A failed data source releases the player and sets it to null, so the base-class
            // methods that check mVideoPlayer for null do nothing afterwards.
            mVideoPlayer.release();
            mVideoPlayer = null;
            return false;
        }

        // Audio-only players skip GL setup entirely. mSurfaceTex stays 0, and getVideoFrame keeps
        // returning 0 because no frame flag is ever set.
        if (!mOnlyAudio) {
            if (!initVideo()) {
                LogError("failed to initVideo ");
                return false;
            }
        }

        mVideoPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // Ignores non-positive sizes, so a 0×0 report cannot wipe out a size that is
                // already known.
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
                    if (mCbError != null) {
                        mCbError.onError(what, String.valueOf(extra));
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also
                    // invoke the completion listener.
                    return true;
                }
            }
        });

        mVideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                synchronized (mPlayerLock) {
                    LogInfo("onCompletion");
                    if (mCbComplete != null) {
                        mCbComplete.onComplete();
                    }
                }
            }
        });

        mVideoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                synchronized (mPlayerLock) {
                    // mPrepared flips under mPlayerLock before the queue is consumed. This lets
                    // play and seekTo calls that were made before preparation finished be replayed
                    // now.
                    mPrepared = true;

                    if (mCbPrepared != null) {
                        mCbPrepared.onPrepared();
                    }

                    mQueueHelper.consume();
                }
            }
        });

        mVideoPlayer.setOnSeekCompleteListener(mOnSeekComplete);

        try {
            mVideoPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            LogError("failed to prepareAsync");
            mVideoPlayer.release();
            mVideoPlayer = null;
            return false;
        }

        // Drops any frame flag raised while init ran; prepareAsync returns before the player is
        // actually prepared.
        mUpdateSurface = false;
        return true;
    }

    public static void LogError(String str) {
        CGERegisterCallback.error("CGEMediaPlayerGL " + str);
    }

    public static void LogInfo(String str) {
    }

    /**
     * Replaces the result texture with a blank one at the latest input size and attaches it to the
     * reused framebuffer object. It then records that size in mVideoSize, so getVideoFrame stops
     * reallocating until the size changes again.
     */
    public final void initFBO() {
        if (mFBO == null) {
            mFBO = new FrameBufferObject();
        }

        if (mResultTex > 0) {
            GLES20.glDeleteTextures(1, new int[]{mResultTex}, 0);
        }

        mResultTex = Common.genBlankTextureID(mInputVideoSize[0], mInputVideoSize[1]);
        mFBO.bindTexture(mResultTex);
        mVideoSize[0] = mInputVideoSize[0];
        mVideoSize[1] = mInputVideoSize[1];
    }

    /**
     * Creates the drawer, the OES texture and its SurfaceTexture, then gives MediaPlayer a Surface
     * over that texture; it must run with a current GL context. It returns false only if the
     * drawer cannot be created, which happens before any texture is generated.
     */
    public final boolean initVideo() {

        mTextureDrawer = TextureExternalOESDrawerWithTransform.create();

        if (mTextureDrawer == null) {
            return false;
        }

        mSurfaceTex = Common.genSurfaceTextureID();
        mSurface = new SurfaceTexture(mSurfaceTex);

        synchronized (mIsSurfaceTextureReleasedLock) {
            if (mSurface != null) {
                mSurface.setOnFrameAvailableListener(this);
            }
        }

        mVideoPlayer.setSurface(new Surface(mSurface));
        mUpdateSurface = false;
        mHasFirstVideoFrameArrived = false;

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        return true;
    }

    @Override
    public synchronized void release() {
        CGERegisterCallback.warn("CGEMediaPlayerGL release");
        super.release();

        if (mTextureDrawer != null) {
            mTextureDrawer.release();
            mTextureDrawer = null;
        }

        mUpdateSurface = false;

        synchronized (mIsSurfaceTextureReleasedLock){
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
        }

        if (mFBO != null) {
            mFBO.release();
            mFBO = null;
        }

        // GL ignores texture name 0 on delete, so this call also works when either texture was
        // never created.
        GLES20.glDeleteTextures(2, new int[]{mSurfaceTex, mResultTex}, 0);
    }

    @Override
    public void render() {
        synchronized (this) {
            if (mUpdateSurface) {
                mUpdateSurface = false;
                synchronized (mIsSurfaceTextureReleasedLock) {
                    if (mSurface != null) {
                        try {
                            mSurface.updateTexImage();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            // Latch failures are reported to the event logger and swallowed, so
                            // drawing goes on with the texture's previous content.
                            KGFXEventLogger.report("cgeUpdateTexture", e.getMessage());
                        }
                    }
                }
            }
        }

        if (mTextureDrawer != null) {
            mTextureDrawer.drawTexture(mSurfaceTex);
        }
    }


    @Override
    public synchronized void seekTo0AndFlush() {
        super.seekTo0AndFlush();
    }

    public int[] mLastFbo = new int[1];

    /**
     * Latches the newest decoded frame only when one has been flagged, reads its transform into
     * mTransformMatrix, and on the first latch may correct that matrix. Callers that want the
     * matrix applied pass it to the drawer afterwards, as getVideoFrame does.
     */
    public final void updateSurfaceTexture() {
        if (mUpdateSurface) {
            mUpdateSurface = false;
            synchronized (mIsSurfaceTextureReleasedLock) {
                if (mSurface != null) {
                    try {
                        mSurface.updateTexImage();

                        mSurface.getTransformMatrix(mTransformMatrix);

                        // one-time correction: round the horizontal scale and drop the x offset
                        if (!mDisableTransformMatrixFix && !mIsUpdatedTransformMatrix) {
                            // Example: with [12] = 0.0625 and [0] = 0.875, widthRound is 16 and
                            // scaleRound is 14, so [0] becomes 16/16 = 1.0 and the x offset
                            // becomes 0. A matrix that already has scale 1 and no offset is left
                            // unchanged.
                            if (mTransformMatrix[12] != 0.0f || mTransformMatrix[0] != 1.0f) {
                                final int widthRound = (int) (1.0f / mTransformMatrix[12]);
                                final int scaleRound = (int) (mTransformMatrix[0] * widthRound);
                                mTransformMatrix[0] = (scaleRound + 2) / (float) widthRound;
                                mTransformMatrix[12] = 0.0f;
                            }

                            // Marked done even when no change was needed, so every later frame
                            // keeps the raw matrix from SurfaceTexture.
                            mIsUpdatedTransformMatrix = true;
                        }

                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        KGFXEventLogger.report("updateTexture", e.getMessage());
                    }
                }
            }
        }
    }
}
