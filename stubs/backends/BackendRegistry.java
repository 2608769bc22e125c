// Stand-in for the telemetry runtime's backend table: the upload backend for a destination name.
package backends;

public interface BackendRegistry {

    /** The backend registered under the name, or null when there is none. */
    TransportBackend get(String backendName);
}
