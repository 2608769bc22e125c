/*
 * removeCrashFile ignores its arguments and does nothing, and findCrashFile returns null for every
 * store, message and filter.
 */
package crash.history;

import androidx.annotation.Nullable;

import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage;

import java.io.File;

/**
 * @hide
 */
public final class CrashFileHelper {

  public static void removeCrashFile(CrashLogStore logStore, File logFile) {
  }

  public static @Nullable File findCrashFile(CrashLogStore logStore, ExceptionMessage msg, CrashFilter filter) {
    return null;
  }
}
