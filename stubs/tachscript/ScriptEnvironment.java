// Stand-in for the Tach script engine's native environment (the engine is not rebuilt here): what
// a script calls into, by method name with JSON arguments.
package tachscript;

public interface ScriptEnvironment {
    Object call(String method, String args);
}
