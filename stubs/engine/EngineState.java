// Stand-in for the RTC engine's channel state object (joins, leaves and sends on the engine's
// channel); handed to an engine when it is created. No RTC engine runs here.
package engine;

public class EngineState {
}
