/*
 * Records microphone audio into an AAC ADTS file with Android's MediaRecorder, and reports errors,
 * log lines and a finish event to a KAudioRecordObserver. The constructor parses a JSON config
 * that sets the output path and picks the encoder settings. startRecording builds and configures a
 * MediaRecorder from those settings, then prepares and starts it. stopRecording reports the
 * elapsed time and path, then stops and frees the recorder. The recorder field and the recording
 * flag are the shared state, and failures in start or stop report an error code and call release.
 * Most methods first ask PatchProxy and return its value instead of running the body whenever it
 * gives one.
 */
package com.kwai.video.krtc.rtcengine.audio;

import android.media.MediaRecorder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class MediaRecorderImpl2 implements KAudioRecorder {
    /**
     * Null means no native recorder is held; startRecording builds a new one only while this is
     * null and recording is false.
     */
    public MediaRecorder recorder;

    public String outputFilePath;

    public KAudioRecordObserver observer;

    /**
     * Milliseconds taken from System.nanoTime, a monotonic clock rather than wall time; it is
     * written only while still 0, so the first start of this instance fixes the point that
     * stopRecording measures from.
     */
    public long startTimeMillis = 0;

    public boolean recording = false;

    /**
     * These defaults equal the non-3 branch of parseConfig, so they stay in force if parsing
     * fails.
     */
    public int sampleRate = 44100;
    public int channelCount = 1;
    public int bitrate = 96000;

    public MediaRecorderImpl2(String config) {
        parseConfig(config);
    }

    public final void reportError(int errorCode, String info) {
        if (PatchProxy.isSupport(MediaRecorderImpl2.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(errorCode), info, this, MediaRecorderImpl2.class, "5")) {
            return;
        }
        // Only the code reaches the observer and info is not forwarded; with no observer the error
        // is dropped.
        if (observer != null) {
            observer.onAudioRecordError(errorCode);
        }
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public void parseConfig(String jsonStr) {
        if (PatchProxy.applyVoidOneRefs(jsonStr, this, MediaRecorderImpl2.class, "4")) {
            return;
        }
        try {
            // Bad JSON or a missing key throws into the catch with code 22, and fields set earlier
            // keep their values: if "profile" is missing, outputFilePath is already set but the
            // rates stay at their defaults. When called from the constructor, observer is still
            // null, so that error and these log lines reach nobody.
            JSONObject recordConfig = new JSONObject(jsonStr);
            outputFilePath = recordConfig.getString("audioFilePath");
            int profile = recordConfig.getInt("profile");
            log("[KMediaRecorderImpl]", "parseConfig  jsonStr : " + jsonStr);

            // Profile 3 gives 48 kHz stereo at 128 kbps; any other value gives 44.1 kHz mono at 96
            // kbps.
            if (profile == 3) {
                sampleRate = 48000;
                channelCount = 2;
                bitrate = 128000;
            } else {
                sampleRate = 44100;
                channelCount = 1;
                bitrate = 96000;
            }
            log("[KMediaRecorderImpl]", "parseConfig  sampleRate : " + sampleRate + " channel : " + channelCount + " bitrate : " + bitrate);
        } catch (Exception e) {
            reportError(22, e.toString());
            log("[KMediaRecorderImpl]", "parseConfig : " + e.toString());
        }
    }

    @Override
    public void release() {
        if (PatchProxy.applyVoid(null, this, MediaRecorderImpl2.class, "3")) {
            return;
        }
        // Once recorder is null, further calls do nothing; recording is not changed here.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public boolean startRecording(@NonNull KAudioRecorderConfig.RecordAudioFormat audioFormat, @Nullable KAudioRecordObserver _observer) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(audioFormat, _observer, this, MediaRecorderImpl2.class, "1");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        if (recorder == null && !recording) {
            try {
                observer = _observer;

                // MediaRecorder needs the audio source before the output format, and the encoder
                // after the format, all before prepare.
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setAudioSamplingRate(sampleRate);
                recorder.setAudioEncodingBitRate(bitrate);
                recorder.setAudioChannels(channelCount);
                log("[KMediaRecorderImpl]", "audioFilePath  : " + outputFilePath);
                // If parseConfig failed before setting the path, outputFilePath is null, isEmpty
                // throws, and the catch reports code 25.
                if (!outputFilePath.isEmpty()) {
                    recorder.setOutputFile(outputFilePath);
                }else {
                    log("[KMediaRecorderImpl]", "audioFilePath  isEmpty");
                    release();
                    return false;
                }
            } catch (Exception e) {
                reportError(25, e.toString());
                log("[KMediaRecorderImpl]", "mediaRecorder create : " + e.toString());
                release();
                return false;
            }
        }
        // The flag is raised before prepare so that a failure in prepare or start can lower it
        // again, report code 24 and release.
        recording = true;
        try {
            if (recorder != null) {
                if (startTimeMillis == 0) {
                    startTimeMillis = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
                }
                recorder.prepare();
                recorder.start();
            }
        } catch (Exception e) {
            reportError(24, e.toString());
            log("[KMediaRecorderImpl]", "start : " + e.toString());
            recording = false;
            release();
            return false;
        }
        return true;
    }

    @Override
    public boolean stopRecording() {
        Object apply = PatchProxy.apply(null, this, MediaRecorderImpl2.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if (recorder != null) {
            try {
                // The finish callback runs before recorder.stop, so the duration and path are
                // already reported with true even if stop then throws and code 23 follows.
                long duration =
                        TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS) - startTimeMillis;
                if (observer != null) {
                    observer.onAudioRecordFinishedWithQosAndPath(duration, "", outputFilePath, true);
                }
                recorder.stop();
                recorder.release();
                recorder = null;
            } catch (Exception e) {
                reportError(23, e.toString());
                log("[KMediaRecorderImpl]", "parseConfig : " + e.toString());
                release();
            }
        }
        // The flag ends false and true is returned whether or not stop succeeded.
        recording = false;
        return true;
    }

    public final void log(String tag, String message) {
        if (PatchProxy.applyVoidTwoRefs(tag, message, this, MediaRecorderImpl2.class, "6")) {
            return;
        }
        // Log lines go out only through onLogCallback; an empty tag or message, or a null
        // observer, drops them.
        if (!tag.isEmpty() && !message.isEmpty()) {
            String retMessage = tag + " " + message;
            if (observer != null) {
                observer.onLogCallback(retMessage);
            }
        }
    }
}
