/*
 * Plays a media file by decoding its video and audio tracks with asynchronous MediaCodec decoders
 * whose callbacks run on two HandlerThreads. A third control thread handles play, pause, seek and
 * stop as MSG_* messages, dispatched by mState while mSync is held. Video frames are copied
 * through a native helper into FrameDataManager's swapped buffers, and a GL thread calls
 * updateVideoContent to upload the newest one into Y and UV textures and draw it into the FBO
 * texture that getVideoFrame and render return. Audio PCM goes to an AudioTrack. Both decoders
 * pace output against the wall clock, and seeks and stops drain them through flush flags and
 * mFlushSync.
 */
package org.wysaid.utils;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.wysaid.common.Common;
import org.wysaid.common.FrameBufferObject;
import org.wysaid.common.TextureDrawer;
import org.wysaid.gpuCodec.TextureDrawerBt601VideoRangeNV12ToRGB;
import org.wysaid.myUtils.FileUtil;
import org.wysaid.nativePort.CGEMediaPlayerInterface;
import org.wysaid.nativePort.CGENativeLibraryLoader;
import org.wysaid.nativePort.CGENativeUtilFunctions;

import delegate.MediaPlayerDelegate;

/**
 * The decoder start paths below also carry an API 23 annotation, because MediaCodec.setCallback
 * with a Handler argument needs that level.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CGEMediaCodecPlayer implements CGEMediaPlayerInterface {

    public static final String TAG = "CGEMediaCodecPlayer";

    /**
     * Names of the three HandlerThreads: one receives video codec callbacks, one receives audio
     * codec callbacks, and one runs the state machine that handles control messages.
     */
    public static final String VIDEO_DECODE_THREAD = "VideoDecodeThread";
    public static final String AUDIO_DECODE_THREAD = "AudioDecodeThread";
    public static final String PROCESS_CONTROL_THREAD = "ProcessControlThread";

    public static final long INITIAL_TIME = 11297179; // sentinel for a not yet known first-frame presentation time
    /**
     * Microseconds per second. It converts between the seconds used by the public API and the
     * microsecond timestamps used by MediaExtractor and MediaCodec, e.g. 2.5 s becomes 2,500,000.
     */
    public static final int MICRO_TIME = 1000000; // 微妙时间, 用于操作内部流程

    public static final int COLOR_FORMAT_I420 = 1;
    public static final int COLOR_FORMAT_NV21 = 2;
    public static final int COLOR_FORMAT_NV12 = 3;

    // for FrameData operation
    public static class FrameDataManager {
        /**
         * Byte size of each of the four buffers. It only grows, so a later smaller frame keeps
         * using the existing allocations.
         */
        public int mBufferSize;
        /**
         * The decoder thread writes into mWriteBuffer, swapReadAndWriteBuffer publishes it as
         * mReadBuffer, and swapReadAndLatestBuffer hands it to the GL side as mLatestBuffer. Only
         * references are swapped, so no frame is copied between these three roles.
         */
        public YUVBuffer mWriteBuffer;
        public YUVBuffer mReadBuffer;
        public YUVBuffer mLatestBuffer;

        /**
         * Set when the decoder publishes a frame and cleared when the GL side takes it, so a
         * render pass with no new frame keeps the previous latest buffer.
         */
        public boolean mDidUpdate;

        /**
         * Snapshot of the first decoded frame, taken once in swapReadAndWriteBuffer.
         * updateYUVTextures(true) uploads from it.
         */
        public boolean mFirstFrameDidSave;
        public YUVBuffer mFirstBuffer;


        /**
         * Sizes buffers for 12-bit-per-pixel YUV. For 1920x1080, ySize is 2,073,600 and bufferSize
         * is 12 * 2,073,600 / 8 = 3,110,400 bytes. The buffers are direct and in native byte order
         * so that the native converter can write into them.
         */
        public synchronized void prepareYUVBuffer(int width, int height) {
            int ySize = width * height;
            int bufferSize = ImageFormat.getBitsPerPixel(ImageFormat.NV21) * ySize / 8;

            // The buffers never shrink. A smaller or equal size keeps the existing buffers and
            // their contents, including the black fill.
            if (mBufferSize >= bufferSize) {
                return;
            }

            mBufferSize = bufferSize;

            mWriteBuffer = new YUVBuffer();
            mWriteBuffer.data = ByteBuffer.allocateDirect(mBufferSize).order(ByteOrder.nativeOrder());

            mReadBuffer = new YUVBuffer();
            mReadBuffer.data = ByteBuffer.allocateDirect(mBufferSize).order(ByteOrder.nativeOrder());

            mLatestBuffer = new YUVBuffer();
            mLatestBuffer.data = ByteBuffer.allocateDirect(mBufferSize).order(ByteOrder.nativeOrder());

            mFirstBuffer = new YUVBuffer();
            mFirstBuffer.data = ByteBuffer.allocateDirect(mBufferSize).order(ByteOrder.nativeOrder());

            // NV12黑场
            fill(mLatestBuffer.data, 0, ySize, (byte) 16);
            // Chroma bytes follow the ySize luma bytes. For 1920x1080 that is 1,036,800 bytes set
            // to 128, starting at offset 2,073,600. Only mLatestBuffer is filled, because it is
            // the buffer uploaded before any frame has been decoded.
            fill(mLatestBuffer.data, ySize, bufferSize - ySize, (byte) 128);
        }

        /**
         * The getters share the monitor with the swaps, so each returns the reference current
         * after the last completed swap. The next swap may still move that buffer into another
         * role.
         */
        public synchronized YUVBuffer getWriteBuffer() {
            return mWriteBuffer;
        }

        public synchronized YUVBuffer getReadBuffer() {
            return mReadBuffer;
        }

        public synchronized YUVBuffer getLatestBuffer() {
            return mLatestBuffer;
        }

        public synchronized YUVBuffer getFirstBuffer() {
            return mFirstBuffer;
        }

        /**
         * Called on the video decode thread after a frame has been written into mWriteBuffer. The
         * freshly written buffer becomes mReadBuffer, and the old read buffer is reused for the
         * next decode.
         */
        public synchronized void swapReadAndWriteBuffer() {

            YUVBuffer temp = mReadBuffer;
            mReadBuffer = mWriteBuffer;
            mWriteBuffer = temp;

            mDidUpdate = true;

            // Runs once per manager. put copies the remaining bytes of the read buffer into the
            // snapshot, which is the whole buffer when its position is 0. Both buffers have
            // mBufferSize capacity, so the copy fits.
            if (!mFirstFrameDidSave) {
                mFirstBuffer.timeValue = mReadBuffer.timeValue;
                mFirstBuffer.timeScale = mReadBuffer.timeScale;
                mFirstBuffer.width = mReadBuffer.width;
                mFirstBuffer.height = mReadBuffer.height;
                mFirstBuffer.stride = mReadBuffer.stride;
                mFirstBuffer.yuvFormat = mReadBuffer.yuvFormat;

                mFirstBuffer.data.position(0);
                mFirstBuffer.data.put(mReadBuffer.data);

                mFirstFrameDidSave = true;
            }

        }

        // 供直接渲染读取。
        public synchronized void swapReadAndLatestBuffer() {

            // If no new frame has arrived, the swap is skipped. Swapping anyway would give the GL
            // side the older frame left in mReadBuffer.
            if(!mDidUpdate) {
                return;
            }

            YUVBuffer temp = mLatestBuffer;
            mLatestBuffer = mReadBuffer;
            mReadBuffer = temp;

            mDidUpdate = false;
        }

        public synchronized boolean isFirstFrameDidSave() { return mFirstFrameDidSave; }

    }

    /**
     * Player state, read and written under mSync. The control handler picks a process* method from
     * it, so the same message can act differently in different states.
     */
    public static final int STATE_STOP = 0;
    public static final int STATE_PREPARED = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETE = 4;

    /**
     * Control messages. MSG_SEEK, for instance, is applied in PLAYING, stored for later in PAUSED,
     * and ignored in STOP, PREPARED and COMPLETE.
     */
    public static final int MSG_PREPARE = 1;
    public static final int MSG_START = 2;
    public static final int MSG_PAUSE = 3;
    public static final int MSG_RESUME = 4;
    public static final int MSG_SEEK = 5;
    public static final int MSG_STOP = 6;

    public String mPath;

    /**
     * Each track has its own extractor, so each decode thread reads and advances its own sample
     * position without touching the other's.
     */
    public MediaExtractor mVideoMediaExtractor;
    public MediaExtractor mAudioMediaExtractor;

    /**
     * A value of -1 means there is no such track, or it has been stopped. handleStart and
     * handleStop check these values.
     */
    public volatile int mVideoTrackIndex;
    public volatile int mAudioTrackIndex;

    /**
     * When set, the video codec is configured with this surface, and its output buffers are
     * rendered to it on release.
     */
    public Surface mOutputSurface;
    public TextureDrawerBt601VideoRangeNV12ToRGB mYUVDrawer;
    public TextureDrawer mTextureDrawer;

    /**
     * GL objects created lazily on the GL thread by prepareFrameBufferIfNeeded. mResultTex is the
     * colour attachment of mResultFBO.
     */
    public int mTextureY;
    public int mTextureUV;
    public FrameBufferObject mResultFBO;
    public int mResultTex;

    public AudioTrack mAudioTrack;
    /**
     * Reusable staging array for audio PCM. internalProcessAudio grows it as needed.
     */
    public byte[] mAudioOutTempBuf;

    public FrameDataManager mFrameDataManager;
    /**
     * Direct int buffer that carries frame geometry and plane strides to the native converter.
     */
    public IntBuffer mParamsHelper;

    /**
     * mRenderingVideoSize is the size the textures were last allocated with. mInputVideoSize comes
     * from the video track format and drives buffer and FBO sizing.
     */
    public final int[] mRenderingVideoSize = new int[]{0, 0};
    public final int[] mInputVideoSize = new int[]{0, 0};
    /**
     * In microseconds. It is the larger of the video and audio track durations, which are read
     * during preparation.
     */
    public volatile long mDuration;
    /**
     * Microseconds since the first video frame of the current pass. Only the video output callback
     * updates it.
     */
    public volatile long mCurrentPosition; // 当前视频的时间
    public boolean mMuted;
    public boolean mDirectRenderToSurface = false;
    /**
     * Framebuffer binding and viewport saved by saveCurrentGLState and restored by restoreGLState
     * around the offscreen draw.
     */
    public final int currentViewport[] = new int[4];
    public final int currentFrameBuffer[] = new int[1]; // 只需要存一个信息就可以了

    // 多线程访问的时候，mHasFirstVideoFrameArrived需要支持多线程安全。
    public volatile boolean mHasFirstVideoFrameArrived;

    public volatile boolean mLooping;
    /**
     * When true, no video track is opened, and every GL and frame path returns early.
     */
    public boolean mOnlyAudio; // 视频内是否包含图像数据

    /**
     * Wall-clock time in microseconds that corresponds to position 0 of the video. It is used by
     * adjustPresentationTime to pace frames.
     */
    public long mVideoStartTime;

    public MediaCodec mVideoMediaCodec;
    public MediaCodec mAudioMediaCodec;

    /**
     * Guards mState and the callback fields. Every control message runs while holding this lock.
     */
    public final Object mSync = new Object();

    public OnPreparedCallback mCbPrepared;
    public OnCompleteCallback mCbComplete;
    public OnErrorCallback mCbError;
    public OnSeekCompleteCallback mCbSeekComplete;

    /**
     * Consumed under mSync when preparation finishes.
     */
    public SimpleQueueHelper mQueueHelper = new SimpleQueueHelper();

    public int mState;
    /**
     * Seek target in microseconds, recorded while paused and applied by handleResume. A value of
     * -1 means none is pending.
     */
    public long mRequestTime = -1;

    public final AtomicBoolean mPaused = new AtomicBoolean(false);

    /**
     * A track with no stream starts as complete. Playback is complete when both flags are set.
     */
    public boolean mVideoComplete = false;
    public boolean mAudioComplete = false;

    /**
     * Lock for the video flags. It is also the monitor the video thread waits on for pacing and
     * pause, and handleResume notifies it.
     */
    public final Object mVideoSync = new Object();
    public boolean mUpdateVideoStartTime;
    /**
     * The done flags default to true, so a track that never started counts as drained by flush and
     * stop.
     */
    public volatile boolean mVideoInputDone = true;
    public volatile boolean mVideoOutputDone = true;

    public final Object mAudioSync = new Object();
    public long mAudioStartTime;
    public boolean mUpdateAudioStartTime;
    public volatile boolean mAudioInputDone = true;
    public volatile boolean mAudioOutputDone = true;

    public HandlerThread mProcessControlHandlerThread = null;
    public Handler mProcessControlHandler = null;
    /**
     * Set by release. Afterwards the public methods return early or return 0, because the control
     * thread is gone.
     */
    public boolean mProcessControlHandlerThreadDidQuite = false;

    public HandlerThread mVideoDecodeHandlerThread = null;
    public Handler mVideoDecodeHandler = null;

    public HandlerThread mAudioDecodeHandlerThread = null;
    public Handler mAudioDecodeHandler = null;
    /**
     * Timestamp of the first video output of the current pass. mCurrentPosition is measured from
     * it.
     */
    public long mFirstFramePresentationTime = INITIAL_TIME;

    /**
     * Set by the video output callback when a frame satisfies a pending seek. mCurrentSeekTime
     * holds that target in seconds.
     */
    public boolean mCallSeekComplete;
    public float mCurrentSeekTime = 0.0f;

    /**
     * When set, the input callbacks queue end-of-stream instead of samples, and the output
     * callbacks drop buffers until it arrives. The thread waiting on mFlushSync is woken when both
     * tracks are done.
     */
    public boolean mShouldFlushVideoCodec;
    public boolean mShouldFlushAudioCodec;
    public final Object mFlushSync = new Object();

    /**
     * Seek filters in microseconds, where -1 means inactive. SampleTime is the sync sample the
     * extractor landed on; outputs with any other timestamp are dropped until it appears. SeekTime
     * is the requested time; later outputs earlier than it are dropped without being shown.
     */
    public long mShouldDecodeVideoSeekTime = -1;
    public long mShouldDecodeAudioSeekTime = -1;
    public long mShouldDecodeVideoSampleTime = -1;
    public long mShouldDecodeAudioSampleTime = -1;

    /**
     * Only stores arguments. init must be called before anything plays.
     */
    public CGEMediaCodecPlayer(String path, boolean onlyAudio) {
        mPath = path;
        mOnlyAudio = onlyAudio;
    }

    /**
     * Writes count copies of val starting at start, leaving the position at start + count. A count
     * of 0 or less writes nothing. A run past the limit throws BufferOverflowException.
     */
    public static void fill(ByteBuffer buffer, int start, int count, byte val) {
        buffer.position(start);
        for (--count; count >= 0; --count)
            buffer.put(val);
    }

    /**
     * Copies count bytes from src's current position into dest at absolute indices start to start
     * + count - 1. dest's position is left unchanged.
     */
    public static void put(ByteBuffer src, ByteBuffer dest, int start, int count) {
        int end = start + count;

        // A request that does not fit is dropped as a whole, with no partial copy. For example,
        // start 10 and count 8 into a capacity of 16 returns without writing.
        if (end > dest.capacity() || count > src.remaining()) {
            return;
        }


        try {
            for (int i = start; i < end; ++i) {
                dest.put(i, src.get());
            }
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the first track whose MIME type starts with prefix, such as "video/" or "audio/", or
     * -1 when no track matches.
     */
    public static int selectTrack(MediaExtractor extractor, String prefix) {
        final int numTracks = extractor.getTrackCount();
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    // 用于持续播放，持续消耗<presentationTimeUs， 非精确同步>
    public long adjustPresentationTime(Object sync, long startTime, long presentationTimeUs) {
        // audio frame 中的 presentationTimeUs 有部分是为0的。
        if (presentationTimeUs == 0) {
            // Callers store the result as their start time, so a zero timestamp re-anchors the
            // clock at the current time without waiting.
            return System.nanoTime() / 1000;
        }

        // 这里的同步方式存在一个问题：
        // 最开始一段时间视频和音频的计时大概率是不同的，可能短时间内导致音频或者视频无法播放。
        if (startTime > 0) {
            // Loops because wait can return early, on a notifyAll from resume or spuriously, and
            // the remaining time is recomputed on each pass. Example: start 1,000,000 µs, frame
            // 500,000 µs, now 1,300,000 µs gives until = 500,000 - 300,000 = 200,000 µs, a 200 ms
            // wait.
            for (; ; ) {
                final long until =
                        presentationTimeUs - (System.nanoTime() / 1000 - startTime);
                if (until <= 0) {
                    break;
                }
                synchronized (sync) {

                    try {
                        // until / 1000 is milliseconds, and the remaining microseconds times 1000
                        // become nanoseconds below 1,000,000, as wait requires. For example,
                        // 1,234,567 µs becomes wait(1234, 567000).
                        sync.wait(until / 1000, (int) ((until % 1000) * 1000));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // With no anchor yet, the first frame fixes the clock at the current time and is not
            // delayed.
            startTime = System.nanoTime() / 1000;
        }
        // Returns the anchor unchanged after waiting, so it persists across frames until a
        // re-anchor.
        return startTime;
    }

    // drain all data for seek
    // decoder不应该在当前线程调用！！！！
    // 这里进行了4个线程同步：主线程，Video和Audio解码线程，以及 ProcessControl线程。
    public final void forceClearCodecQueue() {
        // Only decoders whose thread exists are asked to drain. A missing track already has its
        // output-done flag set from handleStart, so the waiter is woken by the other track alone.
        if (mVideoDecodeHandler != null) {
            synchronized (mVideoSync) {
                // 如果不在同一父线程内，这里必须要让decoder进入清空流程。
                mShouldFlushVideoCodec = true;
            }
        }

        if (mAudioDecodeHandler != null) {
            synchronized (mAudioSync) {
                mShouldFlushAudioCodec = true;
            }
        }

        // Blocks the calling control thread, with no timeout, until an output callback sees
        // end-of-stream on the last track to finish. The decode threads must stay free to deliver
        // those callbacks.
        synchronized (mFlushSync) {
            try {
                // 控制消息进入死锁，等待所有队列消息处理完毕。
                mFlushSync.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads METADATA_KEY_DURATION, which is in milliseconds, and returns it as a float. Any
     * failure, including a null value reaching parseFloat, is rethrown unchanged. The retriever is
     * released either way.
     */
    @Override
    public float getAssetDuration() {
        try {
            float duration;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mPath);
                duration = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                retriever.release();
            }
            return duration;
        } catch (Throwable throwable) {
            // sneakyThrow never returns. Writing throw here only satisfies the compiler's
            // return-path check.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any exception, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so nothing is checked, and the original throwable
        // propagates even if it is a checked exception.
        throw (T) throwable;
    }

    /**
     * Converts microseconds to seconds, e.g. 2,500,000 gives 2.5. After release it reports 0.
     */
    @Override
    public synchronized float getCurrentPosition() {
        if (mProcessControlHandlerThreadDidQuite) {
            return 0.0f;
        }

        return (float) mCurrentPosition / MICRO_TIME;
    }

    /**
     * mDuration is in microseconds, so the integer division gives whole milliseconds before
     * widening, e.g. 10,500,750 becomes 10500.0.
     */
    @Override
    public synchronized float getDuration() {
        if (mProcessControlHandlerThreadDidQuite) {
            return 0.0f;
        }

        return mDuration / 1000;
    }

    @Override
    public void setPlayrate(float rate) {

    }

    @Override
    public boolean hasFirstVideoFrameArrived() {
        return mHasFirstVideoFrameArrived;
    }

    /**
     * Returns 0 until a video frame has been decoded and snapshotted. After that it returns the
     * FBO texture filled by updateVideoContent, which is still 0 if that method has not run yet.
     */
    @Override
    public int getVideoFrame() {
        if (mProcessControlHandlerThreadDidQuite) {
            return 0;
        }

        if (mInputVideoSize[0] == 0 || mInputVideoSize[1] == 0 || mOnlyAudio
                || mFrameDataManager == null || !mFrameDataManager.isFirstFrameDidSave() || !mHasFirstVideoFrameArrived) {
            return 0;
        }

        return mResultTex;
    }

    @Override
    public int getVideoOESFrame() {
        return MediaPlayerDelegate.getVideoOESFrame(this);
    }

    @Override
    public FloatBuffer getTransformMatrix() {
        return MediaPlayerDelegate.getTransformMatrix(this);
    }

    /**
     * Must run on the GL thread with a current context. It takes the newest decoded frame, lazily
     * builds the textures and FBO, uploads the planes and draws them into mResultTex. The caller's
     * framebuffer and viewport are saved first and restored last, so the offscreen draw does not
     * leak into the caller's rendering.
     */
    @Override
    public void updateVideoContent() {
        if (mFrameDataManager == null || mOnlyAudio || !mHasFirstVideoFrameArrived) {
            return;
        }

        saveCurrentGLState();

        mFrameDataManager.swapReadAndLatestBuffer();

        // 在获取到第一帧数据后再创建， 因为第一帧数据决定了所有的大小。
        prepareFrameBufferIfNeeded(mInputVideoSize[0], mInputVideoSize[1]);

        // false selects mLatestBuffer, which the swap just above has made current.
        updateYUVTextures(false);

        mResultFBO.bind();
        // The viewport covers the whole result texture, which was allocated at this size.
        GLES20.glViewport(0, 0, mInputVideoSize[0], mInputVideoSize[1]);
        mYUVDrawer.drawTextures();

        restoreGLState();
    }

    /**
     * Restores only the framebuffer binding and the viewport. Active texture unit and texture
     * bindings changed by updateYUVTextures stay changed.
     */
    public final void restoreGLState() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, currentFrameBuffer[0]);
        GLES20.glViewport(currentViewport[0], currentViewport[1], currentViewport[2], currentViewport[3]);
    }

    public final void saveCurrentGLState() {
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, currentFrameBuffer, 0);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, currentViewport, 0);
    }

    /**
     * Uses glTexSubImage2D, so the textures must already exist at mRenderingVideoSize. For
     * 1280x720, Y is 921,600 one-byte texels, and UV starts at offset 921,600 as 640x360 two-byte
     * texels, 460,800 bytes.
     */
    public void updateYUVTextures(boolean refreshFirst) {
        if (mOnlyAudio) {
            return;
        }

        ByteBuffer buffer;
        if (refreshFirst) {
            buffer = mFrameDataManager.getFirstBuffer().data;
        } else {
            buffer = mFrameDataManager.getLatestBuffer().data;
        }

        // Y is bound on unit 0 and UV on unit 1 before the drawer samples them.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureY);
        GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, mRenderingVideoSize[0], mRenderingVideoSize[1], GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, buffer.position(0));

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureUV);
        GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, mRenderingVideoSize[0] / 2, mRenderingVideoSize[1] / 2, GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, buffer.position(mRenderingVideoSize[0] * mRenderingVideoSize[1]));
    }

    /**
     * Rebuilds the result texture and the Y and UV textures when any of them is missing or the
     * size has changed. The FBO object itself is reused and only rebound to the new texture. Zero
     * sizes and audio-only players are skipped.
     */
    public final void prepareFrameBufferIfNeeded(int width, int height) {
        if (width == 0 || height == 0 || mOnlyAudio) {
            return;
        }

        // This is the common path on every frame after the first, and it does no GL work.
        if (mResultFBO != null && mResultTex != 0 && mTextureY != 0 && mTextureUV != 0 && mRenderingVideoSize[0] == width && mRenderingVideoSize[1] == height) {
            return;
        }

        if (mResultFBO == null) {
            mResultFBO = new FrameBufferObject();
        }

        // Deletes old textures before generating new ones, so a size change does not leak the
        // previous allocation.
        if (mResultTex > 0) {
            Common.deleteTextureID(mResultTex);
            mResultTex = 0;
        }

        mRenderingVideoSize[0] = width;
        mRenderingVideoSize[1] = height;

        mResultTex = Common.genBlankTextureID(mRenderingVideoSize[0], mRenderingVideoSize[1]);
        mResultFBO.bindTexture(mResultTex);

        if (mTextureY > 0) {
            Common.deleteTextureID(mTextureY);
            mTextureY = 0;
        }

        if (mTextureUV > 0) {
            Common.deleteTextureID(mTextureUV);
            mTextureUV = 0;
        }

        int[] YUVTextures = new int[2];
        GLES20.glGenTextures(2, YUVTextures, 0);

        mTextureY = YUVTextures[0];
        mTextureUV = YUVTextures[1];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureY);
        // Linear filtering with clamp-to-edge and no mipmaps lets non-power-of-two frame sizes
        // sample correctly under OpenGL ES 2.0.
        Common.texParamHelper(GLES20.GL_TEXTURE_2D, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureUV);
        Common.texParamHelper(GLES20.GL_TEXTURE_2D, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        // The new textures are seeded from the latest buffer, which is black until a frame
        // arrives, so the first draw is not undefined memory.
        ByteBuffer buffer = mFrameDataManager.getLatestBuffer().data;

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureY);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, mRenderingVideoSize[0], mRenderingVideoSize[1],
                0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, buffer.position(0));

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureUV);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, mRenderingVideoSize[0] / 2, mRenderingVideoSize[1] / 2,
                0, GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, buffer.position(mRenderingVideoSize[0] * mRenderingVideoSize[1]));
    }

    /**
     * Draws the result texture into whatever framebuffer is currently bound. It does nothing until
     * getVideoFrame returns a non-zero texture.
     */
    @Override
    public void render() {
        if (mOnlyAudio) {
            return;
        }

        int frame = getVideoFrame();

        if (frame == 0) {
            return;
        }

        mTextureDrawer.drawTexture(frame);
    }

    /**
     * Returns the field itself, so later size changes are visible to the caller, and writes by the
     * caller change the player's size.
     */
    @Override
    public int[] getVideoSize() {
        return mInputVideoSize;
    }

    /**
     * Returns null when playback is complete, after release, or before the first frame. Otherwise
     * it returns the current latest buffer, which the next swapReadAndLatestBuffer may reassign.
     */
    @Override
    public YUVBuffer getYUVBuffer() {
        synchronized (mSync) {
            if (mState == STATE_COMPLETE) {
                return null;
            }
        }

        if (mProcessControlHandlerThreadDidQuite) {
            return null;
        }

        if (mOnlyAudio || mFrameDataManager == null || !mFrameDataManager.isFirstFrameDidSave() || !mHasFirstVideoFrameArrived) {
            return null;
        }

        return mFrameDataManager.getLatestBuffer();
    }

    /**
     * Returns false if the file is missing or the video drawers cannot be created. initVideo needs
     * a current GL context unless playback is audio-only or a surface is set. Preparation runs
     * later on the control thread, and the prepared callback signals its end.
     */
    @Override
    public boolean init() {

        if (!FileUtil.isFileExists(CGENativeLibraryLoader.appContext(), mPath)) {
            return false;
        }

        if (!mOnlyAudio) {
            if (!initVideo()) {
                return false;
            }
        }

        mProcessControlHandlerThread = new HandlerThread(PROCESS_CONTROL_THREAD);
        mProcessControlHandlerThread.start();
        mProcessControlHandlerThreadDidQuite = false;
        // Each message is handled while holding mSync. isPlaying, setLooping and the callback
        // setters therefore block while a seek or stop is waiting for the decoders.
        mProcessControlHandler = new Handler(mProcessControlHandlerThread.getLooper()) {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void handleMessage(@NonNull Message msg) {
                try {
                    synchronized (mSync) {
                        switch (mState) {
                            case STATE_STOP:
                                processStop(msg);
                                break;
                            case STATE_PREPARED:
                                processPrepared(msg);
                                break;
                            case STATE_PLAYING:
                                processPlaying(msg);
                                break;
                            case STATE_PAUSED:
                                processPaused(msg);
                                break;
                            case STATE_COMPLETE:
                                processComplete(msg);
                                break;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The state is set before the prepare message is sent, so the handler sees STOP when it
        // runs.
        mState = STATE_STOP;
        mProcessControlHandler.sendEmptyMessage(MSG_PREPARE);
        return true;
    }

    /**
     * In STOP only prepare and stop act; start, seek, pause and resume are ignored.
     */
    public final void processStop(Message msg) throws InterruptedException {
        switch (msg.what) {
            case MSG_PREPARE:
                handlePrepare();
                break;
            case MSG_STOP:
                handleStop();
                break;
        }
    }

    /**
     * In PREPARED only start and stop act. A seek sent before start is lost.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void processPrepared(Message msg) throws InterruptedException {
        switch (msg.what) {
            case MSG_START:
                handleStart();
                break;
            case MSG_STOP:
                handleStop();
                break;
        }
    }

    /**
     * In PLAYING, start and resume are ignored because playback is already running.
     */
    public final void processPlaying(Message msg) {
        switch (msg.what) {
            case MSG_SEEK:
                handleSeek(msg.arg1);
                break;
            case MSG_PAUSE:
                handlePause();
                break;
            case MSG_STOP:
                handleStop();
                break;
        }
    }

    /**
     * A seek while paused is only stored and is applied by handleResume. Start acts like resume
     * here.
     */
    public final void processPaused(Message msg) throws InterruptedException {
        switch (msg.what) {
            case MSG_RESUME:
            case MSG_START:
                handleResume();
                break;
            case MSG_SEEK:
                mRequestTime = msg.arg1;
                break;
            case MSG_STOP:
                handleStop();
                break;
        }
    }

    /**
     * In COMPLETE, start restarts from the beginning. Seek, pause and resume are ignored.
     */
    public final void processComplete(Message msg) throws InterruptedException {
        switch (msg.what) {
            case MSG_START:
                handleCompleteResume();
                break;
            case MSG_STOP:
                handleStop();
                break;
        }
    }

    /**
     * Returns true without creating anything when a surface was set before init or the player is
     * audio-only. In those cases no GL drawers are created.
     */
    public final boolean initVideo() {
        if (mDirectRenderToSurface || mOnlyAudio) {
            return true;
        }

        mYUVDrawer = TextureDrawerBt601VideoRangeNV12ToRGB.create();
        mTextureDrawer = TextureDrawer.create();

        if (mYUVDrawer == null || mTextureDrawer == null) {
            return false;
        }

        mYUVDrawer.setFlipScale(1.0f, -1.0f);

        // Leaves no array buffer bound after the drawers are created.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        return true;
    }

    /**
     * Opens the audio track, creates a streaming AudioTrack sized from the format, and starts it
     * playing. It returns the track index, or -1 if there is no track or the file fails to open.
     * The index is still returned if the AudioTrack cannot play.
     */
    public final int internalPrepareAudio() {
        int audioTrackIndex = -1;
        mAudioMediaExtractor = new MediaExtractor();
        try {
            mAudioMediaExtractor.setDataSource(mPath);
            audioTrackIndex = selectTrack(mAudioMediaExtractor, "audio/");
            if (audioTrackIndex >= 0) {
                mAudioMediaExtractor.selectTrack(audioTrackIndex);
                MediaFormat audioMediaFormat = mAudioMediaExtractor.getTrackFormat(audioTrackIndex);

                final int channels = audioMediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                final int sampleRate = audioMediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                int min_buf_size = AudioTrack.getMinBufferSize(sampleRate,
                        (channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO),
                        AudioFormat.ENCODING_PCM_16BIT // 编码精度，进行数据解析的时候，什么精度，就写入什么精度
                );
                int max_input_size = audioMediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);

                // A negative minimum, which signals an error, falls back to the maximum input
                // size. Example: minimum 3,000 stereo gives 12,000, capped at a max input of
                // 8,190, then aligned to 8,188, a whole number of 4-byte frames.
                int buffer_size = (min_buf_size > 0 ? min_buf_size * 4 : max_input_size);
                if (buffer_size > max_input_size) buffer_size = max_input_size;
                int aligned_buf_size = buffer_size / (channels * 2) * (channels * 2);
                synchronized (this) {
                    mDuration = Math.max(audioMediaFormat.getLong(MediaFormat.KEY_DURATION), mDuration); //更新duration
                }
                // Any channel count other than 1 is opened as stereo, with the 16-bit PCM encoding
                // used in the size calculation above.
                mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                        sampleRate,
                        channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO,
                        AudioFormat.ENCODING_PCM_16BIT, aligned_buf_size,
                        AudioTrack.MODE_STREAM
                );
                // Starting playback here means PCM written later is heard at once. On failure the
                // track is dropped and internalProcessAudio skips writing, but decoding still
                // proceeds.
                try {
                    mAudioTrack.play();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    mAudioTrack.release();
                    mAudioTrack = null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return audioTrackIndex;
    }

    /**
     * Opens the video track, sizes the frame buffers from its declared width and height, and
     * merges its duration. It returns -1 if there is no video track or opening fails.
     */
    public final int internalPrepareVideo() {
        int videoTrackIndex = -1;
        mVideoMediaExtractor = new MediaExtractor();
        try {
            mVideoMediaExtractor.setDataSource(mPath);
            videoTrackIndex = selectTrack(mVideoMediaExtractor, "video/");
            if (videoTrackIndex >= 0) {
                mVideoMediaExtractor.selectTrack(videoTrackIndex);
                MediaFormat videoMediaFormat = mVideoMediaExtractor.getTrackFormat(videoTrackIndex);
                int videoOutputWidth = videoMediaFormat.getInteger(MediaFormat.KEY_WIDTH);
                int videoOutputHeight = videoMediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
                if (videoOutputWidth != mInputVideoSize[0] || videoOutputHeight != mInputVideoSize[1]) {
                    // This allocates FrameDataManager on the control thread before any decoding
                    // starts, so the output callback always has buffers to write.
                    onVideoSizeChanged(videoOutputWidth, videoOutputHeight);
                }
                synchronized (this) {
                    mDuration = Math.max(videoMediaFormat.getLong(MediaFormat.KEY_DURATION), mDuration);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return videoTrackIndex;
    }

    /**
     * Runs on the control thread. Outside STOP it throws, and the handler logs and drops the
     * message. A missing track is marked done and complete, so the other track alone drives
     * completion and draining.
     */
    public final void handlePrepare() {
        synchronized (mSync) {
            if (mState != STATE_STOP) {
                throw new RuntimeException("invalid state:" + mState);
            }
        }

        mAudioTrackIndex = -1;
        mVideoTrackIndex = -1;

        if (!mOnlyAudio) {
            mVideoTrackIndex = internalPrepareVideo();
        }

        if (mVideoTrackIndex == -1) {
            mVideoOutputDone = true;
            mVideoInputDone = true;
            mVideoComplete = true;
        }

        mAudioTrackIndex = internalPrepareAudio();
        if (mAudioTrackIndex == -1) {
            mAudioOutputDone = true;
            mAudioInputDone = true;
            mAudioComplete = true;
        }

        synchronized (mSync) {
            mState = STATE_PREPARED;
        }
        // Fires the prepared callback on the control thread while mSync is held.
        onPrepared();
    }

    /**
     * Moves to PLAYING, then starts a decode thread and codec for each existing track. The thread
     * and its Handler exist before the codec is created, because the codec delivers its callbacks
     * to that Handler.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void handleStart() {
        synchronized (mSync) {
            if (mState != STATE_PREPARED) {
                return;
            }

            mState = STATE_PLAYING;
        }

        // Absent tracks count as done, so flush and stop never wait on them.
        mVideoOutputDone = true;
        mVideoInputDone = true;

        if (mVideoTrackIndex >= 0) {
            mVideoOutputDone = false;
            mVideoInputDone = false;
            mVideoDecodeHandlerThread = new HandlerThread(VIDEO_DECODE_THREAD);
            mVideoDecodeHandlerThread.start();
            mVideoDecodeHandler = new Handler(mVideoDecodeHandlerThread.getLooper());

            mVideoMediaCodec = internalStartVideo(mVideoMediaExtractor, mVideoTrackIndex);
        }

        mAudioOutputDone = true;
        mAudioInputDone = true;
        if (mAudioTrackIndex >= 0) {
            mAudioOutputDone = false;
            mAudioInputDone = false;
            mAudioDecodeHandlerThread = new HandlerThread(AUDIO_DECODE_THREAD);
            mAudioDecodeHandlerThread.start();
            mAudioDecodeHandler = new Handler(mAudioDecodeHandlerThread.getLooper());
            mAudioMediaCodec = internalStartAudio(mAudioMediaExtractor, mAudioTrackIndex);
        }
    }

    /**
     * Creates a decoder for the track in asynchronous mode, with callbacks on the video decode
     * thread. If a surface is set, getOutputImage returns null for its buffers and frames go to
     * the surface instead of FrameDataManager.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final MediaCodec internalStartVideo(final MediaExtractor videoExtractor, int trackIndex) {
        MediaCodec videoMediaCodec = null;
        if (trackIndex >= 0) {
            MediaFormat videoMediaFormat = videoExtractor.getTrackFormat(trackIndex);
            String videoMime = videoMediaFormat.getString(MediaFormat.KEY_MIME);

            // 请求 YUV420 Flexible 输出，以便通过 getOutputImage 读取各平面数据。
            int supportedColor = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible;

            videoMediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, supportedColor);

            try {
                videoMediaCodec = MediaCodec.createDecoderByType(videoMime);
                videoMediaCodec.configure(videoMediaFormat, mOutputSurface, null, 0);

                final MediaCodec.Callback videoCallback = new MediaCodec.Callback() {
                    @Override
                    public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
                        try {
                            synchronized (mVideoSync) {
                                if (mShouldFlushVideoCodec) {
                                    codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                    mVideoInputDone = true;
                                    return;
                                }
                            }

                            ByteBuffer buffer = codec.getInputBuffer(index);
                            int size = mVideoMediaExtractor.readSampleData(buffer, 0);
                            // readSampleData returns -1 at the end of the track. A zero-size
                            // sample is treated as end of stream too.
                            if (size > 0) { // there is still data in the extractor
                                // queue dequeued input buffer to the source queue.
                                codec.queueInputBuffer(index, 0, size, mVideoMediaExtractor.getSampleTime(), videoExtractor.getSampleFlags());
                                videoExtractor.advance();
                            } else { // end of stream
                                codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                mVideoInputDone = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
                        mCallSeekComplete = false;
                        mCurrentSeekTime = 0.0f;
                        synchronized (mVideoSync) {
                            // While draining, only the end-of-stream buffer matters. Whichever
                            // track reaches it second wakes the thread waiting in
                            // forceClearCodecQueue or handleStop.
                            if (mShouldFlushVideoCodec) {
                                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                    mVideoOutputDone = true;
                                    if (mAudioOutputDone) {
                                        synchronized (mFlushSync) {
                                            mFlushSync.notifyAll();
                                        }
                                    }
                                } else {
                                    try {
                                        codec.releaseOutputBuffer(index, false);
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                                return;
                            }

                            // Example: a seek to 3.4 s lands the extractor on a sync sample at 3.0
                            // s. Outputs not stamped 3,000,000 are leftovers from before the flush
                            // and are dropped until the 3.0 s frame appears.
                            if (mShouldDecodeVideoSampleTime >= 0) {
                                if (mShouldDecodeVideoSampleTime != info.presentationTimeUs) {
                                    try {
                                        codec.releaseOutputBuffer(index, false);
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                } else {
                                    mShouldDecodeVideoSampleTime = -1;
                                }
                            }

                            if (mShouldDecodeVideoSeekTime >= 0) {
                                // Frames from 3.0 s up to just before 3.4 s are then dropped. The
                                // first frame at or after 3.4 s is shown and reported as a seek
                                // complete at 3.4. End-of-stream also ends the wait, so seeking
                                // past the last frame still completes.
                                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || mShouldDecodeVideoSeekTime <= info.presentationTimeUs) {
                                    mCallSeekComplete = true;
                                    mCurrentSeekTime = (float) mShouldDecodeVideoSeekTime / MICRO_TIME;
                                    mShouldDecodeVideoSeekTime = -1;
                                } else {
                                    try {
                                        codec.releaseOutputBuffer(index, false);
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                            }
                        }

                        // The first output of a pass becomes the origin. With a first timestamp of
                        // 33,366, a frame at 1,033,366 gives a position of 1,000,000, or 1.0 s.
                        synchronized (this) {
                            if(mFirstFramePresentationTime == INITIAL_TIME) {
                                mFirstFramePresentationTime = info.presentationTimeUs;
                            }
                            mCurrentPosition = info.presentationTimeUs - mFirstFramePresentationTime;

                        }


                        synchronized (mVideoSync) {
                            // Re-anchors the clock after a seek, resume or loop, so the current
                            // position maps to now. At position 5 s the start becomes now -
                            // 5,000,000, and the next frame at 5.033 s waits about 33 ms.
                            if (mUpdateVideoStartTime) {
                                mVideoStartTime = System.nanoTime() / 1000 - mCurrentPosition;
                                mUpdateVideoStartTime = false;
                            }
                        }

                        // 直接使用 getOutputImage 可以避免存在 padding 的情况。
                        try {
                            // The end-of-stream buffer has no image, so copying and pacing are
                            // skipped for it.
                            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                                Image image = codec.getOutputImage(index);
                                internalProcessVideo(image, mCurrentPosition);
                                // Pacing blocks this callback thread after the copy, which delays
                                // delivery of the following output buffers.
                                mVideoStartTime = adjustPresentationTime(mVideoSync, mVideoStartTime, mCurrentPosition);
                            }

                            try {
                                // Each buffer must be returned to the codec or it runs out of
                                // output buffers. true renders the frame to the surface when one
                                // is configured.
                                codec.releaseOutputBuffer(index, mOutputSurface != null);
                            } catch (IllegalStateException exception) {
                                exception.printStackTrace();
                            }

                            if (mCallSeekComplete) {
                                onSeekComplete(mCurrentSeekTime);
                            }

                            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                // In asynchronous mode, flush must be followed by start for
                                // callbacks to resume. The origin and clock are reset, so the next
                                // pass begins at position 0.
                                if (mLooping) {
                                    mFirstFramePresentationTime = INITIAL_TIME;
                                    mUpdateVideoStartTime = true;
                                    videoExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                                    codec.flush();
                                    codec.start();
                                } else {
                                    // The track that ends second sets STATE_COMPLETE and fires the
                                    // completion callback on this thread. The first one only
                                    // records its own flag.
                                    mVideoComplete = true;
                                    mVideoOutputDone = true;
                                    if (mAudioComplete) {
                                        mState = STATE_COMPLETE;
                                    }

                                    if (mState == STATE_COMPLETE) {
                                        onCompletion();
                                    }
                                }
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }


                        // After a pause the thread blocks here until handleResume notifies it,
                        // then re-anchors so the paused time is not counted as lateness. While a
                        // seek target is pending it keeps decoding until the target frame is
                        // shown.
                        if (mPaused.get() && mShouldDecodeVideoSeekTime < 0) {
                            synchronized (mVideoSync) {
                                try {
                                    mVideoSync.wait();
                                    mUpdateVideoStartTime = true;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                    }

                    @Override
                    public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
                        // Codec errors reach the error callback on the video decode thread, with
                        // mSync held.
                        onErrorOccurs(e.getErrorCode(), e.getLocalizedMessage());
                    }

                    @Override
                    public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
                    }
                };
                videoMediaCodec.setCallback(videoCallback, mVideoDecodeHandler);
                videoMediaCodec.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return videoMediaCodec;
    }

    /**
     * A null image, as happens with surface output, leaves the buffers untouched. The arrival flag
     * is set after the swap, so readers that see it find a published frame.
     */
    public void internalProcessVideo(Image image, long presentationTimeUs) {
        if (image == null) {
            return;
        }
        YUVBuffer writeBuffer = mFrameDataManager.getWriteBuffer();
        mediaCodecBufferConvert(image, writeBuffer, mInputVideoSize[0], mInputVideoSize[1], presentationTimeUs);
        mFrameDataManager.swapReadAndWriteBuffer();
        mHasFirstVideoFrameArrived = true;
    }

    /**
     * Same asynchronous structure as the video decoder, with callbacks on the audio decode thread
     * and decoded PCM written to the AudioTrack instead of a surface.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final MediaCodec internalStartAudio(final MediaExtractor audioExtractor, int trackIndex) {
        MediaCodec audioMediaCodec = null;
        if (trackIndex >= 0) {
            MediaFormat audioMediaFormat = audioExtractor.getTrackFormat(trackIndex);
            String audioMime = audioMediaFormat.getString(MediaFormat.KEY_MIME);

            try {

                audioMediaCodec = MediaCodec.createDecoderByType(audioMime);
                audioMediaCodec.configure(audioMediaFormat, null, null, 0);
                MediaCodec.Callback audioCallback = new MediaCodec.Callback() {
                    @Override
                    public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
                        try {
                            if (mShouldFlushAudioCodec) {
                                codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                mAudioInputDone = true;
                                return;
                            }

                            ByteBuffer buffer = codec.getInputBuffer(index);
                            int size = mAudioMediaExtractor.readSampleData(buffer, 0);
                            if (size > 0) { // there is still data in the extractor
                                // queue dequeued input buffer to the source queue.
                                codec.queueInputBuffer(index, 0, size, mAudioMediaExtractor.getSampleTime(), audioExtractor.getSampleFlags());
                                audioExtractor.advance();
                            } else { // end of stream
                                codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                mAudioInputDone = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
                        // Mirrors the video drain: buffers are dropped, and the last track to
                        // reach end-of-stream wakes the waiter on mFlushSync.
                        if (mShouldFlushAudioCodec) {
                            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                mAudioOutputDone = true;
                                if (mVideoOutputDone) {
                                    synchronized (mFlushSync) {
                                        mFlushSync.notifyAll();
                                    }
                                }
                            } else {
                                codec.releaseOutputBuffer(index, false);
                            }
                            return;
                        }

                        synchronized (mAudioSync) {
                            if (mShouldDecodeAudioSampleTime >= 0) {
                                if (mShouldDecodeAudioSampleTime != info.presentationTimeUs) {
                                    codec.releaseOutputBuffer(index, false);
                                    return;
                                } else {
                                    mShouldDecodeAudioSampleTime = -1;
                                }
                            }

                            // The audio side only skips samples before the target. The
                            // seek-complete callback is fired by the video side alone.
                            if (mShouldDecodeAudioSeekTime >= 0) {
                                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || mShouldDecodeAudioSeekTime <= info.presentationTimeUs) {
                                    mShouldDecodeAudioSeekTime = -1;
                                } else {
                                    codec.releaseOutputBuffer(index, false);
                                    return;
                                }
                            }

                            // Anchors the audio clock so this sample's timestamp maps to now, e.g.
                            // a timestamp of 3,400,000 gives a start of now - 3,400,000.
                            if (mUpdateAudioStartTime) {
                                mAudioStartTime = System.nanoTime() / 1000 - info.presentationTimeUs;
                                mUpdateAudioStartTime = false;
                            }
                        }

                        try {
                            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                                ByteBuffer outBuffer = codec.getOutputBuffer(index);
                                // info.size is the decoded PCM length for this buffer. A zero
                                // length writes nothing but is still paced.
                                internalProcessAudio(outBuffer, info.size, info.presentationTimeUs);
                                mAudioStartTime = adjustPresentationTime(mAudioSync, mAudioStartTime, info.presentationTimeUs);
                            }
                            codec.releaseOutputBuffer(index, false);

                            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                // Looping rewinds the extractor and restarts the codec. Completion
                                // is decided the same way as on the video side.
                                if (mLooping) {
                                    mUpdateAudioStartTime = true;
                                    audioExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                                    codec.flush();
                                    codec.start();
                                } else {
                                    mAudioComplete = true;
                                    mAudioOutputDone = true;
                                    if (mVideoComplete) {
                                        mState = STATE_COMPLETE;
                                    }

                                    if (mState == STATE_COMPLETE) {
                                        onCompletion();
                                    }
                                }
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }

                        // Unlike video, the audio thread blocks on pause even while a seek target
                        // is pending.
                        if (mPaused.get()) {
                            synchronized (mAudioSync) {
                                try {

                                    mAudioSync.wait();
                                    mUpdateAudioStartTime = true;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
                        onErrorOccurs(e.getErrorCode(), e.getLocalizedMessage());
                    }

                    @Override
                    public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
                    }
                };
                audioMediaCodec.setCallback(audioCallback, mAudioDecodeHandler);
                audioMediaCodec.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return audioMediaCodec;
    }

    /**
     * Copies one decoded PCM chunk into the staging array and writes it to the AudioTrack. In
     * stream mode the write blocks until the data is queued.
     */
    public final void internalProcessAudio(ByteBuffer buffer, int bufferLength, long presentationTimeUs) {
        if (bufferLength <= 0) {
            return;
        }
        // The array grows and never shrinks: 4,096 bytes then 8,192 reallocates, while a later
        // 2,048 reuses it.
        if (mAudioOutTempBuf == null) {
            mAudioOutTempBuf = new byte[bufferLength];
        }
        if (mAudioOutTempBuf.length < bufferLength) {
            mAudioOutTempBuf = new byte[bufferLength];
        }
        // Reads bufferLength bytes from offset 0 of the codec's output buffer.
        buffer.position(0);
        buffer.get(mAudioOutTempBuf, 0, bufferLength);
        buffer.clear();//数据取出后一定记得清空此Buffer MediaCodec是循环使用这些Buffer的，不清空下次会得到同样的数据
        if (mAudioTrack != null) {
            mAudioTrack.write(mAudioOutTempBuf, 0, bufferLength);//将PCM数据不断的写入到AudioTrack类中
        }
    }

    /**
     * Negative targets are ignored. It drains both codecs, repositions with seek filters, then
     * clears any deferred paused seek so it is not applied twice.
     */
    public final void handleSeek(long timeMicroSeconds) {
        if (timeMicroSeconds < 0) {
            return;
        }

        forceClearCodecQueue();

        seekToAndStartCodec(timeMicroSeconds, true);

        mRequestTime = -1;
    }

    /**
     * Decode threads are not stopped immediately. Each blocks after finishing its current output
     * buffer.
     */
    public final void handlePause() {
        mPaused.set(true);
        synchronized (mSync) {
            mState = STATE_PAUSED;
        }
    }

    /**
     * notifyAll wakes both pause waits and any pacing waits, which recompute their delay. The
     * deferred seek runs after the state is back to PLAYING.
     */
    public final void handleResume() {
        if (!mPaused.get()) {
            return;
        }

        mPaused.set(false);

        synchronized (mVideoSync) {
            mVideoSync.notifyAll();
        }

        synchronized (mAudioSync) {
            mAudioSync.notifyAll();
        }

        synchronized (mSync) {
            mState = STATE_PLAYING;
        }

        if (mRequestTime != -1) {
            handleSeek(mRequestTime);
        }
    }


    /**
     * Resets the completion flags, with absent tracks counting as complete, and restarts both
     * codecs from 0. No seek filters are set, so the first decoded frames are shown immediately.
     */
    public final void handleCompleteResume() {
        mVideoComplete = mVideoTrackIndex < 0;
        mAudioComplete = mAudioTrackIndex < 0;
        seekToAndStartCodec(0, false);
        synchronized (mSync) {
            mState = STATE_PLAYING;
        }
    }

    // decoder不应该在当前线程调用！！！！
    public final void seekToAndStartCodec(long timeMicroSeconds, boolean isManual) {
        // The flush flag is cleared before the codec restarts, so new input callbacks read samples
        // again. SEEK_TO_PREVIOUS_SYNC places the extractor on a sync sample at or before the
        // target, which the decoder needs to start cleanly.
        synchronized (mVideoSync) {
            if (mVideoMediaCodec != null) {
                mShouldFlushVideoCodec = false;
                mUpdateVideoStartTime = true;
                mVideoOutputDone = false;
                mVideoInputDone = false;
                mVideoMediaExtractor.seekTo(timeMicroSeconds, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                if (isManual) {
                    // Stores the sync sample's timestamp, for example 3,000,000 for a 3.4 s seek,
                    // along with the requested 3,400,000, for the output filters.
                    mShouldDecodeVideoSampleTime = mVideoMediaExtractor.getSampleTime();
                    mShouldDecodeVideoSeekTime = timeMicroSeconds;
                }
                try {
                    mVideoMediaCodec.flush();
                    mVideoMediaCodec.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

        synchronized (mAudioSync) {
            if (mAudioMediaCodec != null) {
                mShouldFlushAudioCodec = false;
                mUpdateAudioStartTime = true;
                mAudioOutputDone = false;
                mAudioInputDone = false;
                mAudioMediaExtractor.seekTo(timeMicroSeconds, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                if (isManual) {
                    mShouldDecodeAudioSampleTime = mAudioMediaExtractor.getSampleTime();
                    mShouldDecodeAudioSeekTime = timeMicroSeconds;
                }
                try {
                    mAudioMediaCodec.flush();
                    mAudioMediaCodec.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Drains both decoders, waiting up to a second, then releases the AudioTrack, codecs,
     * extractors and decode threads, and returns to STOP.
     */
    public final void handleStop() {
        if (mVideoDecodeHandler != null && !mVideoOutputDone) {
            // The flag is set from each decode thread's own queue, between its codec callbacks.
            mVideoDecodeHandler.post(() -> mShouldFlushVideoCodec = true);
        }

        if (mAudioDecodeHandler != null && !mAudioOutputDone) {
            mAudioDecodeHandler.post(() -> mShouldFlushAudioCodec = true);
        }

        // A paused decode thread is blocked on its monitor, so it is resumed first, or it could
        // not drain.
        synchronized (mSync) {
            if (mState == STATE_PAUSED) {
                handleResume();
            }
        }

        // The wait is bounded, so stop proceeds even if a decoder never reports end-of-stream.
        if (!mAudioOutputDone || !mVideoOutputDone) {
            synchronized (mFlushSync) {
                try {
                    mFlushSync.wait(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }



        if (mVideoDecodeHandler != null) {
            internalStopVideo();
            mVideoTrackIndex = -1;
        }
        // Audio is stopped even if playback never started, because the AudioTrack is created and
        // playing from preparation.
        if (mAudioDecodeHandler != null || mAudioTrack != null) {
            internalStopAudio();
            mAudioTrackIndex = -1;
        }

        if (mVideoMediaCodec != null) {
            try {
                mVideoMediaCodec.stop();
                mVideoMediaCodec.release();
                mVideoMediaCodec = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mAudioMediaCodec != null) {
            try {
                mAudioMediaCodec.stop();
                mAudioMediaCodec.release();
                mAudioMediaCodec = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (mVideoMediaExtractor != null) {
            mVideoMediaExtractor.release();
            mVideoMediaExtractor = null;
        }

        if (mAudioMediaExtractor != null) {
            mAudioMediaExtractor.release();
            mAudioMediaExtractor = null;
        }

        // Pending posts on the decode threads are dropped before their loopers quit.
        if (mVideoDecodeHandler != null) {
            mVideoDecodeHandler.removeCallbacksAndMessages(null);
            mVideoDecodeHandlerThread.quit();
            mVideoDecodeHandler = null;
            mVideoDecodeHandlerThread = null;
        }

        if (mAudioDecodeHandler != null) {
            mAudioDecodeHandler.removeCallbacksAndMessages(null);
            mAudioDecodeHandlerThread.quit();
            mAudioDecodeHandler = null;
            mAudioDecodeHandlerThread = null;
        }

        synchronized (mSync) {
            mState = STATE_STOP;
        }
    }

    /**
     * stop throws on an uninitialized AudioTrack, so it is called only when the track is
     * initialized. release and the array reset happen either way.
     */
    public final void internalStopAudio() {
        if (mAudioTrack != null) {
            if (mAudioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                mAudioTrack.stop();
            }
            mAudioTrack.release();
            mAudioTrack = null;
        }

        mAudioOutTempBuf = null;
    }

    // the video codec itself is stopped and released in handleStop
    public final void internalStopVideo() {

    }

    /**
     * Acts only in PAUSED. Other states ignore MSG_RESUME.
     */
    @Override
    public void resume() {

        if (mProcessControlHandlerThreadDidQuite) {
            return;
        }

        mProcessControlHandler.sendEmptyMessage(MSG_RESUME);
    }

    /**
     * When paused, it resumes. Otherwise a nonzero position queues a seek to 0, followed by a
     * start if not playing. The control thread handles them in that order, so in PREPARED the seek
     * is dropped and start begins at the extractor's initial position.
     */
    @Override
    public void play() {
        if (mProcessControlHandlerThreadDidQuite) {
            return;
        }

        if (mState == STATE_PAUSED) {
            mProcessControlHandler.sendEmptyMessage(MSG_RESUME);
            return;
        }

        //确保当前时间戳为0
        if (getCurrentPosition() != 0) {
            // Message.obtain(Handler, int, Object) stores the value in obj and leaves arg1 at 0,
            // so handleSeek receives 0.
            mProcessControlHandler.sendMessage(Message.obtain(null, MSG_SEEK, 0.0));
        }

        if (!isPlaying()) {
            mProcessControlHandler.sendEmptyMessage(MSG_START);
        }
    }

    /**
     * Playback pauses only if the control thread is in PLAYING when the message runs.
     */
    @Override
    public void pause() {
        if (mProcessControlHandlerThreadDidQuite) {
            return;
        }

        mProcessControlHandler.sendEmptyMessage(MSG_PAUSE);
    }

    @Override
    public boolean isPlaying() {
        synchronized (mSync) {
            return mState == STATE_PLAYING;
        }
    }

    /**
     * Converts seconds to microseconds in an int, e.g. 12.5 becomes 12,500,000. Narrowing
     * saturates, so times above about 2,147.48 s become Integer.MAX_VALUE microseconds.
     */
    @Override
    public void seekTo(float time) {
        if (mProcessControlHandlerThreadDidQuite) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = MSG_SEEK;
        msg.arg1 = (int) (time * MICRO_TIME);
        mProcessControlHandler.sendMessage(msg);
    }

    /**
     * Sends a seek to 0, which follows the same state rules as seekTo: applied in PLAYING and
     * stored in PAUSED.
     */
    @Override
    public void seekTo0AndFlush() {
        if (mProcessControlHandlerThreadDidQuite) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = MSG_SEEK;
        msg.arg1 = 0;
        mProcessControlHandler.sendMessage(Message.obtain(null, MSG_SEEK, 0));
    }

    @Override
    public boolean isLooping() {
        synchronized (mSync) {
            return mLooping;
        }
    }

    /**
     * Decode threads read this at end of stream, so a change takes effect at the next end of a
     * pass.
     */
    @Override
    public void setLooping(boolean loop) {
        synchronized (mSync) {
            mLooping = loop;
        }
    }

    @Override
    public void setMuted(boolean mute) {

    }

    @Override
    public void setVolume(float fl, float fr) {

    }

    /**
     * The callback setters take mSync, so a change never lands in the middle of a callback being
     * fired under that lock.
     */
    @Override
    public void setOnPreparedCallback(OnPreparedCallback cb) {
        synchronized (mSync) {
            mCbPrepared = cb;
        }
    }

    @Override
    public void setOnPreparedCallback(long callback) {
        // empty
    }

    @Override
    public void setOnCompleteCallback(OnCompleteCallback cb) {
        synchronized (mSync) {
            mCbComplete = cb;
        }
    }

    @Override
    public void setOnCompleteCallback(long callback) {
        // empty
    }

    @Override
    public void setOnErrorCallback(OnErrorCallback cb) {
        synchronized (mSync) {
            mCbError = cb;
        }
    }

    @Override
    public void setOnErrorCallback(long callback) {
        // empty
    }

    @Override
    public void setOnSeekCompleteCallback(OnSeekCompleteCallback cb) {
        synchronized (mSync) {
            mCbSeekComplete = cb;
        }
    }

    @Override
    public void setOnSeekCompleteCallback(long callback) {
        MediaPlayerDelegate.setOnSeekCompleteCallback(this, callback);
    }

    @Override
    public void setFaceMagicId(String cppMagicId) {
        MediaPlayerDelegate.setFaceMagicId(this, cppMagicId);
    }

    /**
     * Runs on the control thread at the end of preparation, still holding mSync.
     */
    public final void onPrepared() {
        synchronized (mSync) {
            if (mCbPrepared != null) {
                mCbPrepared.onPrepared();
            }
            mQueueHelper.consume();
        }
    }

    /**
     * Runs on whichever decode thread finished last.
     */
    public final void onCompletion() {
        synchronized (mSync) {
            if (mCbComplete != null) {
                mCbComplete.onComplete();
            }
        }
    }

    public final void onErrorOccurs(int what, String extra) {
        synchronized (mSync) {
            if (mCbError != null) {
                mCbError.onError(what, extra);
            }
        }
    }

    /**
     * Non-positive or unchanged sizes are ignored. Otherwise it creates the manager on first use
     * and grows its buffers to the new size.
     */
    public final void onVideoSizeChanged(int width, int height) {
        if (width <= 0 || height <= 0 || (mInputVideoSize[0] == width && mInputVideoSize[1] == height)) {
            return;
        }

        mInputVideoSize[0] = width;
        mInputVideoSize[1] = height;

        if (mFrameDataManager == null) {
            mFrameDataManager = new FrameDataManager();
        }

        mFrameDataManager.prepareYUVBuffer(width, height);
    }

    /**
     * Runs on the video decode thread after the target frame has been released.
     */
    public final void onSeekComplete(float timeSeconds) {
        synchronized (mSync) {
            if (mCbSeekComplete != null) {
                mCbSeekComplete.onSeekComplete(timeSeconds);
            }
        }
    }

    /**
     * Must be called before init to skip the GL setup, and before start for the video codec to
     * render to the surface.
     */
    @Override
    public void setSurface(Surface surface) {
        mOutputSurface = surface;
        mDirectRenderToSurface = (surface != null);
    }

    /**
     * @param image      代表用于处理视频数据的image
     * @param yuvBuffer  代表用于接收yuv数据的容器。
     * @param width      Y平面的宽度。
     * @param height     Y平面的高度。
     * @param timeMicroS 以微妙为单位的时间戳。
     */
    public final boolean mediaCodecBufferConvert(Image image, YUVBuffer yuvBuffer, int width, int height, long timeMicroS) {
        final Image.Plane[] planes = image.getPlanes();

        // Flexible YUV420 output has three planes. With fewer, it returns false and the buffer is
        // left as it was.
        if (planes.length < 3) {
            return false;
        }

        Rect rect = image.getCropRect();
        int inputW = width;
        int inputH = height;

        // Stores the timestamp in milliseconds with a scale of 1000, e.g. 1,533,366 µs becomes
        // 1533.
        yuvBuffer.timeValue = (int) (timeMicroS / 1000);
        yuvBuffer.timeScale = 1000;
        yuvBuffer.width = width;
        yuvBuffer.height = height;
        yuvBuffer.stride = width;
        yuvBuffer.yuvFormat = 0;

        final ByteBuffer bufferY = planes[0].getBuffer();
        final ByteBuffer bufferU = planes[1].getBuffer();
        final ByteBuffer bufferV = planes[2].getBuffer();

        if (mParamsHelper == null) {
            // 80 bytes, 20 ints, of which 10 are written: width, height, crop left, crop top, then
            // row stride and pixel stride for each of the three planes, in that order.
            mParamsHelper = ByteBuffer.allocateDirect(4 * 4 * 5).order(ByteOrder.nativeOrder()).asIntBuffer();
        }

        mParamsHelper.position(0);
        mParamsHelper.put(inputW);
        mParamsHelper.put(inputH);
        mParamsHelper.put(rect.left);
        mParamsHelper.put(rect.top);

        for (Image.Plane plane : planes) {
            mParamsHelper.put(plane.getRowStride());
            mParamsHelper.put(plane.getPixelStride());
        }

        // Both buffers are rewound so the native side reads the parameters and writes the frame
        // from their first byte.
        return CGENativeUtilFunctions.nativeMediaCodecBufferHelper(bufferY, bufferU, bufferV, mParamsHelper.position(0), yuvBuffer.data.position(0));
    }

    /**
     * Stops playback and frees the frame's GL objects. quitSafely lets MSG_STOP, already queued,
     * run before the control looper ends. The GL objects are deleted on the calling thread, which
     * therefore needs the GL context. After this, every public control call returns early.
     */
    @Override
    public void release() {

        if (mProcessControlHandlerThreadDidQuite) {
            return;
        }

        mProcessControlHandler.sendEmptyMessage(MSG_STOP);
        mProcessControlHandlerThread.quitSafely();
        mProcessControlHandlerThreadDidQuite = true;

        // With surface output or audio only, initVideo created no GL objects, so there is nothing
        // to free.
        if (mDirectRenderToSurface) {
            return;
        }

        if (mOnlyAudio) {
            return;
        }

        if (mYUVDrawer != null) {
            mYUVDrawer.release();
            mYUVDrawer = null;
        }

        if (mTextureDrawer != null) {
            mTextureDrawer.release();
            mTextureDrawer = null;
        }

        if (mResultFBO != null) {
            mResultFBO.release();
            mResultFBO = null;
        }

        if (mTextureY > 0) {
            // Deletes all three texture names in one call and zeroes the fields, so a second
            // release cannot delete them again.
            GLES20.glDeleteTextures(3, new int[]{mTextureY, mTextureUV, mResultTex}, 0);
            mResultTex = mTextureUV = mTextureY = 0;
        }
    }
}
