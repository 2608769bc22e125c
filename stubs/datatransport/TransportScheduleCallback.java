// Stand-in for the telemetry runtime's schedule callback: null when the event was stored, else the error.
package datatransport;

public interface TransportScheduleCallback {

    void onSchedule(Exception error);
}
