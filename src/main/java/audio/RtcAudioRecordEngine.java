/*
 * Wraps a native recorder behind the record-engine interface and relays the recorder's callbacks
 * to the observer supplied at start. startRecording stores that observer and the recording flag,
 * then starts the recorder in AAC with nativeObserver, which reads the stored observer on every
 * callback. stopRecording only flips the flag and stops the recorder, so finish callbacks arriving
 * afterwards still reach the observer; release clears it, after which callbacks and log messages
 * are dropped.
 */
package audio;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.audio.recorder.AudioRecordObserver;
import com.kuaishou.audio.recorder.IAudioRecordEngine;
import com.kwai.video.krtc.rtcengine.audio.KAudioRecordObserver;
import com.kwai.video.krtc.rtcengine.audio.KAudioRecorder;
import com.kwai.video.krtc.rtcengine.audio.KAudioRecorderConfig;
import com.kwai.video.krtc.rtcengine.audio.KAudioRecorderFactory;

import java.nio.ByteBuffer;

import common.Prioritized;

/**
 * Records audio through a {@link KAudioRecorder} and forwards its callbacks
 * to the {@link AudioRecordObserver} given when recording starts.
 */
public class RtcAudioRecordEngine implements IAudioRecordEngine {
  public static final String TAG = "AryaAudioRecorder";
  /**
   * Null when the factory yields no recorder; every use is guarded, so start and stop still
   * succeed and toggle the flag without recording anything.
   */
  @Nullable
  public KAudioRecorder recorder;
  @NonNull
  public final Prioritized host;
  public AudioRecordObserver observer;
  public boolean recording = false;

  public RtcAudioRecordEngine(@NonNull Prioritized arya, String key, Context context) {
    recorder = KAudioRecorderFactory.createAudioRecorder(KAudioRecorderConfig.KAudioProcessorType.AudioRecorder, key, context);
    this.host = arya;
  }

  @Override
  public boolean isRecording() {
    return recording;
  }

  @NonNull
  @Override
  public Prioritized getHost() {
    return host;
  }

  @Override
  public boolean startRecording(@NonNull RecordAudioFormat recordAudioFormat, @NonNull AudioScene audioScene, @Nullable AudioRecordObserver recordObserver) {
    // Only AAC reaches the recorder, so a PCM request is refused outright.
    if (recordAudioFormat == RecordAudioFormat.PCM) {
      log(TAG, "startRecording recordAudioFormat is pcm");
      return false;
    }
    if (recordObserver == null) {
      return false;
    }

    // A repeated start returns true but keeps the first observer; the one passed here is ignored.
    if (recording) {
      log(TAG, "startRecording is already start");
      return true;
    }

    // The observer is stored before the recorder starts so callbacks fired during startup are
    // relayed and the log line below is delivered.
    recording = true;
    observer = recordObserver;
    if (recorder != null) {
      recorder.startRecording(KAudioRecorderConfig.RecordAudioFormat.AAC, nativeObserver);
    }
    log(TAG, "startRecording OK");
    return true;
  }

  @Override
  public boolean stopRecording() {
    // Stopping twice is harmless and reports success.
    if (!recording) {
      log(TAG, "stopRecording is already stop");
      return true;
    }
    recording = false;
    log(TAG, "stopRecording");
    if (recorder != null) {
      recorder.stopRecording();
    }
    return true;
  }

  @Override
  public void release() {
    log(TAG, "release");
    if (recorder != null) {
      recorder.release();
    }
    // Dropping the observer makes nativeObserver and log silently discard anything the recorder
    // reports after release.
    observer = null;
  }

  /**
   * setParameters and setMuted have no effect and always return 0; the void overrides below do
   * nothing.
   */
  @Override
  public int setParameters(String s) {
    return 0;
  }

  @Override
  public int setMuted(boolean b) {
    return 0;
  }

  @Override
  public void inputAudioData(byte[] bytes, int i, int i1, int i2, long l) {

  }

  @Override
  public void setEarMonitorEnabled(boolean b) {

  }

  @Override
  public void setSpeakerEnabled(boolean b) {

  }

  @Override
  public void setOutputPath(String s) {

  }

  @Override
  public void setAudioEffect(boolean b, int i, int i1) {

  }

  /** Sends "tag msg" to the observer's log callback when both parts are non-empty. */
  public final void log(String tag, String msg) {
    // Messages go nowhere while no observer is stored, e.g. the PCM rejection on a first start.
    if (tag.isEmpty() || msg.isEmpty()) {
      return;
    }
    String text = tag + " " + msg;
    if (this.observer != null) {
      this.observer.onLogCallback(text);
    }
  }

  /**
   * Checks the observer at each call, so it follows whatever startRecording or release last set;
   * long durations are cast to int for the engine observer.
   */
  public KAudioRecordObserver nativeObserver = new KAudioRecordObserver() {
    @Override
    public void onLogCallback(String s) {
      if (observer != null) {
        observer.onLogCallback(s);
      }
    }

    @Override
    public void onAudioRecordError(int i) {
      if (observer != null) {
        observer.onAudioRecordError(i);
      }
    }

    @Override
    public void onAudioRecordFinished(long duration) {
      if (observer != null) {
        observer.onAudioRecordFinished((int) duration);
      }
    }

    // The path-bearing finish callback is not forwarded.
    @Override
    public void onAudioRecordFinishedWithQosAndPath(long l, String s, String s1, Boolean aBoolean) {

    }

    @Override
    public void onAudioRecordFinishedWithQos(long l, String s) {
      if (observer != null) {
        observer.onAudioRecordFinishedWithQos((int) l, s);
      }
    }

    @Override
    public void onAudioEncoded(ByteBuffer byteBuffer, int i) {
      if (observer != null) {
        observer.onAudioEncoded(byteBuffer, i);
      }
    }

    @Override
    public void onAudioPreEncode(ByteBuffer byteBuffer, int i, int i1) {
      if (observer != null) {
        observer.onAudioPreEncode(byteBuffer, i, i1);
      }
    }
  };
}
