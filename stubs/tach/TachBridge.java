// Stand-in for the Tach script engine's native bridge (the engine is not rebuilt here): the call a
// Tach view makes into native code, a method name and its JSON arguments.
package tach;

import tachscript.ScriptEnvironment;

public interface TachBridge extends ScriptEnvironment {
}
