package crash.history;

import com.kwai.performance.stability.crash.monitor.message.AnrExceptionMessage;
import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage;
import com.kwai.performance.stability.crash.monitor.message.JavaExceptionMessage;
import com.kwai.performance.stability.crash.monitor.message.NativeExceptionMessage;

/**
 * Filters crash history files in the persistent storage.
 */
public class CrashFilter {
  /**
   * Default value of {@link #maxSize}.
   */
  public static final long DEFAULT_MAX_SIZE = 10 * 1024 * 1024;
  /**
   * Default value of {@link #maxAge}.
   */
  public static final long DEFAULT_MAX_AGE = 2 * 60 * 60 * 1000;

  /**
   * A bit mask indicates if a java exception is qualified.
   */
  public static final int JAVA_TYPE_FLAG = 0x1;
  /**
   * A bit mask indicates if a native exception is qualified.
   */
  public static final int NATIVE_TYPE_FLAG = 0x2;
  /**
   * A bit mask indicates if an ANR exception is qualified.
   */
  public static final int ANR_TYPE_FLAG = 0x4;

  /**
   * Crash files over this threshold will not be considered.
   */
  public long maxSize = DEFAULT_MAX_SIZE;
  /**
   * Crash files over this threshold will not be considered.
   */
  public long maxAge = DEFAULT_MAX_AGE;
  /**
   * This mask defines what kind of exception is qualified now.
   * <p>You can mask multiple types, e.g., (JAVA_TYPE_FLAG | ANR_TYPE_FLAG)</p>
   */
  public int typeMask = JAVA_TYPE_FLAG | NATIVE_TYPE_FLAG;

  /**
   * Fields start at the defaults: 10 * 1024 * 1024 = 10,485,760 for maxSize, 2 * 60 * 60 * 1000 =
   * 7,200,000 for maxAge, and Java plus native types only.
   */
  public CrashFilter() {
  }

  /**
   * Accepts a message only when its runtime type has its own bit set in typeMask, so ANR messages
   * are rejected under the default mask.
   */
  public boolean accepts(ExceptionMessage msg) {
    if (msg instanceof JavaExceptionMessage && (typeMask & JAVA_TYPE_FLAG) != 0) {
      return true;
    }
    if (msg instanceof NativeExceptionMessage && (typeMask & NATIVE_TYPE_FLAG) != 0) {
      return true;
    }
    // Any other subclass, or a null message, fails every instanceof test and yields false.
    return msg instanceof AnrExceptionMessage && (typeMask & ANR_TYPE_FLAG) != 0;

  }
}
