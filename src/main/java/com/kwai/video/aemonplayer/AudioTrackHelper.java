/*
 * Wraps one Android AudioTrack for a player whose latency and playback-position figures are pushed
 * to a native object through the two native methods, using the pointer given at construction. A
 * caller sets options with setOptionInt, opens the track with one of the two openDevice variants,
 * then drives play, write, pause, flush and stop, and finally calls release. Position and routing
 * callbacks registered at open sample latency and timestamps. They may run on one static
 * HandlerThread shared by reference count, and they and release synchronize on lock. With reuse
 * enabled, release hands the track to AudioTrackPool and openDevice() takes one back from there.
 * Most methods first ask PatchProxy and, when it returns anything other than
 * PatchProxyResult.class, return that value instead of running their body.
 */
package com.kwai.video.aemonplayer;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRouting;
import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the track, its sizes in frames and the latency and timestamp figures last sent to native
 * code, so that only changes are reported; the shared-handler bookkeeping lives in the static
 * fields.
 */
@Keep
@RequiresApi(api = Build.VERSION_CODES.N)
public class AudioTrackHelper {
    public static String mTag = "AudioTrackHelper";
    /**
     * Static, so every helper that enables the shared thread gets its callbacks on the same
     * looper; getSharedHandler creates it and releaseSharedHandler clears it.
     */
    public static HandlerThread sHandlerThread; // 共享的 HandlerThread
    public static Handler sHandler; // 共享的 Handler
    /**
     * Number of successful getSharedHandler calls not yet matched by releaseSharedHandler; the
     * thread quits when it drops to zero or below.
     */
    public static int sRefCount = 0; // 引用计数

    /**
     * Keys accepted by setOptionInt, each stored in one of the option fields below; openDevice()
     * reads several of those fields, so options must be set before it runs.
     */
    public static final int AUDIOTRACK_OPTION_PERFORMANCE_MODE = 0;
    public static final int AUDIOTRACK_OPTION_BUFFER_SIZE_MODE = 1;
    public static final int AUDIOTRACK_OPTION_DISABLE_UPDATE_TIMESTAMP = 2;
    public static final int AUDIOTRACK_OPTION_ENABLE_SHARED_HANDLER_THREAD = 3;
    public static final int AUDIOTRACK_OPTION_MIN_BUFFER_SIZE_IN_BYTES = 4;
    public static final int AUDIOTRACK_OPTION_DISABLE_UPDATE_LATENCY_AT_OPEN = 5;
    public static final int AUDIOTRACK_OPTION_ENABLE_UPDATE_LATENCY_AT_LISTENER = 6;
    public static final int AUDIOTRACK_OPTION_ENABLE_REUSE_AUDIO_TRACK = 7;

    /**
     * Opaque handle passed back as the first argument of both native calls; Java code never reads
     * it otherwise.
     */
    public final long mNativeAudioTrackPointer; // native audio track pointer
    public final int mStreamType;
    public final int mSampleRateInHz;
    public final int mChannelConfig;
    public final int mAudioFormat;
    /**
     * Requested buffer size in bytes; it is also one of the values passed to AudioTrackPool both
     * when a track is taken from the pool and when it is returned.
     */
    public final int mInitBufferSizeInBytes;
    public final int mMode;
    public AudioTrack mAudioTrack;
    public int mPerformanceMode = AudioTrack.PERFORMANCE_MODE_NONE;
    public int mBufferSizeMode = 0;
    public boolean mDisableUpdateTimestamp = false;
    public boolean mEnableSharedHandlerThread = false;
    public int mMinBufferSizeInBytes = 0;
    public boolean mDisableUpdateLatencyAtOpen = false;
    public boolean mEnableUpdateLatencyAtListener = false;
    public boolean mEnableReuseAudioTrack = false;

    /**
     * Sizes in frames, one frame being getFrameSizeInBytes bytes: capacity is the most the track
     * can hold, buffer size the part in use, and min the platform minimum.
     */
    public int mMinBufferSizeInFrames;
    public int mBufferSizeInFrames;
    public int mBufferCapacityInFrames;
    /**
     * Callbacks, getAudioSessionId and release all synchronize on this, so a track cannot be
     * released between a callback's validity check and its use of the track.
     */
    public final Object lock = new Object();
    /**
     * Device the track was routed to at openDevice(); lastAudioDeviceInfo follows routing changes
     * so latency is resampled only when the device really changes.
     */
    public AudioDeviceInfo initAudioDeviceInfo = null;
    public AudioDeviceInfo lastAudioDeviceInfo = null;
    @Nullable
    public AudioTimestampV19 audioTimestamp;
    /**
     * Latency last sent by updateLatencyV2; a new sample equal to it is not reported again.
     */
    public int mLastUpdatedLatencyUs = 0;

    /**
     * Timestamp state last sent to native code; -1 means no advancing timestamp has been recorded
     * yet.
     */
    public boolean hasAdvancingTimestamp = false;
    public long timestampPositionInFrames = -1;
    public long timestampSystemTimeUs = -1;

    /**
     * Microsecond stamps from System.nanoTime that throttle underrun handling to once per 3 s and
     * latency sampling to once per 1.5 s.
     */
    public long lastUpdateUnderrunTimeUs; // 上次更新欠载的时间
    public long lastLatencySampleTimeUs; // 上次确定延迟的时间
    /**
     * Microsecond figures last computed by updateLatency, which always keeps deviceLatencyUs equal
     * to rawLatencyUs minus bufferLatencyUs.
     */
    public int rawLatencyUs = 0;
    public int bufferLatencyUs = 0;
    public int deviceLatencyUs = 0;
    public int underrunCount = 0;
    /**
     * Cleared once the buffer already spans the whole capacity; after that updateUnderrun never
     * grows it again.
     */
    public boolean needUpdateUnderrun = true;
    /**
     * Set when release hands the track to the pool; from then on isAudioTrackValid rejects every
     * track for this helper, so late callbacks do nothing.
     */
    public boolean isReleased = false;

    @Nullable
    public Method getLatencyMethod;

    /**
     * Kept so release can unregister the same listener instance.
     */
    public AudioRouting.OnRoutingChangedListener mRoutingChangedListener;

    /**
     * Only stores values; no AudioTrack exists until an openDevice call.
     */
    public AudioTrackHelper(final long opensl_audio_track_ptr,
                            final int streamType, final int sampleRateInHz, final int channelConfig,
                            final int audioFormat, final int bufferSizeInBytes, final int mode) {
        mNativeAudioTrackPointer = opensl_audio_track_ptr;
        mStreamType = streamType;
        mSampleRateInHz = sampleRateInHz;
        mChannelConfig = channelConfig;
        mAudioFormat = audioFormat;
        mInitBufferSizeInBytes = bufferSizeInBytes;
        mMode = mode;
    }

    public static String GetTag() {
        return mTag;
    }

    /**
     * Delegates to AudioTrack.getMinBufferSize, which returns bytes, or a negative error code for
     * unsupported parameters.
     */
    public static int getMinBufferSize(int sampleRateInHz, int channelConfig, int audioFormat) {
        if (PatchProxy.isSupport(AudioTrackHelper.class)) {
            Object result = PatchProxy.applyThreeRefs(sampleRateInHz, channelConfig, audioFormat, (Object)null, AudioTrackHelper.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        return AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
    }

    /**
     * Synchronized on the class so concurrent first callers start only one thread. Each successful
     * call adds one reference that the caller must balance with releaseSharedHandler; when the
     * looper cannot be obtained or creation throws, it returns null and leaves the count
     * unchanged.
     */
    public static synchronized Handler getSharedHandler() {
        Object result = PatchProxy.apply((Object[])null, (Object)null, AudioTrackHelper.class, "19");
        if (result != PatchProxyResult.class) {
            return (Handler)result;
        } else {
            if (sHandlerThread == null) {
                try {
                    sHandlerThread = new HandlerThread("AemonAudioTrackCallbackLooper");
                    // The thread must be started before getLooper, which waits until the thread's
                    // looper exists and returns null if the thread is not alive.
                    sHandlerThread.start();
                    sHandler = new Handler(sHandlerThread.getLooper());
                    Looper looper = sHandlerThread.getLooper();
                    if (looper == null) {
                        AemonNativeLogger.e("AudioTrackHelper", "Looper initialization failed");
                        return null;
                    }
                    sHandler = new Handler(looper);
                } catch (Exception e) {
                    AemonNativeLogger.e("AudioTrackHelper", "Unexpected error: " + e.getMessage());
                    return null;
                }
            }
            sRefCount++;
            return sHandler;
        }
    }

    /**
     * Drops one reference. Example: two helpers open, so the count is 2; the first release leaves
     * 1 and the thread runs on, and the second reaches 0, so the thread quits after messages
     * already due and both statics are cleared so the next getSharedHandler builds a fresh thread.
     */
    public static synchronized void releaseSharedHandler() {
        if (!PatchProxy.applyVoid((Object[])null, (Object)null, AudioTrackHelper.class, "20")) {
            if (--sRefCount <= 0 && sHandlerThread != null) {
                if (Build.VERSION.SDK_INT >= 18) {
                    sHandlerThread.quitSafely();
                }

                sHandlerThread = null;
                sHandler = null;
            }
        }
    }

    /**
     * Builds a fresh track from the stored format and the arguments, sizes its buffer, creates the
     * timestamp helper, takes a first latency sample and registers callbacks. Returns 0 on
     * success, or -1 if the track is not initialized or the shared handler cannot be created.
     */
    public int openDevice(int perf_mode, int buffer_size_mode, boolean disable_update_timestamp, boolean enable_shared_handle_thread) {
        if (PatchProxy.isSupport(AudioTrackHelper.class)) {
            Object result = PatchProxy.applyFourRefs(perf_mode, buffer_size_mode, disable_update_timestamp, enable_shared_handle_thread, this, AudioTrackHelper.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        int sdkVersion = Build.VERSION.SDK_INT;
        // On API 26 and above the builder is used so the performance mode can be set; media usage
        // and music content type stand in for mStreamType and mMode, which this path does not
        // pass.
        if (sdkVersion >= Build.VERSION_CODES.O) {
            mAudioTrack =new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setSampleRate(mSampleRateInHz)
                            .setChannelMask(mChannelConfig)
                            .setEncoding(mAudioFormat)
                            .build())
                    .setBufferSizeInBytes(mInitBufferSizeInBytes)
                    .setPerformanceMode(perf_mode)
                    .build();
        } else {
            mAudioTrack = new AudioTrack(
                    mStreamType,
                    mSampleRateInHz,
                    mChannelConfig,
                    mAudioFormat,
                    mInitBufferSizeInBytes,
                    mMode
            );
        }
        // A failed construction shows up as a state other than STATE_INITIALIZED rather than an
        // exception, and this check turns it into -1.
        if (!isAudioTrackValid(mAudioTrack)) {
            return -1;
        }

        // Converts the platform minimum from bytes to frames; for example, 7680 bytes of 16-bit
        // stereo at 4 bytes per frame gives 1920 frames.
        mMinBufferSizeInFrames = AudioTrack.getMinBufferSize(mSampleRateInHz, mChannelConfig, mAudioFormat) / getFrameSizeInBytes();
        if (sdkVersion >= Build.VERSION_CODES.N){
            mBufferCapacityInFrames = mAudioTrack.getBufferCapacityInFrames();

            // Mode 0 keeps the full capacity. Modes 1, 2 and 3 ask for twice, once and half the
            // minimum, for example 3840, 1920 or 960 frames for a 1920-frame minimum, and any
            // other positive mode requests the capacity explicitly.
            int  frameSize = mBufferCapacityInFrames; //default is the buffer capacity
            if (buffer_size_mode > 0) { //default is not set this mode
                //Set buffer size to desired
                if (buffer_size_mode == 1) { //More memory to improve stability
                    frameSize = mMinBufferSizeInFrames * 2;
                } else if (buffer_size_mode == 2) { //Standard size to balance latency and stability
                    frameSize = mMinBufferSizeInFrames;
                } else if (buffer_size_mode == 3) { //Less latency
                    frameSize = mMinBufferSizeInFrames / 2;
                }

                // The platform may adjust the request, so the size actually applied is read back
                // rather than assumed.
                mAudioTrack.setBufferSizeInFrames(frameSize);
                mBufferSizeInFrames = mAudioTrack.getBufferSizeInFrames();
            }
        } else {
            mBufferSizeInFrames = mBufferCapacityInFrames= mInitBufferSizeInBytes / getFrameSizeInBytes();
        }

        if (sdkVersion >= 19) {
            audioTimestamp = new AudioTimestampV19(mAudioTrack);
        } else {
            audioTimestamp = null;
        }

        try {
            // getMethod throws when the method is absent; the result is cached for all later
            // updateLatency calls.
            getLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class[]) null);
        } catch (NoSuchMethodException e) {
            // There's no guarantee this method exists. Do nothing.
            getLatencyMethod = null;
        }

        // Gives native code figures before any callback fires; the call still obeys the 1.5 s
        // throttle.
        updateLatency(mAudioTrack);
        mEnableSharedHandlerThread = enable_shared_handle_thread;
        // With the shared thread, routing changes resample latency and periodic notifications only
        // update timestamps; without it, the periodic callback does both and no routing listener
        // is registered.
        if (mEnableSharedHandlerThread) {
            Handler mSharedHandler = getSharedHandler();
            if (mSharedHandler == null) {
                AemonNativeLogger.e(GetTag(), "Looper initialization failed");
                return -1;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mRoutingChangedListener = new AudioRouting.OnRoutingChangedListener() {
                    @Override
                    public void onRoutingChanged(AudioRouting router) {
                        if (PatchProxy.applyVoidOneRefs(router, this, getClass(), "1")) {
                            return;
                        }
                        // Holding lock keeps release from removing the track between the validity
                        // check and the latency read.
                        synchronized (lock) {
                            if (!isAudioTrackValid(mAudioTrack)) {
                                AemonNativeLogger.w(GetTag(), "AudioTrack is not initialized or already released");
                                return;
                            }
                            updateLatency(mAudioTrack);
                        }
                    }
                };
                mAudioTrack.addOnRoutingChangedListener(mRoutingChangedListener, mSharedHandler);
            }

            mDisableUpdateTimestamp = disable_update_timestamp;
            if (!mDisableUpdateTimestamp) {
                // The period is counted in frames, so half the sample rate fires about twice per
                // second of played audio, for example every 24000 frames at 48000 Hz; the listener
                // is not installed at all when timestamps are disabled.
                mAudioTrack.setPositionNotificationPeriod(mSampleRateInHz/2);
                mAudioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
                    @Override
                    public void onMarkerReached(AudioTrack track) {
                    }

                    @Override
                    public void onPeriodicNotification(AudioTrack track) {
                        if (PatchProxy.applyVoidOneRefs(track, this, getClass(), "1")) {
                            return;
                        }
                        synchronized (lock) {
                            if (!isAudioTrackValid(track)) {
                                AemonNativeLogger.w(GetTag(), "AudioTrack is not initialized or already released");
                                return;
                            }
                            updateTimestampPosition(track, true);
                        }
                    }
                }, mSharedHandler);
            }
        } else {
            mDisableUpdateTimestamp = disable_update_timestamp;
            // Here the period and listener are installed whatever disable_update_timestamp says;
            // when it is set, updateTimestampPosition returns early while latency still updates.
            mAudioTrack.setPositionNotificationPeriod(mSampleRateInHz/2);
            // No handler is passed, so AudioTrack chooses the callback thread itself.
            mAudioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
                @Override
                public void onPeriodicNotification(AudioTrack track) {
                    if (PatchProxy.applyVoidOneRefs(track, this, getClass(), "1")) {
                        return;
                    }
                    synchronized (lock) {
                        if (!isAudioTrackValid(track)) {
                            AemonNativeLogger.w(GetTag(), "AudioTrack is not initialized or already released");
                            return;
                        }

                        updateLatency(track);
                        updateTimestampPosition(track, true);
                    }
                }

                @Override
                public void onMarkerReached(AudioTrack track) {
                }
            });
        }
        return 0;
    }

    public void play() {
        if (PatchProxy.applyVoid((Object[])null, this, AudioTrackHelper.class, "9")) {
            return;
        }
        // Reset audioTimestamp before starting playback.
        if (audioTimestamp != null && Build.VERSION.SDK_INT >= 19) {
            // Passing false reads only the state after the reset without polling the track, so a
            // change in the advancing flag reaches native code before playback starts.
            audioTimestamp.reset();
            updateTimestampPosition(mAudioTrack, false);
        }

        if(mAudioTrack != null){
            mAudioTrack.play();
        }

        // When openDevice() skipped its latency sample, the first sample is taken here, after
        // playback has started.
        if (mDisableUpdateLatencyAtOpen) {
            updateLatencyV2(mAudioTrack);
        }
    }

    public void pause() {
        if (PatchProxy.applyVoid((Object[])null, this, AudioTrackHelper.class, "10")) {
            return;
        }

        if (mAudioTrack != null) {
            mAudioTrack.pause();
        }
    }

    public void flush() {
        if (PatchProxy.applyVoid((Object[])null, this, AudioTrackHelper.class, "11")) {
            return;
        }

        if (mAudioTrack != null) {
            mAudioTrack.flush();
        }
    }

    public void stop() {
        if (PatchProxy.applyVoid((Object[])null, this, AudioTrackHelper.class, "12")) {
            return;
        }

        if (mAudioTrack != null) {
            mAudioTrack.stop();
        }
    }

    /**
     * Returns the AudioTrack result, a byte count or a negative error code; with no track it
     * returns 0, which the caller cannot tell apart from a write that accepted nothing.
     */
    public int write(byte[] byIdx, int write_offset, int write_size) {
        if (PatchProxy.isSupport(AudioTrackHelper.class)) {
            Object result = PatchProxy.applyThreeRefs(byIdx, write_offset, write_size, this, AudioTrackHelper.class, "13");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        if (mAudioTrack != null) {
            return mAudioTrack.write(byIdx, write_offset, write_size);
        } else {
            return 0;
        }
    }

    /**
     * Runs under lock, so no callback can be mid-update when the track goes away. Callbacks are
     * detached first so the track, whether pooled or released, stops calling into this helper.
     * Then the shared-handler reference is dropped and the track goes either to the pool or to
     * release. A second call finds mAudioTrack null and does nothing.
     */
    public void release() {
        if (PatchProxy.applyVoid((Object[])null, this, AudioTrackHelper.class, "14")) {
            return;
        }

        synchronized (lock) {
            if (mAudioTrack != null) {
                mAudioTrack.setPlaybackPositionUpdateListener(null);
                // A period of 0 stops periodic notifications on the track.
                mAudioTrack.setPositionNotificationPeriod(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mRoutingChangedListener != null) {
                    mAudioTrack.removeOnRoutingChangedListener(mRoutingChangedListener);
                }
                if (mEnableSharedHandlerThread) {
                    releaseSharedHandler();
                }

                if (mEnableReuseAudioTrack) {
                    // The key is built from the same six construction values that openDevice()
                    // passes to AudioTrackPool.getAudioTrack.
                    AudioTrackPool.addAudioTrack(
                            AudioTrackPool.generateKey(
                                    mStreamType,
                                    mSampleRateInHz,
                                    mChannelConfig,
                                    mAudioFormat,
                                    mInitBufferSizeInBytes,
                                    mMode
                            ),
                            mAudioTrack);
                    // A pooled track stays initialized, so this flag is what makes
                    // isAudioTrackValid reject it for this helper.
                    isReleased = true;
                } else {
                    mAudioTrack.release();
                }
                mAudioTrack = null;
            }
        }
    }

    /**
     * Returns -1 when the track is missing, pooled or uninitialized.
     */
    public int getAudioSessionId() {
        Object result = PatchProxy.apply((Object[])null, this, AudioTrackHelper.class, "15");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        } else {
            synchronized (this.lock) {
                return this.isAudioTrackValid(this.mAudioTrack) ? this.mAudioTrack.getAudioSessionId() : -1;
            }
        }
    }

    public int getPlayState() {
        Object result = PatchProxy.apply((Object[])null, this, AudioTrackHelper.class, "16");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        } else {
            // With no track this reports stopped rather than failing.
            return mAudioTrack != null ? mAudioTrack.getPlayState() : AudioTrack.PLAYSTATE_STOPPED;
        }
    }

    /**
     * Does nothing below API 23 or with no track. The current params are read back first so only
     * the speed changes and the other settings keep their values.
     */
    public void setPlaybackRate(float rate) {
        if (PatchProxy.isSupport(AudioTrackHelper.class)) {
            if (PatchProxy.applyVoidOneRefs(rate, this, AudioTrackHelper.class, "17")) {
                return;
            }
        }

        if (mAudioTrack != null && Build.VERSION.SDK_INT >= 23) {
            PlaybackParams params = mAudioTrack.getPlaybackParams();
            params.setSpeed(rate);
            mAudioTrack.setPlaybackParams(params);
        }
    }

    /**
     * Only stores values: keys outside 0 through 7 are ignored, and a flag is on for any value
     * above 0. Nothing is applied to an already open track.
     */
    public void setOptionInt(int key, int value) {
        switch(key) {
            case AUDIOTRACK_OPTION_PERFORMANCE_MODE:
                mPerformanceMode = value;
                break;
            case AUDIOTRACK_OPTION_BUFFER_SIZE_MODE:
                mBufferSizeMode = value;
                break;
            case AUDIOTRACK_OPTION_DISABLE_UPDATE_TIMESTAMP:
                mDisableUpdateTimestamp = value > 0;
                break;
            case AUDIOTRACK_OPTION_ENABLE_SHARED_HANDLER_THREAD:
                mEnableSharedHandlerThread = value > 0;
                break;
            case AUDIOTRACK_OPTION_MIN_BUFFER_SIZE_IN_BYTES:
                mMinBufferSizeInBytes = value;
                break;
            case AUDIOTRACK_OPTION_DISABLE_UPDATE_LATENCY_AT_OPEN:
                mDisableUpdateLatencyAtOpen = value > 0;
                break;
            case AUDIOTRACK_OPTION_ENABLE_UPDATE_LATENCY_AT_LISTENER:
                mEnableUpdateLatencyAtListener = value > 0;
                break;
            case AUDIOTRACK_OPTION_ENABLE_REUSE_AUDIO_TRACK:
                mEnableReuseAudioTrack = value > 0;
                break;
        }
    }

    /**
     * Returns the AudioTrack result code, or -1 when there is no track.
     */
    public int setStereoVolume(float left, float right) {
        if (PatchProxy.isSupport(AudioTrackHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(left, right, this, AudioTrackHelper.class, "8");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        if (mAudioTrack != null) {
            return  mAudioTrack.setStereoVolume(left, right);
        } else {
            return -1;
        }
    }

    // Minimum interval between two latency samples.
    private static final long initialMinLatencySampleIntervalUs = 1_500_000;

    /**
     * Runs at most once per 3 s and only on API 24 and above. Whenever the platform's cumulative
     * underrun count rises, the buffer grows by half the minimum, capped at capacity. Example with
     * a 1920-frame minimum and 3840 capacity: 1920 grows to 2880, then to 3840, and the next call
     * finds the buffer full and turns the check off.
     */
    public final void updateUnderrun(AudioTrack track) {
        if (PatchProxy.applyVoidOneRefs(track, this, AudioTrackHelper.class, "7")) {
            return;
        }
        if (!isAudioTrackValid(track) || !needUpdateUnderrun) {
            return;
        }

        // Microseconds from the monotonic clock, so wall-clock changes do not affect the throttle.
        long nowUs = System.nanoTime() / 1000;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || nowUs - lastUpdateUnderrunTimeUs < 3000000) {
            return;
        }
        int currentBufferSizeInFrames = track.getBufferSizeInFrames();
        if (currentBufferSizeInFrames >= mBufferCapacityInFrames) {
            AemonNativeLogger.d(GetTag(),  "Don't need update underrun, currentBufferSizeInFrames: " + currentBufferSizeInFrames + " mBufferCapacityInFrames: " + mBufferCapacityInFrames);
            needUpdateUnderrun = false;
            return;
        }

        int newUnderrunCount = track.getUnderrunCount();
        if (newUnderrunCount > underrunCount) {
            underrunCount = newUnderrunCount;
            track.setBufferSizeInFrames(Math.min(currentBufferSizeInFrames + mMinBufferSizeInFrames / 2, mBufferCapacityInFrames));
            AemonNativeLogger.d(GetTag(), "has underrun " + underrunCount + " times, increase buffer size from " + currentBufferSizeInFrames + " to " + track.getBufferSizeInFrames());
        }
        lastUpdateUnderrunTimeUs = nowUs;
    }

    /**
     * Samples at most once per 1.5 s and calls native code only when a figure changed. Example at
     * 48000 Hz with 3840 capacity and 1920 in use: buffer latency 40000 us and padding 40000 us; a
     * getLatency of 100 ms gives raw 100000 minus 40000, so 60000 us, and device latency 20000 us.
     */
    public final void updateLatency(AudioTrack track) {
        if (PatchProxy.applyVoidOneRefs(track, this, AudioTrackHelper.class, "6")) {
            return;
        }
        if (!isAudioTrackValid(track)) {
            return;
        }

        long nowUs = System.nanoTime() / 1000;
        // 限制延迟采样的最小间隔
        if ((nowUs - lastLatencySampleTimeUs) < initialMinLatencySampleIntervalUs) {
            return;
        }

        int bufferSizeInFrames = mBufferSizeInFrames;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The live size is read because updateUnderrun or the platform may have changed it
            // since open.
            bufferSizeInFrames = track.getBufferSizeInFrames();
        }
        int newBufferLatencyUs = frameCntToDurationUs(bufferSizeInFrames);
        boolean latencyChanged = false;
        if (bufferLatencyUs != newBufferLatencyUs) {
            bufferLatencyUs = newBufferLatencyUs;
            latencyChanged = true;
        }

        int unplayedPaddingLatencyUs = 0;
        // Capacity beyond the size in use, turned into time and taken off the getLatency figure
        // below; it is 0 when the whole capacity is in use.
        if (bufferSizeInFrames != mBufferCapacityInFrames) {
            int unplayedFrameCnt = (mBufferCapacityInFrames - bufferSizeInFrames);
            unplayedPaddingLatencyUs = frameCntToDurationUs(unplayedFrameCnt);
        }

        int newRawLatencyUs = -1;
        if (getLatencyMethod != null) {
            try {
                // getLatency reports milliseconds, scaled here to microseconds; any reflection
                // failure leaves -1 and selects the fallback.
                newRawLatencyUs = ((Integer) getLatencyMethod.invoke(track)).intValue() * 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (newRawLatencyUs < 0) {
            // Fall back on using buffer size as an estimate of latency.
            newRawLatencyUs = newBufferLatencyUs + frameCntToDurationUs(mMinBufferSizeInFrames);
        } else {
            newRawLatencyUs = newRawLatencyUs - unplayedPaddingLatencyUs;
        }
        if (rawLatencyUs != newRawLatencyUs) {
            rawLatencyUs = newRawLatencyUs;
            latencyChanged = true;
        }
        // Whatever the raw figure holds beyond the buffer is attributed to the device.
        int newDeviceLatencyUs = rawLatencyUs - bufferLatencyUs;
        if (deviceLatencyUs != newDeviceLatencyUs) {
            deviceLatencyUs = newDeviceLatencyUs;
            latencyChanged = true;
        }

        if (latencyChanged) {
            _native_updateLatency(mNativeAudioTrackPointer, rawLatencyUs, bufferLatencyUs, unplayedPaddingLatencyUs, deviceLatencyUs);
        }
        // Stamped only after a real sample, so throttled calls do not push the next sample further
        // away.
        lastLatencySampleTimeUs = nowUs;
    }

    public final int frameCntToDurationUs(int frameCnt) {
        // The long literal keeps the multiplication from overflowing int before dividing; 1920
        // frames at 48000 Hz gives 40000 us. The sample rate must be non-zero or the division
        // throws.
        return (int)((1000000L * frameCnt) / mSampleRateInHz);
    }

    /**
     * Takes the total latency from AudioTrackLatency.getLatencyByApi instead of reflection and
     * reports it only when positive and different from the last value; padding is always 0.
     * Example: 90000 us with 1920 buffer frames at 48000 Hz sends buffer 40000 and device 50000.
     */
    public final void updateLatencyV2(AudioTrack track) {
        if (PatchProxy.applyVoidOneRefs(track, this, AudioTrackHelper.class, "4")) {
            return;
        }
        if (!isAudioTrackValid(track)) {
            return;
        }

        long nowUs = System.nanoTime() / 1000;
        // 限制延迟采样的最小间隔
        if ((nowUs - lastLatencySampleTimeUs) < initialMinLatencySampleIntervalUs) {
            return;
        }

        int latencyUs = AudioTrackLatency.getLatencyByApi(track);
        AemonNativeLogger.d(GetTag(), "updateLatencyV2:" + latencyUs);

        if (latencyUs > 0 && mLastUpdatedLatencyUs != latencyUs) {
            mLastUpdatedLatencyUs = latencyUs;
            int bufferLatencyUs = frameCntToDurationUs(mBufferSizeInFrames);
            _native_updateLatency(mNativeAudioTrackPointer, latencyUs, bufferLatencyUs, 0, latencyUs - bufferLatencyUs);
        }

        lastLatencySampleTimeUs = nowUs;
    }

    /**
     * Valid means non-null, not handed to the pool and STATE_INITIALIZED.
     */
    public final boolean isAudioTrackValid(@Nullable AudioTrack track) {
        Object result = PatchProxy.applyOneRefs(track, this, AudioTrackHelper.class, "18");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return track != null && !isReleased && track.getState() == AudioTrack.STATE_INITIALIZED;
    }

    /**
     * Skips all work when timestamps are disabled, the track is invalid, the API is below 19 or no
     * helper exists. With updateTimestamp true the helper is first asked to sample at nowUs;
     * native code is called only when the advancing flag or the stored position changed.
     */
    public final void updateTimestampPosition(AudioTrack track, boolean updateTimestamp) {
        if (PatchProxy.isSupport(AudioTrackHelper.class)) {
            if (PatchProxy.applyVoidTwoRefs(track, updateTimestamp, this, AudioTrackHelper.class, "5")) {
                return;
            }
        }

        if (mDisableUpdateTimestamp || !isAudioTrackValid(track)) {
            return;
        }

        long nowUs = System.nanoTime() / 1000;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && audioTimestamp != null) {
            boolean updated = false;

            if (updateTimestamp) {
                audioTimestamp.maybeUpdateTimestamp(nowUs);
            }

            boolean newHasAdvancingTimestamp = audioTimestamp.hasAdvancingTimestamp();
            if (hasAdvancingTimestamp != newHasAdvancingTimestamp) {
                hasAdvancingTimestamp = newHasAdvancingTimestamp;
                updated = true;
            }

            if (newHasAdvancingTimestamp) {
                long newTimestampPositionInFrames = audioTimestamp.getTimestampPositionFrames();
                long newTimestampSystemTimeUs = audioTimestamp.getTimestampSystemTimeUs();
                // Both values must differ: a sample matching either the stored position or the
                // stored time is not recorded.
                if (timestampPositionInFrames != newTimestampPositionInFrames
                        && timestampSystemTimeUs != newTimestampSystemTimeUs) {
                    timestampPositionInFrames = newTimestampPositionInFrames;
                    timestampSystemTimeUs = newTimestampSystemTimeUs;
                    updated = true;
                }
            }

            if (updated) {
                _native_updateTimestampPosition(mNativeAudioTrackPointer, hasAdvancingTimestamp,
                        timestampPositionInFrames, timestampSystemTimeUs);
            }
        }
    }

    public final int getFrameSizeInBytes() {
        // Any encoding other than 16-bit PCM counts as one byte per sample and any mask other than
        // stereo as one channel, so 16-bit stereo gives 4 bytes and 8-bit mono gives 1.
        int bytesPerSample = mAudioFormat == AudioFormat.ENCODING_PCM_16BIT ? 2 : 1;
        int channelCount = mChannelConfig == AudioFormat.CHANNEL_OUT_STEREO ? 2 : 1;
        return bytesPerSample * channelCount;
    }

    /**
     * Native receivers for the figures; every caller here ignores the returned int.
     */
    public final native int _native_updateLatency(final long native_audio_track, int latencyUs, int bufferLatencyInUs, int unplayedPaddingLatencyUs, int deviceLatencyInUs);
    public final native int _native_updateTimestampPosition(final long native_audio_track, boolean hasAdvancingTimestamp, long timestampPositionFrames, long timestampSystemTimeUs);

    /**
     * Reuse-aware open: returns 1 when the track came from the pool, 0 for a fresh one and -1 when
     * it is not valid. Buffer capacity is not read here; the size in use comes from the requested
     * bytes.
     */
    public int openDevice() {
        Object result = PatchProxy.apply((Object[])null, this, AudioTrackHelper.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Lets AudioTrackPool.getAudioTrack report through its argument whether the track came
        // from the pool; it stays false on the non-reuse path.
        AtomicBoolean reuse = new AtomicBoolean(false);
        if (mEnableReuseAudioTrack) {
            mAudioTrack = AudioTrackPool.getAudioTrack(
                    mStreamType,
                    mSampleRateInHz,
                    mChannelConfig,
                    mAudioFormat,
                    mInitBufferSizeInBytes,
                    mMode,
                    reuse);
        } else {
            //在关闭audiotrack复用时清空
            AudioTrackPool.clearAll();
            mAudioTrack = new AudioTrack(
                    mStreamType,
                    mSampleRateInHz,
                    mChannelConfig,
                    mAudioFormat,
                    mInitBufferSizeInBytes,
                    mMode
            );
        }
        AemonNativeLogger.i(GetTag(), "[" + mAudioTrack.getAudioSessionId() + "] reuse: " + (reuse.get() ? 1 : 0) + " state:" + mAudioTrack.getState()+ " playState:" + mAudioTrack.getPlayState());
        if (!isAudioTrackValid(mAudioTrack)) {
            return -1;
        }
        // Derived from the requested bytes, for example 7680 bytes at 4 bytes per frame gives 1920
        // frames.
        mBufferSizeInFrames = mInitBufferSizeInBytes / getFrameSizeInBytes();
        audioTimestamp = new AudioTimestampV19(mAudioTrack);

        // May be null before the track is routed; then no latency is sampled at open and
        // lastAudioDeviceInfo stays null, so the first device the routing listener sees counts as
        // a change.
        initAudioDeviceInfo = mAudioTrack.getRoutedDevice();
        if (initAudioDeviceInfo != null) {
            lastAudioDeviceInfo = initAudioDeviceInfo;
            AemonNativeLogger.i(GetTag(), "initAudioDeviceInfo[" + initAudioDeviceInfo.getId() + "] Name:" + initAudioDeviceInfo.getProductName());

            if (!mDisableUpdateLatencyAtOpen) {
                updateLatencyV2(mAudioTrack);
            }
        }

        // Stays null when sharing is off, and AudioTrack then chooses the callback thread.
        Handler mSharedHandler = null;
        // 使用共享 Handler 的逻辑
        if (mEnableSharedHandlerThread) {
            mSharedHandler = getSharedHandler();
        }
        mAudioTrack.setPositionNotificationPeriod(mSampleRateInHz / 2); //定时触发 onPeriodicNotification，这里频率是每秒 2 次。
        mAudioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {
                if (PatchProxy.applyVoidOneRefs(track, this, getClass(), "1")) {
                    return;
                }
                synchronized (lock) {
                    if (!isAudioTrackValid(track)) {
                        AemonNativeLogger.w(GetTag(), "AudioTrack is not initialized or already released");
                        return;
                    }

                    // When the routing listener owns latency updates, the periodic callback only
                    // updates timestamps; otherwise it also resamples latency, still bounded by
                    // the 1.5 s throttle.
                    if (!mEnableUpdateLatencyAtListener) {
                        updateLatencyV2(track);
                    }
                    updateTimestampPosition(track, true);
                }
            }
        }, mSharedHandler);

        if (mEnableUpdateLatencyAtListener) {
            mRoutingChangedListener = new AudioRouting.OnRoutingChangedListener() {
                @Override
                public void onRoutingChanged(AudioRouting router) {
                    if (PatchProxy.applyVoidOneRefs(router, this, getClass(), "1")) {
                        return;
                    }
                    synchronized (lock) {
                        if (!isAudioTrackValid(mAudioTrack)) {
                            AemonNativeLogger.w(GetTag(), "AudioTrack is not initialized or already released");
                            return;
                        }

                        AudioDeviceInfo newAudioDeviceInfo = router.getRoutedDevice();
                        // Resamples only when the routed device differs from the last one seen, so
                        // repeated notifications for the same device cost nothing.
                        if (newAudioDeviceInfo != null && !newAudioDeviceInfo.equals(lastAudioDeviceInfo)) {
                            // device changed
                            updateLatencyV2(mAudioTrack);
                            lastAudioDeviceInfo = newAudioDeviceInfo;
                            AemonNativeLogger.i(GetTag(), "onRoutingChanged AudioDeviceInfo[" + newAudioDeviceInfo.getId() + "] Name:" + newAudioDeviceInfo.getProductName());
                        }
                    }
                }
            };
            mAudioTrack.addOnRoutingChangedListener(mRoutingChangedListener, mSharedHandler);
        }

        // A successful open reports whether the track was reused, so callers can tell 1 from 0 as
        // well as from -1.
        return reuse.get() ? 1 : 0;
    }
}
