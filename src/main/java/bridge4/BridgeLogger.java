/*
 * Forwards the bridge library's log calls to the app's Log utility at the matching level: d goes
 * to debug, e to e, i to info, v to verbose and w to warn. Each call carries a tag, a message and
 * an optional throwable. Every method first offers the call to the patch hook and logs only when
 * the hook does not handle it.
 */
package bridge4;

import bridge.log.LogDelegate;

import com.kwai.robust.PatchProxy;
import com.velbeno.utility.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BridgeLogger implements LogDelegate {
  @Override
  public void d(@NotNull String tag, @NotNull String msg, @Nullable Throwable e) {
    if (!PatchProxy.applyVoidThreeRefs(tag, msg, e, this, BridgeLogger.class, "1")) {
      Log.debug(tag, msg, e);
    }
  }

  @Override
  public void e(@NotNull String tag, @NotNull String msg, @Nullable Throwable e) {
    if (!PatchProxy.applyVoidThreeRefs(tag, msg, e, this, BridgeLogger.class, "2")) {
      Log.e(tag, msg, e);
    }
  }

  @Override
  public void i(@NotNull String tag, @NotNull String msg, @Nullable Throwable e) {
    if (!PatchProxy.applyVoidThreeRefs(tag, msg, e, this, BridgeLogger.class, "3")) {
      Log.info(tag, msg, e);
    }
  }

  @Override
  public void v(@NotNull String tag, @NotNull String msg, @Nullable Throwable e) {
    if (!PatchProxy.applyVoidThreeRefs(tag, msg, e, this, BridgeLogger.class, "4")) {
      Log.verbose(tag, msg, e);
    }
  }

  @Override
  public void w(@NotNull String tag, @NotNull String msg, @Nullable Throwable e) {
    if (!PatchProxy.applyVoidThreeRefs(tag, msg, e, this, BridgeLogger.class, "5")) {
      Log.warn(tag, msg, e);
    }
  }
}
