// Stands in for the RTC engine's state listener (outside code); the engine never calls it here.
package observer;

/** Told the state changes of an RTC engine. */
public interface StateListener {
}
