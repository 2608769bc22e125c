/*
 * Plays several PCM sources at once through one 44100 Hz stereo 16-bit AudioTrack, passing
 * per-source control to an AudioDataRetrieversController keyed by identifier. The constructor
 * starts a thread running mixAndPlay, which asks the controller for one chunk per source at the
 * current audio time, mixes them unless muted, hands the result to an optional listener, writes it
 * to the track and advances mCurTime by what was written. destroy only sets mStop; the thread then
 * releases all sources and the track and nulls the controller, which is why each public method
 * reads it into a local and checks for null.
 */
package com.kwai.video.clipkit.CGEPlayer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.video.clipkit.KSClipLog;

import java.util.Arrays;
import java.util.List;

import org.wysaid.nativePort.CGEAudioPlayerConfig;
import org.wysaid.nativePort.CGEAudioPlayerInterface;

@KeepClassWithPublicMembers
public class CGEAudioPlayer implements CGEAudioPlayerInterface {
    public int mSampleRate;
    public int mChannelCount;
    /**
     * Correction added to System.nanoTime by getRealTime; only the playback thread changes it.
     */
    public long mOffsetTime;
    /**
     * nanoTime at construction; the zero point of the time handed to the controller.
     */
    public long mInitTime;
    /**
     * Audio clock in nanoseconds: mInitTime plus the play length of every byte written to the
     * track.
     */
    public long mCurTime;
    /**
     * Bytes per chunk; it sizes both the track's buffer and each mixed chunk.
     */
    public int mBufferSize;
    public AudioTrack mAudioTrack;

    public AudioDataRetrieversController mRetrieversController;
    /**
     * volatile because other threads set it while the playback thread polls it every pass.
     */
    public volatile boolean mStop;

    /**
     * While set, sources are still read and advance, but the chunk written stays all zeros.
     */
    public volatile boolean mMuted;

    public PcmCallbackListener mPcmCallbackListener;

    /**
     * capacity is only passed through to the controller.
     */
    public CGEAudioPlayer(int capacity) {
        mRetrieversController = new AudioDataRetrieversController(capacity, this);
        mStop = false;
        mSampleRate = 44100;
        mChannelCount = 2;
        mOffsetTime = 0;
        // 此处，Track本身也有一个RingBuffer，为提升效率应当减小，尽量与Period大小相同
        mBufferSize = AudioTrack.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRate, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, mBufferSize, AudioTrack.MODE_STREAM);
        mAudioTrack.play();
        // Both clocks start equal, so the first chunk is requested at time 0.
        mCurTime = mInitTime = System.nanoTime();

        Runnable mixAudioRunnable = () -> {
            mixAndPlay();
        };
        // No reference to the thread is kept; it ends once mStop is seen at the top of the loop.
        Thread audioThread = new Thread(mixAudioRunnable);
        audioThread.start();
    }

    @Override
    public void destroy() {
        if (mStop) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "destroy failed, CGEAudioPlayer is stopped, maybe destroyed.");
            return;
        }
        mStop = true;
    }

    @Override
    public double getCurrentPosition(String identifier) {
        // The local copy matters because the playback thread nulls the field during shutdown; a
        // stopped player returns -1 here.
        AudioDataRetrieversController retrieversController = mRetrieversController;
        if (mStop || retrieversController == null) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "getCurrentPosition failed, CGEAudioPlayer is stopped, maybe destroyed.");
            return -1;
        }
        return retrieversController.getCurrentPosition(identifier);
    }

    @Override
    public double getDuration(String identifier) {
        AudioDataRetrieversController retrieversController = mRetrieversController;
        if (mStop || retrieversController == null) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "getDuration failed, CGEAudioPlayer is stopped, maybe destroyed.");
            return -1;
        }
        return retrieversController.getDuration(identifier);
    }

    // 我们这里是在单独一条线程中，每隔一段时间（mBufferSize/(mChannelCount * mSampleRate) 秒）获取一次PCM
    // 因此会换用系统时间来同步，而不是AudioTrack中的时间戳
    // 会把单条线程时间叠加来统计总时间；由于AudioTrack写入和系统时间两个时钟不可能完全同步，会产生累积误差

    public final long getRealTime() {
        // Tracks mCurTime after each correction made in mixAndPlay.
        return mOffsetTime + System.nanoTime();
    }

    public long getTimeSinceInit() {
        return getRealTime() - mInitTime;
    }


    @Override
    public boolean isPlaying(String identifier) {
        AudioDataRetrieversController retrieversController = mRetrieversController;
        if (mStop || retrieversController == null) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "isPlaying failed, CGEAudioPlayer is stopped, maybe destroyed.");
            return false;
        }
        return retrieversController.isPlaying(identifier);
    }

    public final void mixAndPlay() {
        KSClipLog.i(CGEAudioPlayerConstant.TAG, "mix and play thread start");
        // One reusable chunk, zero-filled after each write so a muted pass writes silence.
        byte pcmData[] = new byte[mBufferSize];
        MultiAudioMixer mixAudioTrack = new MultiAudioMixer();
        long realTime;

        while (!mStop) {
            // 时钟偏差过大时，校正偏移量
            realTime = getRealTime();
            // Example: with the 0.1 s limit, if the corrected system clock is 150 ms ahead of
            // mCurTime the offset drops by 150 ms, bringing getRealTime back in line; gaps up to
            // 100 ms are left alone.
            if (Math.abs(realTime - mCurTime) > CGEAudioPlayerConstant.TIME_NEED_SYNC_MAX_DIFF_NANO) {
                mOffsetTime += mCurTime - realTime;
                KSClipLog.d(CGEAudioPlayerConstant.TAG, String.format("realTime : %d, curTime : %d, need sync", realTime, mCurTime));
            }

            // Time is nanoseconds since start; the mixer reads the first mBufferSize bytes of each
            // returned array.
            List<byte[]> srcPcm = mRetrieversController.getBuffers(mCurTime - mInitTime, mBufferSize);

            if (!mMuted) {
                mixAudioTrack.mixMultiAudio(srcPcm, pcmData);
            }

            PcmCallbackListener pcmCallbackListener = mPcmCallbackListener;
            if (pcmCallbackListener != null) {
                // The timestamp is the chunk's start on the audio clock in seconds, using the
                // nanoTime base, not time since start.
                pcmCallbackListener.onPcmCallback(pcmData, (double) mCurTime / CGEAudioPlayerConstant.NanoPerSecond);
            }

            // In stream mode this write blocks until the track takes the data, which paces the
            // loop to playback speed.
            int writeSize = mAudioTrack.write(pcmData, 0, pcmData.length);
            KSClipLog.v(CGEAudioPlayerConstant.TAG, "write " + writeSize + " byte to AudioTrack");
            Arrays.fill(pcmData, (byte) 0);

            // 16位双声道，每帧4字节
            mCurTime += writeSize * CGEAudioPlayerConstant.NanoPerSecond / 4.0 / mSampleRate;

            srcPcm.clear();
        }

        KSClipLog.i(CGEAudioPlayerConstant.TAG, "stop start");
        // Cleanup runs on this thread after the loop, so no chunk is mixed against a released
        // source or track.
        mRetrieversController.releaseAll(true);
        mRetrieversController = null;
        mAudioTrack.release();
        mAudioTrack = null;
        KSClipLog.i(CGEAudioPlayerConstant.TAG, "stop end");
    }

    @Override
    public boolean pause(String identifier) {
        AudioDataRetrieversController retrieversController = mRetrieversController;
        if (mStop || retrieversController == null) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "pause failed, CGEAudioPlayer is stopped, maybe destroyed.");
            return false;
        }
        return retrieversController.pause(identifier);
    }

    @Override
    public void pauseAll() {
        AudioDataRetrieversController retrieversController = mRetrieversController;
        if (mStop || retrieversController == null) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "pauseAl failed, CGEAudioPlayer is stopped, maybe destroyed.");
            return;
        }
        retrieversController.pauseAll();
    }

    @Override
    public boolean play(String identifier, CGEAudioPlayerConfig playerConfig) {
        AudioDataRetrieversController retrieversController = mRetrieversController;
        if (mStop || retrieversController == null) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "play failed, CGEAudioPlayer is stopped, maybe destroyed.");
            return false;
        }
        return retrieversController.play(identifier, playerConfig);
    }

    @Override
    public void prepare(CGEAudioPlayerConfig playerConfig) {
        AudioDataRetrieversController retrieversController = mRetrieversController;
        if (mStop || retrieversController == null) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "prepare failed, CGEAudioPlayer is stopped, maybe destroyed.");
            return;
        }
        retrieversController.prepare(playerConfig);
    }

    @Override
    public void release(String identifier) {
        AudioDataRetrieversController retrieversController = mRetrieversController;
        if (mStop || retrieversController == null) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "release failed, CGEAudioPlayer is stopped, maybe destroyed.");
            return;
        }
        retrieversController.release(identifier);
    }

    @Override
    public void releaseAll() {
        AudioDataRetrieversController retrieversController = mRetrieversController;
        if (mStop || retrieversController == null) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "releaseAll failed, CGEAudioPlayer is stopped, maybe destroyed.");
            return;
        }
        // Passes false, whereas shutdown passes true.
        retrieversController.releaseAll(false);
    }

    @Override
    public boolean resume(String identifier) {
        AudioDataRetrieversController retrieversController = mRetrieversController;
        if (mStop || retrieversController == null) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "resume failed, CGEAudioPlayer is stopped, maybe destroyed.");
            return false;
        }
        return retrieversController.resume(identifier);
    }

    @Override
    public void resumeAll() {
        AudioDataRetrieversController retrieversController = mRetrieversController;
        if (mStop || retrieversController == null) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "resumeAll failed, CGEAudioPlayer is stopped, maybe destroyed.");
            return;
        }
        retrieversController.resumeAll();
    }

    @Override
    public void seekTo(String identifier, float timestamp) {
        AudioDataRetrieversController retrieversController = mRetrieversController;
        if (mStop || retrieversController == null) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "seekTo failed, CGEAudioPlayer is stopped, maybe destroyed.");
            return;
        }
        retrieversController.seekTo(identifier, timestamp);
    }

    @Override
    public void setMaxCacheCount(int maxCount) {
        AudioDataRetrieversController retrieversController = mRetrieversController;
        if (mStop || retrieversController == null) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "setMaxCacheCount failed, CGEAudioPlayer is stopped, maybe destroyed.");
            return;
        }
        retrieversController.setMaxCacheCount(maxCount);
    }

    @Override
    public void setMute(boolean muted) {
        // Applies from the next pass; works even after destroy since it only sets a flag.
        this.mMuted = muted;
    }

    @Override
    public void setPcmCallbackListener(PcmCallbackListener pcmCallbackListener) {
        if (mStop) {
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "setPcmCallBackListener failed, CGEAudioPlayer is stopped, maybe destroyed.");
            return;
        }
        // Read into a local once per pass, so a change applies from the next chunk.
        mPcmCallbackListener = pcmCallbackListener;
    }
}
