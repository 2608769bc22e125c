/*
 * Static recorder helpers that do not use the recorder passed to them. prepareRecording and
 * startRecording always return true, isRecording always returns false, and setOutputFile and
 * stopRecording do nothing.
 */
package app.rtc.audio;

import com.kwai.video.krtc.rtcengine.audio.KAudioRecordObserver;
import com.kwai.video.krtc.rtcengine.audio.KAudioRecorder;
import com.kwai.video.krtc.rtcengine.audio.KAudioRecorderConfig;

public final class AudioRecorderHelper {
    public static boolean prepareRecording(KAudioRecorder recorder) {
        return true;
    }

    public static void setOutputFile(KAudioRecorder recorder, String path) {
    }

    public static boolean startRecording(KAudioRecorder recorder, KAudioRecorderConfig.RecordAudioFormat format, KAudioRecordObserver observer) {
        return true;
    }

    public static void stopRecording(KAudioRecorder recorder) {
    }

    public static boolean isRecording(KAudioRecorder recorder) {
        return false;
    }
}
