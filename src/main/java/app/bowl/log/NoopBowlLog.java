/*
 * Implements BowlLog for the case where no real logger exists. The five level methods only pass
 * their arguments to the patch hook under ids "1" to "5". logWithData and report have empty
 * bodies. reportError is the one method that hands off elsewhere.
 */
package app.bowl.log;

import com.kwai.robust.PatchProxy;

import java.util.Map;

// Fallback logger used when no BowlLog is registered; apart from the patch hook it does nothing.
public class NoopBowlLog implements BowlLog {
  /**
   * The hook's return value is ignored; with no patch, nothing is logged.
   */
  @Override
  public void i(String tag, String message) {
    PatchProxy.applyVoidTwoRefs(tag, message, this, NoopBowlLog.class, "1");
  }

  @Override
  public void d(String tag, String message) {
    PatchProxy.applyVoidTwoRefs(tag, message, this, NoopBowlLog.class, "2");
  }

  @Override
  public void w(String tag, String message) {
    PatchProxy.applyVoidTwoRefs(tag, message, this, NoopBowlLog.class, "3");
  }

  @Override
  public void e(String tag, String message) {
    PatchProxy.applyVoidTwoRefs(tag, message, this, NoopBowlLog.class, "4");
  }

  @Override
  public void e(String tag, String message, Throwable e) {
    PatchProxy.applyVoidThreeRefs(tag, message, e, this, NoopBowlLog.class, "5");
  }

  @Override
  public void logWithData(String tag, String message, Map<String, Object> map) {
  }

  @Override
  public void report(String tag, String message, Throwable e, Map<String, Object> map) {
  }

  /**
   * This goes to BowlLogHelper.report with this logger, so whatever that helper does also applies
   * to the no-op logger.
   */
  @Override
  public void reportError(String tag, String message, Throwable e, Map params) {
    BowlLogHelper.report(this, tag, message, e, params);
  }
}
