/*
 * Root scope that, when constructed, installs a fresh SignalTracker with its read signals reset as
 * the scope's context.
 */
package app.variable;

import org.jetbrains.annotations.Nullable;

import signal.SignalTracker;

public class JsStackFrameRoot extends Scope {

  public JsStackFrameRoot(@Nullable Scope parent, @Nullable String nodePath) {
    super(parent, nodePath);
    SignalTracker contextTracker = new SignalTracker();
    contextTracker.resetReadSignals();
    setContext(contextTracker);
  }
}
