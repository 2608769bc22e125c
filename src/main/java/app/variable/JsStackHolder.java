/*
 * Holds the bookkeeping for one JS stack: a child Scope named "JsStackFrame" under the given
 * parent, insertion-ordered sets of Effect filters and FrameCallback objects, an optional
 * FunctionDef and MemoSignal, and a state slot. The class only stores these; the getters return
 * the live sets, so callers add and remove entries directly. SentinelHolder exposes the unset
 * sentinel so callers can test state by identity.
 */
package app.variable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.js.node.FunctionDef;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jvm.DefaultConstructorMarker;

import signal.Effect;
import signal.FrameCallback;
import signal.MemoSignal;

public final class JsStackHolder {
  public static final SentinelHolder SENTINEL_HOLDER = new SentinelHolder(null);
  public static final @NotNull Object UNSET_SENTINEL = new Object();
  public final @NotNull Scope jsStackFrame;
  public final @NotNull Set<Effect> frameFilters;
  public @Nullable FunctionDef stackProvider;
  public @Nullable MemoSignal frameListener;
  public final @NotNull Set<FrameCallback> frameCallbacks;
  /**
   * Starts at the sentinel rather than null, so a null stored through setState can be told apart
   * from never having been set.
   */
  public @Nullable Object state = UNSET_SENTINEL;

  public JsStackHolder(@Nullable Scope parent) {
    // Created eagerly with a fixed node path; a null parent is passed straight through to Scope.
    this.jsStackFrame = new Scope(parent, "JsStackFrame");
    // LinkedHashSet drops duplicates and keeps insertion order, so iteration follows registration
    // order.
    this.frameFilters = new LinkedHashSet<>();
    this.frameCallbacks = new LinkedHashSet<>();
  }

  public static final class SentinelHolder {
    public SentinelHolder() {}

    public final @NotNull Object getUnsetSentinel() {
      Object o = PatchProxy.apply(null, this, SentinelHolder.class, "1");
      if (o != PatchProxyResult.class) {
        return o;
      }
      return JsStackHolder.UNSET_SENTINEL;
    }

    public SentinelHolder(DefaultConstructorMarker marker) {
      this();
    }
  }

  public final @NotNull Scope getJsStackFrame() {
    return jsStackFrame;
  }

  public final @NotNull Set<Effect> getFrameFilters() {
    return frameFilters;
  }

  public final void setStackProvider(@Nullable FunctionDef stackProvider) {
    this.stackProvider = stackProvider;
  }

  public final @Nullable MemoSignal getFrameListener() {
    return frameListener;
  }

  public final void setFrameListener(@Nullable MemoSignal frameListener) {
    this.frameListener = frameListener;
  }

  public final @NotNull Set<FrameCallback> getFrameCallbacks() {
    return frameCallbacks;
  }

  public final @Nullable Object getState() {
    return state;
  }

  public final void setState(@Nullable Object state) {
    this.state = state;
  }
}
