// Stand-in for the telemetry runtime's event store: where events wait for their upload.
package persistence;

import runtime.EventInternal;
import runtime.TransportContext;

public interface EventStore {

    /** Keeps the event for the destination until it is uploaded. */
    void persist(TransportContext transportContext, EventInternal event);

    /** Whether events wait for the destination. */
    boolean hasPendingEventsFor(TransportContext transportContext);
}
