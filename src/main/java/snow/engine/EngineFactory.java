/*
 * Declares the factory contract through which the streaming code obtains its engines, capture and
 * file sources, audio readers, session objects and reporters; implementations decide how each is
 * built.
 */
package snow.engine;

import android.content.Context;
import android.media.projection.MediaProjection;

import androidx.annotation.NonNull;

import com.kuaishou.aryainstance.config.SnowConfig;
import com.kuaishou.audio.recorder.IAudioRecordEngine;

import builder.EngineBuilder;
import capture.ScreenCapture;
import app.stream.StreamEngine;
import app.director.DirectorSource;
import app.director.SnowDirector;
import audioencoder.AudioEncoderConfig;
import files.FileSource;
import common.Prioritized;
import projection.ProjectionCapture;
import reader.AudioReader;
import app.model.RenderOptions;
import rtc.RtcEngineApi;
import rtc.SessionHandle;
import session.SessionRequest;
import stats.StatisticsReporter;
import stream.VideoStreamEngine;

public interface EngineFactory {
  /**
   * Only this getter and createAudioRecordEngine promise a non-null result; the other methods here
   * make no such promise.
   */
  @NonNull
  StreamEngine getCoreConfig();

  @NonNull
  IAudioRecordEngine createAudioRecordEngine(@NonNull Prioritized priorityMode);

  /**
   * Both this and createScreenCapture take a MediaProjection, which must be non-null.
   */
  ProjectionCapture createProjectionCapture(@NonNull MediaProjection mediaProjection);

  StatisticsReporter getStatisticsReporter();

  VideoStreamEngine getEffectEngine();

  FileSource createFileSource(String filePath);

  AudioReader createReader(@NonNull RenderOptions mode, @NonNull AudioEncoderConfig audioEncoderConfig);

  /**
   * Takes the same SessionRequest type as createRequestHandler but returns a SessionHandle instead
   * of an RtcEngineApi.
   */
  SessionHandle createSessionHandle(SessionRequest request);

  EngineBuilder createEngineBuilder(@NonNull Context context, @NonNull SnowConfig snowConfig);

  RtcEngineApi createRequestHandler(SessionRequest request);

  ScreenCapture createScreenCapture(@NonNull MediaProjection mediaProjection);

  SnowDirector createAudioSource(DirectorSource source);
}
