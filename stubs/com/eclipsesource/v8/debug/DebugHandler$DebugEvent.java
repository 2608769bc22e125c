// Script engine's (V8) debugger event kinds (outside engine, not rebuilt here): the kinds a debug handler is told of.
package com.eclipsesource.v8.debug;

/** Kinds of event the script engine's debugger reports; index is the engine's own number for each. */
public enum DebugHandler$DebugEvent {
  Undefined(0),
  Break(1),
  Exception(2),
  NewFunction(3),
  BeforeCompile(4),
  AfterCompile(5),
  CompileError(6),
  PromiseEvent(7),
  AsyncTaskEvent(8);

  public int index;
  DebugHandler$DebugEvent(int index) {
    this.index = index;
  }
}
