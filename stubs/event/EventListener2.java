// Stand-in for the live-streaming (snow) engine's event listener, set on an engine factory provider; the engine is not rebuilt, so none is told anything.
package event;

/** Told of the engine's events. */
public interface EventListener2 {
}
