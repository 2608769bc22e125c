/*
 * Wraps one AudioDataRetriever that decodes an audio file, in units of UNIT_BYTES, into an
 * AudioDataRingBuffer that the mixing thread reads through getByte. start, seek, pause and resume
 * run under the object lock and set mState, mBaseSecond and mBaseTime, which getByte turns into
 * the pts to read. The retriever's callbacks fill the buffer and mark the end of decoding or a
 * failure. releaseInController ends the wrap unless the controller chooses to keep it.
 */
package com.kwai.video.clipkit.CGEPlayer;

import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.editorsdk2.AudioDataRetriever;
import com.kwai.video.editorsdk2.AudioDataRetrieverImpl;

import org.wysaid.nativePort.CGEAudioPlayerConfig;

/**
 * One audio file decoded into a ring buffer for the player's mixing thread. States as the
 * controller reads them: 1 prepared, 2 decoding/playing, 3 decoding finished, 4 released,
 * 5 failed, 6 paused. Times given by the player are nanoseconds since it started; the audio
 * second played at such a time is mBaseSecond + (time - mBaseTime) / 1e9.
 */
public class AudioDataRetrieverWrap implements AudioDataRetriever.EventListener {
    public static final int STATE_PREPARED = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_FINISHED = 3;
    public static final int STATE_RELEASED = 4;
    public static final int STATE_ERROR = 5;
    public static final int STATE_PAUSED = 6;

    /** Bytes the decoder hands over per unit. */
    public static final int UNIT_BYTES = 4096;

    public final String mAudioPath;
    /**
     * Stays empty until start, reStart or setKey gives it the key the controller files it under.
     */
    public volatile String mKey;
    public volatile CGEAudioPlayerConfig mConfig;
    public volatile int mState;

    public final AudioDataRetrieversController mController;
    public final AudioDataRetriever mRetriever;
    public final AudioDataRingBuffer mRingBuffer;
    public final int mBytePerFrame;

    public volatile double mBaseSecond;
    public volatile long mBaseTime;
    public volatile double mCurrentPosition;
    public boolean mDecoderStarted;

    public AudioDataRetrieverWrap(CGEAudioPlayerConfig config, AudioDataRetrieversController controller) {
        mConfig = config;
        mAudioPath = config.getAudioPath();
        mController = controller;
        mKey = "";
        // Two bytes per channel, so a frame holds one 16-bit sample for each channel.
        mBytePerFrame = CGEAudioPlayerConstant.DEFAULT_CHANNEL_COUNT * 2;
        // One second of 16-bit PCM.
        mRingBuffer = new AudioDataRingBuffer(CGEAudioPlayerConstant.DEFAULT_SAMPLE_RATE * mBytePerFrame,
                config.getStartSecond(), 1.0 / CGEAudioPlayerConstant.DEFAULT_SAMPLE_RATE, mBytePerFrame);
        mRetriever = new AudioDataRetrieverImpl(mAudioPath, config.getStartSecond(), false);
        mRetriever.setEventListener(this);
        // Base second and position start at the configured start second, so a position read before
        // start reports that second.
        mBaseSecond = config.getStartSecond();
        mCurrentPosition = config.getStartSecond();
        mState = STATE_PREPARED;
    }

    public String getAudioPath() {
        return mAudioPath;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public int getState() {
        return mState;
    }

    public boolean isLoop() {
        return mConfig.isLoop();
    }

    public float getStartSecond() {
        return mConfig.getStartSecond();
    }

    public void updateAudioConfig(CGEAudioPlayerConfig config) {
        mConfig = config;
    }

    public boolean hasData() {
        return !mRingBuffer.empty();
    }

    public double getCurrentPosition() {
        return mCurrentPosition;
    }

    public double getDuration() {
        return mRetriever.getDuration();
    }

    public synchronized void start(String key, long timeSinceInit) {
        mKey = key;
        mBaseSecond = mConfig.getStartSecond();
        mBaseTime = timeSinceInit;
        mCurrentPosition = mBaseSecond;
        mRingBuffer.setHeadTime(mBaseSecond, true);
        // A start at second 0 issues no seek to the retriever.
        if (mBaseSecond != 0) {
            mRetriever.seek(mBaseSecond);
        }
        mState = STATE_PLAYING;
        startDecoder();
    }

    /** Plays a finished retriever again from the config's start second. */
    public void reStart(String key, long timeSinceInit) {
        mKey = key;
        seek(mConfig.getStartSecond(), timeSinceInit);
    }

    /** Drops the buffered data and continues decoding and playing at second. */
    public synchronized void seek(double second, long timeSinceInit) {
        if (mState == STATE_RELEASED || mState == STATE_ERROR) {
            return;
        }
        mBaseSecond = second;
        mBaseTime = timeSinceInit;
        mCurrentPosition = second;
        mRingBuffer.setHeadTime(second, true);
        mRetriever.seek(second);
        // A decoder that already reached its end must be started again, so its started flag is
        // cleared for startDecoder. A decoder that is still running just follows the retriever's
        // seek.
        boolean finished = mState == STATE_FINISHED || mDecoderFinished;
        mState = STATE_PLAYING;
        if (finished) {
            mDecoderStarted = false;
        }
        startDecoder();
    }

    /** Keeps the position; getBuffers skips paused retrievers. */
    public synchronized void pause() {
        if (mState == STATE_PLAYING || mState == STATE_FINISHED) {
            // The base is frozen at the last position played; resume then resets only mBaseTime,
            // so playback continues from here.
            mBaseSecond = mCurrentPosition;
            mState = STATE_PAUSED;
        }
    }

    public synchronized void resume(long timeSinceInit) {
        if (mState != STATE_PAUSED) {
            return;
        }
        mBaseTime = timeSinceInit;
        // If decoding ended while paused, the wrap comes back as finished, because onFinish only
        // changes a playing state.
        mState = mDecoderFinished ? STATE_FINISHED : STATE_PLAYING;
        startDecoder();
    }

    /**
     * Set by the retriever's finish callback and cleared whenever decoding starts. seek and resume
     * read it to choose the next state.
     */
    public volatile boolean mDecoderFinished;

    public final void startDecoder() {
        // Allows one decoding run at a time: further calls do nothing until seek clears
        // mDecoderStarted.
        if (!mDecoderStarted) {
            mDecoderStarted = true;
            mDecoderFinished = false;
            mRetriever.start(UNIT_BYTES);
        }
    }

    /** Fills bytes with the audio due at timeSinceInit. */
    public void getByte(byte[] bytes, long timeSinceInit) {
        // Example: a base second of 2.0, a base time of 1e9 ns and a call at 1.5e9 ns give a pts
        // of 2.5.
        double pts = mBaseSecond + (timeSinceInit - mBaseTime) / CGEAudioPlayerConstant.NanoPerSecond;
        mRingBuffer.get(bytes, pts);
        // Moves the position past the data just read: bytes.length / mBytePerFrame frames at the
        // default sample rate.
        mCurrentPosition = pts + (double) bytes.length / mBytePerFrame / CGEAudioPlayerConstant.DEFAULT_SAMPLE_RATE;
    }

    /**
     * Releases the decoder and the buffer. Without force the controller may keep a
     * prepared-always-cache retriever instead.
     */
    public void releaseInController(boolean force) {
        // When the controller keeps the wrap, its state and resources are left untouched.
        if (!force && !mController.checkIsReleasable(this)) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, mAudioPath + " kept as prepared");
            return;
        }
        synchronized (this) {
            // Checked and set under the lock, so a second release returns early. The buffer and
            // retriever are freed outside the lock.
            if (mState == STATE_RELEASED) {
                return;
            }
            mState = STATE_RELEASED;
        }
        mRingBuffer.release();
        mRetriever.cancel();
        mRetriever.cleanUp();
    }

    @Override
    public void onProgress(AudioDataRetriever.AudioUnitInfo unitInfo, float percent) {
        // Data that arrives after release is dropped instead of being written into the released
        // buffer.
        if (mState == STATE_RELEASED || unitInfo == null || unitInfo.getPcmData() == null) {
            return;
        }
        mRingBuffer.put(unitInfo.getPcmData());
    }

    @Override
    public void onFinish() {
        mDecoderFinished = true;
        synchronized (this) {
            // A paused wrap stays paused here; resume reads mDecoderFinished instead.
            if (mState == STATE_PLAYING) {
                mState = STATE_FINISHED;
            }
        }
    }

    @Override
    public void onCancel() {
        KSClipLog.i(CGEAudioPlayerConstant.TAG, mAudioPath + " decoding canceled");
    }

    @Override
    public void onError(AudioDataRetriever.AudioDataRetrieverException e) {
        KSClipLog.e(CGEAudioPlayerConstant.TAG, mAudioPath + " decoding failed: " + e.getMessage());
        synchronized (this) {
            // A released wrap keeps STATE_RELEASED, and seek ignores both of these end states.
            if (mState != STATE_RELEASED) {
                mState = STATE_ERROR;
            }
        }
    }
}
