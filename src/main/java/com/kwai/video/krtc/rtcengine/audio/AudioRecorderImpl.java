/*
 * Captures 16-bit PCM from an AudioRecord on a dedicated urgent-priority thread, measures each
 * read's average amplitude, and passes every read both to the observer as raw audio and to an AAC
 * encoder whose output frames get an ADTS header before delivery. Configuration comes from JSON
 * parsed in the constructor. startRecording lazily builds the AudioRecord and encoder, and
 * stopRecording reports duration plus a QoS JSON and then releases everything. Observer callbacks,
 * logs and errors are all posted to the main looper, so the observer runs on the main thread. The
 * record thread and the caller share audioRecord, encoder and the counters without locking.
 */
package com.kwai.video.krtc.rtcengine.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.kwai.video.krtc.rtcengine.audio.mediacodec.KByteBufferCodec;
import com.kwai.video.krtc.rtcengine.audio.mediacodec.MediaCodecCallback;
import com.kwai.video.krtc.rtcengine.audio.codec.AacUtils;
import com.kwai.video.krtc.rtcengine.audio.codec.EncodedBuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * @feature 音频采集类
 */
public class AudioRecorderImpl implements KAudioRecorder {
    /**
     * Prefix for every log line, and also the name given to the record thread.
     */
    private static final String TAG = "KAudioAryaRecorderImpl";

    /**
     * Zero until setupAudioRecord runs; then it is both the AudioRecord's internal buffer size and
     * the number of bytes requested per read.
     */
    private int bufferSizeInBytes = 0;

    private Context context;
    private AudioRecord audioRecord = null;
    private KByteBufferCodec encoder = null;
    /**
     * Taken from System.nanoTime, so it is a monotonic millisecond value used only to compute
     * duration, not a wall-clock time.
     */
    private long firstRecordTimeInMs = 0;
    private RecordThread recordThread = null;
    private KAudioRecordObserver recordObserver;
    /**
     * Set when audioRecord.startRecording throws; isRecording then reports true until
     * stopRecording clears it.
     */
    private volatile boolean startFailed = false;
    private AudioManager audioManager;
    /**
     * These defaults may be replaced by parseConfig and again by the values the AudioRecord
     * actually grants.
     */
    private int sampleRate = 44100;
    private int channelCount = 1;
    private int audioSource = android.media.MediaRecorder.AudioSource.MIC;
    private int bitrate = 64000;
    /**
     * The byte, frame and energy counters below are reset on each successful start, written by the
     * record thread and read by buildQosString.
     */
    private long recordedBytes = 0;
    private boolean enableCallbackEnergy = false;
    private boolean enableHandleStateUninitialized = false;
    private double frameCount = 0;
    private double energySum = 0;
    /**
     * Average amplitude of the latest read, written by the record thread and read by the encoder
     * callback.
     */
    private volatile int currentEnergy = 0;
    /**
     * Reported as aDevIn in QoS; it stays "unknown" unless the routed device type is one of the
     * mapped types.
     */
    private String deviceName = "unknown";

    /**
     * Every observer notification goes through this handler, so callbacks arrive on the main
     * thread in posting order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean isRecording() {
        // A failed start still reports true here, until stopRecording resets startFailed.
        if (startFailed) {
            return true;
        }
        return recordThread != null && recordThread.running;
    }

    /**
     * With a null context the constructor returns early, leaving audioManager null and all config
     * at defaults, so setupRecordMode later skips the mode change.
     */
    public AudioRecorderImpl(String jsonStr, Context context) {
        this.context = context;
        if (context == null) {
            // Posted logs check recordObserver only when the main looper runs them, so they reach
            // the observer only if one has been set by then.
            postLog(TAG, "mContext is null");
            return;
        }
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        parseConfig(jsonStr);
        AacUtils.logDeviceInfo(TAG);
    }

    @Override
    public void parseConfig(String jsonStr) {
        // Null or empty JSON keeps the current values.
        if (jsonStr == null || jsonStr.isEmpty()) {
            postLog(TAG, "parseConfig jsonStr is null or empty");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each key is optional and a missing key keeps its current value; a wrongly typed
            // value throws, and keys parsed before it keep their new values.
            if (jsonObject.has("audioSource")) {
                audioSource = jsonObject.getInt("audioSource");
            }
            if (jsonObject.has("sampleRate")) {
                sampleRate = jsonObject.getInt("sampleRate");
            }
            if (jsonObject.has("channel")) {
                channelCount = jsonObject.getInt("channel");
            }
            if (jsonObject.has("bitrate")) {
                bitrate = jsonObject.getInt("bitrate");
            }
            if (jsonObject.has("enableCallbackEnergy")) {
                enableCallbackEnergy = jsonObject.getBoolean("enableCallbackEnergy");
            }
            // The key is matched with this exact spelling.
            if (jsonObject.has("enableHandleStateUninitialzed")) {
                enableHandleStateUninitialized = jsonObject.getBoolean("enableHandleStateUninitialzed");
            }
            postLog(TAG, "parseConfig " + " audioSource: " + audioSource
                    + " sampleRate: " + sampleRate
                    + " channelNum: " + channelCount
                    + " bitrate: " + bitrate
                    + " enableCallbackEnergy: " + enableCallbackEnergy
                    + " enableHandleStateUninitialzed: " + enableHandleStateUninitialized);
        } catch (Exception exception) {
            // Only the code 21 reaches the observer; the exception text goes to the log line.
            postRecordError(21, exception.toString());
            postLog(TAG, "parseConfig : " + exception.toString());
        }
    }

    /**
     * The thread is stopped and joined first, so it has finished reading and stopping audioRecord
     * before the AudioRecord is released. Nulling the fields makes the next startRecording rebuild
     * both the recorder and the encoder.
     */
    @Override
    public void release() {
        postLog(TAG, "sdk release begin");
        if (recordThread != null) {
            recordThread.stopThread();
            recordThread = null;
        }

        if (audioRecord != null) {
            try {
                audioRecord.release();
            } catch (Exception e) {
                postRecordError(8, e.toString());
                postLog(TAG, "mAudioRecord release : " + e.toString());
            }
            audioRecord = null;
        }

        if (encoder != null) {
            try {
                encoder.release();
            } catch (Exception exception) {
                postRecordError(9, exception.toString());
                postLog(TAG, "mEncoder release :" + exception.toString());
            }
            encoder = null;
        }
        // Clears the last amplitude so a later session's first encoded frames do not report stale
        // energy.
        currentEnergy = 0;
        postLog(TAG, "sdk release done");
    }

    /**
     * The observer is stored before setup so that setup errors and logs can reach it. On a start
     * failure everything is released and startFailed is set, and false is returned.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean startRecording(@NonNull KAudioRecorderConfig.RecordAudioFormat recordAudioFormat, @Nullable KAudioRecordObserver kAudioRecordObserver) {
        recordObserver = kAudioRecordObserver;
        postLog(TAG, "sdk startRecording");
        // An existing AudioRecord is reused; setup runs only when none is held.
        if (audioRecord == null) {
            postLog(TAG, "sdk setupAudioRecord begin");
            if (!setupAudioRecord()) {
                postLog(TAG, "audioRecord create fail");
                return false;
            }
        }

        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            postRecordError(6, e.toString());
            postLog(TAG, "startRecording : " + e.toString());
            release();
            startFailed = true;
            return false;
        }

        // The timestamp and counter resets come after a successful start, so duration and QoS
        // cover only this session.
        firstRecordTimeInMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
        postLog(TAG, "firstRecordTimeInMs ： " + firstRecordTimeInMs);
        recordedBytes = 0;
        frameCount = 0;
        energySum = 0;
        recordThread = new RecordThread(TAG);
        recordThread.start();
        return true;
    }

    @Override
    public boolean stopRecording() {
        // Duration and the QoS string are built before release, because release nulls the encoder
        // that supplies atxEncBytes.
        long stopTimeInMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
        long duration = stopTimeInMs - firstRecordTimeInMs;
        String qosJson = buildQosString();
        postLog(TAG, "stopRecording duration : " + duration
                + " qosString : " + qosJson
                + " stopTime : " + stopTimeInMs
                + " firstRecordTimeInMs : " + firstRecordTimeInMs);
        // The finish callbacks are queued behind anything already posted to the main looper.
        mainHandler.post(() -> {
            notifyRecordFinished(duration, qosJson);
        });

        postLog(TAG, "stopRecording sdk release begin");
        release();
        // Cleared after release so isRecording returns false once stopped, even after a failed
        // start.
        startFailed = false;
        return true;
    }

    /**
     * The notify methods run on the main thread and check the observer at that moment, so an
     * observer cleared in between is skipped.
     */
    private void notifyPreEncode(ByteBuffer buffer) {
        if (recordObserver != null) {
            recordObserver.onAudioPreEncode(buffer, sampleRate, channelCount);
        }
    }

    private void notifyRecordError(int errorCode) {
        if (recordObserver != null) {
            recordObserver.onAudioRecordError(errorCode);
        }
    }

    /**
     * Both finish callbacks fire: the plain one first, then the one carrying the QoS JSON.
     */
    private void notifyRecordFinished(long duration, String qosJson) {
        if (recordObserver != null) {
            recordObserver.onAudioRecordFinished(duration);
        }
        if (recordObserver != null) {
            recordObserver.onAudioRecordFinishedWithQos(duration, qosJson);
        }
    }

    private void notifyLog(String message) {
        if (recordObserver != null) {
            recordObserver.onLogCallback(message);
        }
    }

    private void postPreEncode(ByteBuffer buffer) {
        mainHandler.post(() -> {
            notifyPreEncode(buffer);
        });
    }

    /**
     * The message parameter is not forwarded; the observer receives only the numeric code.
     */
    private void postRecordError(int errorCode, String message) {
        mainHandler.post(() -> {
            notifyRecordError(errorCode);
        });
    }

    /**
     * Logs with an empty tag or message are dropped; otherwise tag and message are joined with a
     * space.
     */
    private void postLog(String tag, String message) {
        if (tag.isEmpty() || message.isEmpty()) {
            return;
        }
        String combined = tag + " " + message;
        mainHandler.post(() -> {
            notifyLog(combined);
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private boolean setupAudioRecord() {
        postLog(TAG, "setupAudioRecord");
        // Only a channel count of exactly 2 selects stereo; any other value records mono.
        int channelConfig = channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        // Either failure code from getMinBufferSize aborts setup with error 27 before any
        // AudioRecord is created.
        if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            postLog(TAG, "AudioRecord.getMinBufferSize failed: " + minBufferSize);
            postRecordError(27, "AudioRecord.getMinBufferSize failed: " + minBufferSize);
            return false;
        }
        postLog(TAG, "AudioRecord.getMinBufferSize: " + minBufferSize);

        // Bytes for 10 ms of 16-bit audio: channels × 2 × (rate / 100). At 44100 Hz mono that is 1
        // × 2 × 441 = 882, and if getMinBufferSize returned 3584, then bufferSizeInBytes =
        // max(7168, 1764) = 7168.
        int bufferSize = channelCount * 2 * (sampleRate / 100);
        bufferSizeInBytes = Math.max(minBufferSize * 2, bufferSize * 2);
        postLog(TAG, "bufferSizeInBytes: " + bufferSizeInBytes + " audioSource : " + audioSource);

        try {
            audioRecord = new AudioRecord(audioSource,
                    sampleRate,
                    channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSizeInBytes);
            // This changes the device-wide AudioManager mode, and only when construction did not
            // throw.
            setupRecordMode(audioSource);
        } catch (Exception exception) {
            postRecordError(3, exception.toString());
            postLog(TAG, "AudioRecord create : " + exception.toString());
            return false;
        }

        // The constructor can return an instance that failed to initialise without throwing, so
        // the state check is what catches that case.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            postRecordError(3,
                    "Failed to create a new AudioRecord instance");
            return false;
        }

        // getRoutedDevice needs API 23 and may return null; any exception is logged and setup
        // continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo audioDeviceInfo = null;
            try {
                audioDeviceInfo = audioRecord.getRoutedDevice();
            } catch (Exception e) {
                postLog(TAG, "getRoutedDevice error : " + e.toString());
            }
            if (audioDeviceInfo != null) {
                displayAudioDeviceInfo(audioDeviceInfo);
            } else {
                postLog(TAG, "No routed device found.");
            }
        }

        if (audioRecord != null) {
            postLog(TAG, "AudioRecord.getAudioSource: " + audioRecord.getAudioSource());
            // The device may grant a different rate or channel count. The fields are overwritten
            // before the encoder is created, so the AAC format, ADTS headers, pre-encode callbacks
            // and QoS all use the real values.
            if (sampleRate != audioRecord.getSampleRate() || channelCount != audioRecord.getChannelCount()) {
                sampleRate = audioRecord.getSampleRate();
                channelCount = audioRecord.getChannelCount();
                postLog(TAG, "AudioRecord actual sampleRate:" + sampleRate + ", channelNum:" + channelCount);
            }
        }

        // 创建编码器
        if (encoder == null) {
            encoder = new KByteBufferCodec();
            MediaFormat aacFormat = AacUtils.createAacFormat(sampleRate, channelCount, bitrate);
            encoder.setup(aacFormat, encoderCallback);
        }
        return true;
    }

    private void setupRecordMode(int audioSource) {
        if (audioManager == null) {
            postLog(TAG, "setupRecordMode audioManager is null");
            return;
        }

        // VOICE_COMMUNICATION selects communication mode; every other source sets normal mode.
        if (audioSource == android.media.MediaRecorder.AudioSource.VOICE_COMMUNICATION) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            postLog(TAG, "AudioRecord MODE_IN_COMMUNICATION ");
        } else {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            postLog(TAG, "AudioRecord MODE_NORMAL ");
        }
    }

    /**
     * Logs the routed device's properties and maps its type to the short deviceName used in QoS.
     * Unmapped types only log and leave deviceName unchanged.
     */
    private void displayAudioDeviceInfo(AudioDeviceInfo audioDeviceInfo) {
        if (audioDeviceInfo == null) {
            postLog(TAG, "displayAudioDeviceInfo is null");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            postLog(TAG, "displayAudioDeviceInfo" + " Device Type: " + audioDeviceInfo.getType()
                    + " Device ID: " + audioDeviceInfo.getId()
                    + " Product Name: " + audioDeviceInfo.getProductName()
                    + " Sample Rates: " + Arrays.toString(audioDeviceInfo.getSampleRates())
                    + " Channel Counts: " + Arrays.toString(audioDeviceInfo.getChannelCounts())
                    + " Device Address: " + Arrays.toString(audioDeviceInfo.getEncodings()));
            int type = audioDeviceInfo.getType();
            switch (type) {
                case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                    deviceName = "BuiltinMic";
                    break;
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    deviceName = "Bluetooth";
                    break;
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                case AudioDeviceInfo.TYPE_USB_DEVICE:
                    deviceName = "USB";
                    break;
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                    deviceName = "HeadsetMic";
                    break;
                default:
                    postLog(TAG, "displayAudioDeviceInfo audioDeviceInfo.getInputType() = " + audioDeviceInfo.getType());
            }
        }
    }

    /**
     * Forwards encoder errors, logs and output frames to the observer through the main handler.
     */
    private MediaCodecCallback encoderCallback = new MediaCodecCallback() {
        @Override
        public void onError(int errorCode, String errorMessage) {
            // Codec codes -2500 through -2508 map to 12 through 20, and -2509 maps to 28; any
            // other code falls back to 12. For example, -2504 becomes 16.
            int rtcError = 12;
            switch (errorCode) {
                case -2500:
                    rtcError = 12;
                    break;
                case -2501:
                    rtcError = 13;
                    break;
                case -2502:
                    rtcError = 14;
                    break;
                case -2503:
                    rtcError = 15;
                    break;
                case -2504:
                    rtcError = 16;
                    break;
                case -2505:
                    rtcError = 17;
                    break;
                case -2506:
                    rtcError = 18;
                    break;
                case -2507:
                    rtcError = 19;
                    break;
                case -2508:
                    rtcError = 20;
                    break;
                case -2509:
                    rtcError = 28;
                    break;
                default:
                    break;
            }

            // Copied into an effectively final local so the lambda can capture it.
            int finalRtcError = rtcError;
            mainHandler.post(() -> {
                onEncoderError(finalRtcError);
            });
            postLog("KAudioAryaRecorderImpl", "error" + errorCode + "msg" + errorMessage);
        }

        private void onEncoderError(int rtcError) {
            if (recordObserver != null) {
                recordObserver.onAudioRecordError(rtcError);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onOutputFrame(EncodedBuffer encodedBuffer) {
            if (encodedBuffer == null) {
                postLog(TAG, "encode frame is null ");
                return;
            }
            // Frames whose buffer index is not 2 are dropped without a log.
            if (encodedBuffer.getBufferIndex() != 2) {
                return;
            }
            if (encodedBuffer.isEmpty()) {
                postLog(TAG, "frame is empty");
                return;
            }
            // Frames whose data does not start at offset zero are dropped with a log.
            if (encodedBuffer.getOffset() != 0) {
                postLog(TAG, "frame is error");
                return;
            }

            // The ADTS header is sized from bufferInfo.size and the current rate and channels,
            // then placed in front of the encoded payload in one buffer.
            ByteBuffer aacBuffer = AacUtils.concatBuffers(
                    AacUtils.buildAdtsHeader(
                            encodedBuffer.bufferInfo.size,
                            2,
                            sampleRate,
                            channelCount
                    ),
                    encodedBuffer.data
            );

            // Uses the latest read's amplitude, not the one that produced this frame, scaled to
            // 0–100. For example, 4096 × 400 / 32768 = 50, while 10000 gives 122, which is capped
            // at 100. With energy callbacks disabled, 0 is always sent.
            int avgAmp = currentEnergy;
            if (enableCallbackEnergy) {
                avgAmp = Math.min(avgAmp * 400 / 32768, 100);
            } else {
                avgAmp = 0;
            }
            int finalAvgAmp = avgAmp;
            mainHandler.post(() -> {
                onEncodedFrame(aacBuffer, finalAvgAmp);

            });
        }

        private void onEncodedFrame(ByteBuffer aacBuffer, int avgAmp) {
            if (recordObserver != null) {
                recordObserver.onAudioEncoded(aacBuffer, avgAmp);
            }
        }

        @Override
        public void onLog(String message) {
            postLog(TAG, message);
        }
    };

    private class RecordThread extends Thread {
        /**
         * Volatile because stopThread clears it from another thread; the loop also clears it
         * itself on a fatal read result.
         */
        private volatile boolean running = true;

        RecordThread(String name) {
            super(name);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void run() {
            // Raises this thread to the urgent-audio priority so reads keep up with capture.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            postLog(TAG, "AudioRecordThread " + AacUtils.currentThreadInfo());

            while (running) {
                if (audioRecord == null) {
                    postLog(TAG, "audioRecord is null in record Thread");
                } else if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    if (audioRecord != null) {
                        postLog(TAG, "AudioRecordThread state error: " + audioRecord.getRecordingState());
                    } else {
                        postLog(TAG, "AudioRecordThread audioRecord is null");
                    }
                    try {
                        Thread.sleep(50);
                        if (audioRecord != null) {
                            audioRecord.startRecording();
                            postLog(TAG, "AudioRecordThread try restart: " + audioRecord.getRecordingState());
                        } else {
                            postLog(TAG, "audioRecord is null in record Thread when startRecording");
                        }
                    } catch (InterruptedException e) {
                        postLog(TAG, "AudioRecordThread InterruptedException: " + e.getMessage());
                    } catch (RuntimeException e) {
                        if (audioRecord != null) {
                            postLog(TAG, "AudioRecordThread try restart failed: " + audioRecord.getRecordingState());
                        }
                    }
                    continue;
                }

                int bufferSize = bufferSizeInBytes;
                // A fresh array is allocated for each read, so no read reuses an earlier buffer.
                byte[] buffer = new byte[bufferSize];
                int readLength = audioRecord != null ? audioRecord.read(buffer, 0, bufferSizeInBytes) : 0;
                if (readLength > 0) {
                    // Clamped to the buffer length, and an odd trailing byte is left out of the
                    // sample count used for amplitude.
                    int actualSize = Math.min(readLength, bufferSize);
                    int shortSize = actualSize / 2;
                    int averageAmp = computeAverageAmplitude(buffer, shortSize);
                    // Total captured PCM bytes, reported as atxRecBytes.
                    recordedBytes += actualSize;
                    frameCount++;
                    energySum += averageAmp;
                    currentEnergy = averageAmp;
                    // post Pre encode buffer async
                    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(actualSize);
                    byteBuffer.put(buffer, 0, actualSize);
                    byteBuffer.order(ByteOrder.nativeOrder());
                    byteBuffer.position(0);
                    postPreEncode(byteBuffer);
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    // The presentation time is the monotonic clock in microseconds at the moment
                    // of the read.
                    bufferInfo.presentationTimeUs = System.nanoTime() / 1000L;
                    bufferInfo.size = actualSize;
                    EncodedBuffer encodedBuffer = new EncodedBuffer(byteBuffer, bufferInfo);
                    if (encoder != null) {
                        encoder.inputProcessFrame(encodedBuffer);
                    }
                } else {
                    // Every failed read posts error 26, and the loop keeps going unless the result
                    // counts as fatal below.
                    postLog(TAG, "AudioRecord.read failed: " + readLength);
                    postRecordError(26, "AudioRecord.read failed: " + readLength);
                    //处理模式
                    if (enableHandleStateUninitialized) {
                        if (readLength == AudioRecord.ERROR_INVALID_OPERATION || readLength == 0 || readLength == AudioRecord.STATE_UNINITIALIZED) {
                            running = false;
                        }
                    } else {
                        if (readLength == AudioRecord.ERROR_INVALID_OPERATION) {
                            running = false;
                        }
                    }
                }
            }

            // After the loop the recorder is stopped on this thread; release() frees it
            // afterwards. A stop failure reports error 7.
            try {
                if (audioRecord != null) {
                    audioRecord.stop();
                }
            } catch (IllegalStateException e) {
                postRecordError(7, e.toString());
                postLog(TAG, "audioRecord stop : " + e.toString());
            }
        }

        /**
         * Clears the flag and joins, retrying the join after an interrupt, so the call returns
         * only once the thread has exited. The caller blocks until any in-progress read returns.
         */
        void stopThread() {
            this.running = false;
            while (this.isAlive()) {
                try {
                    join();
                } catch (InterruptedException e) {

                }
            }
        }
    }

    /**
     * Treats the bytes as little-endian 16-bit samples: the low byte is masked and the high byte
     * is sign-extended by the shift. It returns the integer mean of the absolute values; for
     * samples 100 and -300 that is (100 + 300) / 2 = 200.
     */
    private static int computeAverageAmplitude(byte[] pcmBytes, int numberShorts) {
        if (pcmBytes == null || pcmBytes.length == 0) {
            return 0;
        }
        int sum = 0;
        for (int i = 0; i < numberShorts; i++) {
            short sample = (short) ((pcmBytes[i * 2] & 0xFF) | (pcmBytes[i * 2 + 1] << 8));
            sum += Math.abs(sample);
        }
        return sum / numberShorts;
    }

    /**
     * Builds the QoS JSON from the rate and channels actually in use, the session counters and
     * device details. On any JSONException it returns an empty string.
     */
    private String buildQosString() {
        String qosString = "";
        try {
            JSONObject qosJson = new JSONObject();
            qosJson.put("recordMethod", 2);
            qosJson.put("subBiz", "imRecord");
            qosJson.put("atxRecSr", sampleRate);
            qosJson.put("atxRecCh", channelCount);
            qosJson.put("atxRecBytes", recordedBytes);
            qosJson.put("atxEncSr", sampleRate);
            qosJson.put("atxEncCh", channelCount);
            qosJson.put("atxEncSr", sampleRate);
            qosJson.put("aDevIn", deviceName);
            qosJson.put("aAudioSource", audioSource);
            String deviceInfo = AacUtils.getDeviceInfo();
            if (!deviceInfo.isEmpty()) {
                qosJson.put("deviceName", deviceInfo);
            }
            int androidVersion = android.os.Build.VERSION.SDK_INT;
            qosJson.put("sysVer", androidVersion);
            postLog(TAG,
                    "Android SDK: " + androidVersion + ", "
                            + "Release: " + android.os.Build.VERSION.RELEASE + ", "
                            + "Brand: " + android.os.Build.BRAND + ", "
                            + "Device: " + android.os.Build.DEVICE + ", "
                            + "Id: " + android.os.Build.ID + ", "
                            + "Hardware: " + android.os.Build.HARDWARE + ", "
                            + "Manufacturer: " + android.os.Build.MANUFACTURER + ", "
                            + "Model: " + android.os.Build.MODEL + ", "
                            + "Product: " + android.os.Build.PRODUCT
            );
            // The encoder field is read once into a local; atxEncBytes is added only while an
            // encoder still exists, which holds when stopRecording calls this before release.
            KByteBufferCodec localEncoder = encoder;
            if (localEncoder != null) {
                qosJson.put("atxEncBytes", localEncoder.getAtxEncBytes());
            }
            // atxRecGain is the mean of the per-read amplitudes; for example, an energySum of 600
            // over 3 frames gives "200.00". The English locale keeps the decimal separator a dot.
            if (frameCount > 0) {
                double averageGain = energySum / frameCount;
                qosJson.put("atxRecGain", String.format(Locale.ENGLISH, "%.2f", averageGain));
            }
            qosString = qosJson.toString();
            postLog(TAG, "qosJson : " + qosString);
        } catch (Exception e) {
            postLog(TAG, "qosJson put error : " + e.toString());
        }
        return qosString;
    }
}
