/*
 * Static helpers that each take an AudioRecordObserver together with audio bytes, a code, a status
 * or a message; every method body here is empty, so calls return without touching the observer or
 * the buffer.
 */
package common;

import com.kuaishou.audio.recorder.AudioRecordObserver;

import java.nio.ByteBuffer;

public final class AudioRecordDispatchKt {
    public static void dispatchAudioData(AudioRecordObserver observer, ByteBuffer buffer, int size) {
    }

    public static void dispatchAudioDataRange(
        AudioRecordObserver observer,
        ByteBuffer buffer,
        int offsetInBytes,
        int sizeInBytes) {
    }

    public static void dispatchCode(AudioRecordObserver observer, int code) {
    }

    public static void dispatchStatus(AudioRecordObserver observer, int status) {
    }

    public static void dispatchErrorMessage(AudioRecordObserver observer, int errorCode, String message) {
    }

    public static void dispatchMessage(AudioRecordObserver observer, String message) {
    }
}
