/*
 * Static facade that sends every message under the SuperBowl tag to the BowlLog held by BowlEvent,
 * falling back to NoopBowlLog when none is registered. The error-level methods also pass the same
 * call to BowlEvent's error hook when one is set, so one message can reach two sinks; info, debug
 * and warn skip the hook. Critical reports also send a debug message when a switch config flag is
 * on. Each method first asks the patch hook and returns early if the hook handled the call.
 */
package app.bowl.log;

import androidx.annotation.Nullable;

import com.kuaishou.bowl.event.BowlEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config2.SwitchConfigManagerImpl;

import app.util5.DebugMessageSender;

import java.util.Map;

public class SuperBowlLog {
  public static final String TAG = "SuperBowl";

  /**
   * Returns the registered logger, or creates a new NoopBowlLog on each call where none is
   * registered.
   */
  public static BowlLog logger() {
    Object apply = PatchProxy.apply(null, null, SuperBowlLog.class, "11");
    if (apply != PatchProxyResult.class)
      return (BowlLog) apply;
    return BowlEvent.get().getBowlLog() == null ? new NoopBowlLog() : BowlEvent.get().getBowlLog();
  }

  public static void info(String m) {
    if (PatchProxy.applyVoidOneRefs(m, null, SuperBowlLog.class, "1")) return;
    if (logger() != null) {
      logger().i(TAG, m);
    }
  }

  public static void debug(String m) {
    if (PatchProxy.applyVoidOneRefs(m, null, SuperBowlLog.class, "2")) return;
    if (logger() != null) {
      logger().d(TAG, m);
    }
  }

  public static void warn(String m) {
    if (PatchProxy.applyVoidOneRefs(m, null, SuperBowlLog.class, "3")) return;
    if (logger() != null) {
      logger().w(TAG, m);
    }
  }

  public static void error(String m) {
    if (PatchProxy.applyVoidOneRefs(m, null, SuperBowlLog.class, "4")) return;
    if (logger() != null) {
      logger().e(TAG, m);
    }
    if (BowlEvent.get().getErrorHook() != null) {
      BowlEvent.get().getErrorHook().e(TAG, m);
    }
  }

  /**
   * Passes no throwable and no data to reportCritical, so both the debug message and the logger
   * receive nulls for them.
   */
  public static void critical(String m, String appBaseUrl) {
    if (PatchProxy.applyVoidTwoRefs(m, appBaseUrl, null, SuperBowlLog.class, "5")) return;
    reportCritical(m, null, null, appBaseUrl);
  }

  public static void criticalWithData(String m, Map<String, Object> data, String appBaseUrl) {
    if (PatchProxy.applyVoidThreeRefs(m, data, appBaseUrl, null, SuperBowlLog.class, "7")) return;
    reportCritical(m, null, data, appBaseUrl);
  }

  public static void errorWithThrowable(String m, Throwable e) {
    if (PatchProxy.applyVoidTwoRefs(m, e, null, SuperBowlLog.class, "8")) return;
    if (logger() != null) {
      logger().e(TAG, m, e);
    }
    if (BowlEvent.get().getErrorHook() != null) {
      BowlEvent.get().getErrorHook().e(TAG, m, e);
    }
  }

  public static void errorWithData(String m, Map<String, Object> data) {
    if (PatchProxy.applyVoidTwoRefs(m, data, null, SuperBowlLog.class, "6")) return;
    if (logger() != null) {
      logger().logWithData(TAG, m, data);
    }
    if (BowlEvent.get().getErrorHook() != null) {
      BowlEvent.get().getErrorHook().logWithData(TAG, m, data);
    }
  }

  public static void report(String m, Throwable e, Map<String, Object> data) {
    if (PatchProxy.applyVoidThreeRefs(m, e, data, null, SuperBowlLog.class, "9")) return;
    if (logger() != null) {
      logger().report(TAG, m, e, data);
    }
    if (BowlEvent.get().getErrorHook() != null) {
      BowlEvent.get().getErrorHook().report(TAG, m, e, data);
    }
  }

  /**
   * Both e and params may be null and are passed on unchanged to every sink.
   */
  public static void reportCritical(String m, @Nullable Throwable e,
                                    @Nullable Map<String, Object> params, String appBaseUrl) {
    if (PatchProxy.applyVoidFourRefs(m, e, params, appBaseUrl, null, SuperBowlLog.class, "10")) return;
    // When the config has no stored value for this key, the default true applies, so every
    // critical report sends a debug message.
    boolean critical = SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantDyKimErrorAlertSlient", true);
    if (critical) {
      DebugMessageSender.sendDebugMessage("DyCritical", TAG, m, e, params, appBaseUrl);
    }
    if (logger() != null) {
      // This uses reportError rather than report, so a NoopBowlLog reaches BowlLogHelper.report,
      // while the error hook below receives a plain report.
      logger().reportError(TAG, m, e, params);
    }
    if (BowlEvent.get().getErrorHook() != null) {
      BowlEvent.get().getErrorHook().report(TAG, m, e, params);
    }
  }
}
