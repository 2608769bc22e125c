/*
 * Turns level-specific calls into LogInfo records: each logX method passes a fixed level code to
 * logInternal or logFormatted, which build the record through KwaiLog with this logger's tag and
 * hand it to print, which passes it to KwaiLog.log. Every method first runs a PatchProxy guard and
 * returns early when the guard reports the call handled. The codes used here are 1 for fatal, 2
 * verbose, 4 info, 8 warn and 16 error.
 */
package app.log4;

import com.kwai.logger.KwaiLog;
import com.kwai.logger.KwaiLogConfig;
import com.kwai.robust.PatchProxy;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

@API(level = APIAccessLevel.PUBLIC)
public class ModuleLogger {
  public final String tag;
  public final boolean enabled;

  public ModuleLogger(String tag, boolean enabled) {
    this.tag = tag;
    this.enabled = enabled;
  }

  /**
   * The parameter tag shadows the field: this.tag goes first to newLogInfo and the caller's tag
   * third, so both reach the record separately.
   */
  public final void logInternal(int logLevel, String tag, String message, Throwable error) {
    // isSupport is checked first, so the four-argument guard runs only when PatchProxy reports
    // support for this class.
    if (PatchProxy.isSupport(ModuleLogger.class) && PatchProxy.applyVoidFourRefs(logLevel, tag, message, error, this, ModuleLogger.class, "2")) {
      return;
    }
    LogInfo info = KwaiLog.newLogInfo(this.tag, logLevel, tag, message, error);
    print(info);

  }

  /**
   * Formatting is left to KwaiLog.newFormattedLogInfo, which receives the arguments unchanged.
   */
  public final void logFormatted(int logLevel, String tag, String formatMessage, Object... formatArguments) {
    if (PatchProxy.isSupport(ModuleLogger.class) && PatchProxy.applyVoidFourRefs(logLevel, tag, formatMessage, formatArguments, this, ModuleLogger.class, "3")) {
      return;
    }
    LogInfo info = KwaiLog.newFormattedLogInfo(this.tag, logLevel, tag, formatMessage, formatArguments);
    print(info);

  }

  /**
   * Every record built in this class ends here and is passed on unchanged.
   */
  public final void print(LogInfo logInfo) {
    if (PatchProxy.applyVoidOneRefs(logInfo, this, ModuleLogger.class, "4")) {
      return;
    }
    KwaiLog.log(logInfo);
  }

  public void logVerbose(String tag, String message, Throwable error) {
    if (PatchProxy.applyVoidThreeRefs(tag, message, error, this, ModuleLogger.class, "8")) {
      return;
    }
    // A null global config does not suppress verbose output. Output is skipped only when the
    // config exists and its verboseDisabled flag is true.
    KwaiLogConfig config = KwaiLog.config;
    if (config != null && config.verboseDisabled) {
      return;
    }
    logInternal(2, tag, message, error);
  }

  /**
   * Only verbose consults the global config; error, info, fatal and warn log whenever their guard
   * returns false.
   */
  public void logError(String tag, String message, Throwable error) {
    if (PatchProxy.applyVoidThreeRefs(tag, message, error, this, ModuleLogger.class, "24")) {
      return;
    }
    logInternal(16, tag, message, error);
  }

  public void logErrorFormatted(String tag, String formatMessage, Object... formatArguments) {
    if (PatchProxy.applyVoidThreeRefs(tag, formatMessage, formatArguments, this, ModuleLogger.class, "21")) {
      return;
    }
    logFormatted(16, tag, formatMessage, formatArguments);
  }

  public void logInfo(String tag, String message, Throwable error) {
    if (PatchProxy.applyVoidThreeRefs(tag, message, error, this, ModuleLogger.class, "12")) {
      return;
    }
    logInternal(4, tag, message, error);
  }

  public void logInfoFormatted(String tag, String formatMessage, Object... formatArguments) {
    if (PatchProxy.applyVoidThreeRefs(tag, formatMessage, formatArguments, this, ModuleLogger.class, "9")) {
      return;
    }
    logFormatted(4, tag, formatMessage, formatArguments);
  }

  public void logFatal(String tag, String message, Throwable error) {
    if (PatchProxy.applyVoidThreeRefs(tag, message, error, this, ModuleLogger.class, "6")) {
      return;
    }
    logInternal(1, tag, message, error);
  }

  public void logWarn(String tag, String message, Throwable error) {
    if (PatchProxy.applyVoidThreeRefs(tag, message, error, this, ModuleLogger.class, "18")) {
      return;
    }
    logInternal(8, tag, message, error);
  }

}
