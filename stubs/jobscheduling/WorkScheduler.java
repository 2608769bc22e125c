// Stand-in for the telemetry runtime's upload scheduler: arranges a later upload of a destination's events.
package jobscheduling;

import runtime.TransportContext;

public interface WorkScheduler {

    void schedule(TransportContext transportContext, int attemptNumber);
}
