/*
 * Records preview frames into an MPEG-4 file on a dedicated record thread. The constructor creates
 * the frame queue, stores config and listener, and calls the overridable init, which starts the
 * record HandlerThread. start posts START; startRecord lazily builds the MediaMuxer and
 * VideoEncoder and tells the listener. release(boolean) closes the encoder and muxer, marks the
 * recorder released and calls notifyStop, which posts RELEASE and reports onStop. The volatile
 * flags are read across the caller's thread and the record thread.
 */
package com.pingan.pabrlib.recorder;

import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.pingan.pabrlib.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class VideoRecorder<T extends RecordConfig> {

    public static final String TAG = "VideoRecorder";

    public List<Long> pts;
    public List<Long> fts;

    public T config;
    public RecorderListener listener;
    public MediaMuxer mMuxer;
    public VideoEncoder mEncoder;
    public volatile Handler mRecordHandler;
    public HandlerThread mRecordThread;
    public volatile boolean mRecording;
    public volatile boolean mReleased;
    public volatile boolean mStopping;
    public long mStartTimeMillis;
    public boolean mMuxerStarted;
    public byte[] mRawData;
    public int frameCount = 0;

    //数据缓存池
    public static final int POOL_CAPACITY = 5;
    /**
     * A LinkedBlockingQueue built with no capacity is unbounded; POOL_CAPACITY is not passed to
     * it.
     */
    public volatile Queue<FrameData> mPreviewBuffers;

    /**
     * Message codes for mRecordHandler only; the detect handler in GlareRecorder uses its own
     * codes.
     */
    public static final int START = 0;
    public static final int ENCODING = 1;
    public static final int STOP = 2;
    public static final int RELEASE = 3;

    public VideoRecorder(T config, RecorderListener listener) {
        this(config, listener, false);
    }

    public VideoRecorder(T config, RecorderListener listener, boolean isGlare) {
        mPreviewBuffers = new LinkedBlockingQueue<>();
        this.config = config;
        this.listener = listener;
        // init is overridable and runs before any subclass field initializers.
        init();
        // pts and fts exist only for glare recorders; in every other recorder they stay null.
        if (isGlare) {
            pts = new ArrayList<>(60);
            fts = new ArrayList<>(60);
        }
    }

    public void init() {
        mRecordThread = new HandlerThread(getClass().getSimpleName() + "_record");
        mRecordThread.start();
        mRecordHandler = new Handler(mRecordThread.getLooper()) {
            @Override
            public native void handleMessage(Message msg);
        };
    }

    public final synchronized void startRecord() {
        Log.d(TAG, "----Start media muxer----");
        // Muxer and encoder are created only when absent, and an IOException is passed to
        // notifyException instead of being thrown.
        if (mMuxer == null) {
            try {
                mMuxer = new MediaMuxer(config.videoUri, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (IOException e) {
                notifyException(e);
                Log.d(TAG, "----Failed to new media muxer----");
            }
        }

        if (mEncoder == null) {
            mEncoder = new VideoEncoder();
            try {
                mEncoder.init();
            } catch (IOException e) {
                notifyException(e);
                Log.d(TAG, "----Failed to new media encoder----");
            }
        }
        // The listener is told before the encoder is started.
        notifyStart();
        mEncoder.start();
    }

    public final void notifyStart() {
        if (listener != null) {
            listener.onStart(config.videoUri);
        }
    }

    public final native void encode();

    public final native void muxering();

    /**
     * @param isAuto mStoping时, 是手动停止还是完成了所有的录制任务
     */
    public final void release(boolean isAuto) {
        Log.d(TAG, "release resource, isAuto: " + isAuto + ", mReleased: " + mReleased);
        // Makes repeated release(boolean) calls no-ops until start clears mReleased.
        if (mReleased) {
            return;
        }
        try {
            if (!isDone()) {
                mEncoder.release();
                mEncoder = null;
            }
        } finally {
            // Nested finally blocks ensure that muxer stop, muxer release, setting mReleased and
            // notifyStop are each attempted even if an earlier step throws.
            try {
                // MediaMuxer.stop throws IllegalStateException when the muxer was never started,
                // hence the mMuxerStarted check.
                if (mMuxerStarted) mMuxer.stop();
            } finally {
                try {
                    if (mMuxer != null) {
                        mMuxer.release();
                        mMuxer = null;
                    }
                } finally {
                    mReleased = true;
                    notifyStop(isAuto);
                }
            }
        }
    }

    public final native void notifyException(Throwable e);

    public native boolean isDone();

    public void start() {
        // Ignored while already recording; otherwise clears mReleased and mStopping so a released
        // recorder can record again.
        if (!mRecording) {
            Log.d(TAG, "start recording.");
            mStartTimeMillis = System.currentTimeMillis();
            mRecording = true;
            mReleased = mStopping = false;

            mRecordHandler.sendEmptyMessage(START);
        }
    }

    public void stop() {
        stop(0);
    }

    public native void stop(long delay);

    public void notifyStop(boolean isAuto) {
        if (!isAuto) {
            Log.d(TAG, "cancel recording");
        }
        // release() runs before the listener hears onStop, with isAuto passed through as its first
        // argument.
        release();
        if (listener != null) {
            if (isAuto) {
                listener.onStop(true, config.videoUri);
            } else {
                listener.onStop(false, config.videoUri);
            }
        }
    }

    public native boolean setPreviewFrame(byte[] data, int width, int height);

    public void release() {
        // Clearing mRecording lets a later start() go ahead.
        mRecording = false;
        mRecordHandler.sendEmptyMessage(RELEASE);
    }

    /**
     * Inner class; each instance stamps wall-clock time when it is built, not when the frame was
     * captured.
     */
    public class FrameData {
        public final long timeStampsMillis;
        public final byte[] data;

        public FrameData(byte[] data) {
            this.data = data;
            this.timeStampsMillis = System.currentTimeMillis();
        }
    }
}
