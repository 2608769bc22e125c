// Stand-in for a telemetry upload backend: prepares events for its destination.
package backends;

import runtime.EventInternal;

public interface TransportBackend {

    /** The event as this backend stores it, with the metadata it adds. */
    EventInternal decorate(EventInternal event);
}
