/*
 * Static methods that take an audio record observer first, followed by buffer, range, state, time,
 * event, finish or error arguments. Each body is empty, so a call returns without reaching the
 * observer.
 */
package app.rtc.audio;

import com.kwai.video.krtc.rtcengine.audio.KAudioRecordObserver;

import java.nio.ByteBuffer;

public final class AudioRecordDispatcher {
    public static void onAudioBuffer(KAudioRecordObserver observer, ByteBuffer buffer, int length) {
    }

    public static void onAudioBufferRange(KAudioRecordObserver observer, ByteBuffer buffer, int offset, int length) {
    }

    public static void onRecordStateChanged(KAudioRecordObserver observer, int state) {
    }

    public static void onRecordTime(KAudioRecordObserver observer, long time) {
    }

    public static void onRecordEvent(KAudioRecordObserver observer, long time, String event) {
    }

    /**
     * The finish flag is a boxed Boolean, so callers may pass null.
     */
    public static void onRecordFinished(KAudioRecordObserver observer, long time, String filePath, String format, Boolean someFlag) {
    }

    public static void onRecordError(KAudioRecordObserver observer, String message) {
    }
}
