package crash.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage;

import java.io.File;

import org.json.JSONException;

/**
 * Stores crash history files.
 */
public interface CrashLogStore {
  /**
   * Adds an extra property to JSON data of crash file.
   *
   * @param key Property name
   * @param value Property value
   */
  void putExtra(String key, String value);

  /**
   * File has been consumed by listeners and should be labeled as "archived".
   * @param logFile The crash file
   */
  void archive(File logFile);

  /**
   * Discard a crash file instance (may be archived or not)
   * @param logFile The crash file
   */
  void discard(File logFile);

  /**
   * Locates an existing {@link File} instance for the given {@link ExceptionMessage}
   * @param msg Given exception message
   * @param filter Given filters (see {@link CrashFilter}) to select a file
   * @return {@code null} when no matching crash file is found, otherwise the crash file
   */
  @Nullable File locateFile(@NonNull ExceptionMessage msg, @NonNull CrashFilter filter);

  /**
   * Enriches {@link ExceptionMessage} instance with its crash file.
   *
   * @param cause The throwable that caused the crash, may be {@code null}
   * @param msg The {@link ExceptionMessage} needs to be enriched
   * @return The enriched {@link ExceptionMessage}
   */
  ExceptionMessage enrichMessage(@Nullable Throwable cause, @NonNull ExceptionMessage msg) throws JSONException;
}
