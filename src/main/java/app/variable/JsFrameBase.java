/*
 * Scope subclass with a nullable state slot and two identity sentinels that subclasses store there
 * to mark a frame as pending or done. StateTokens hands out these sentinels unless PatchProxy
 * returns a result of its own.
 */
package app.variable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jvm.DefaultConstructorMarker;

public class JsFrameBase extends Scope {
  /**
   * Single shared accessor for the sentinels. Passing null selects the marker constructor, which
   * only delegates to the no-arg one.
   */
  public static final StateTokens STATE_TOKENS = new StateTokens(null);
  /**
   * Plain Object instances, so a state can only be identified by reference comparison with these
   * fields. The null default means neither token has been set yet.
   */
  public static final @NotNull Object PENDING_SENTINEL = new Object();
  public static final @NotNull Object DONE_SENTINEL = new Object();
  public @Nullable Object state;

  public JsFrameBase(@Nullable Scope parent, @Nullable String nodePath) {
    super(parent, nodePath);
  }

  public static final class StateTokens {
    public StateTokens() {}

    public final @NotNull Object getPendingValue() {
      Object o = PatchProxy.apply(null, this, StateTokens.class, "1");
      if (o != PatchProxyResult.class) {
        return o;
      }
      return JsFrameBase.PENDING_SENTINEL;
    }

    public final @NotNull Object getDoneValue() {
      Object o = PatchProxy.apply(null, this, StateTokens.class, "2");
      if (o != PatchProxyResult.class) {
        return o;
      }
      return JsFrameBase.DONE_SENTINEL;
    }

    public StateTokens(DefaultConstructorMarker marker) {
      this();
    }
  }

  public final @Nullable Object getState() {
    return state;
  }

  public final void setState(@Nullable Object state) {
    this.state = state;
  }
}
