// Stand-in for the location SDK's client (the engine that asks the device and the location servers
// for a position): no location service runs here, so a client carries nothing of its own.
package app.location;

public class LocationClient {
}
