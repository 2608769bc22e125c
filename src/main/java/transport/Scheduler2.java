/*
 * Single-method contract for scheduling an event, with the outcome delivered through the callback.
 */
package transport;

import runtime.EventInternal;
import runtime.TransportContext;

import datatransport.TransportScheduleCallback;

public interface Scheduler2 {
    void schedule(TransportContext event, EventInternal payload, TransportScheduleCallback callback);
}
