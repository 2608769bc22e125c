// Stand-in for the live-streaming (snow) engine's error listener, set on an engine factory provider; the engine is not rebuilt, so none is told anything.
package error;

/** Told of the engine's errors. */
public interface ErrorListener {
}
