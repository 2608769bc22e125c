// Stand-in for the telemetry runtime's clock: a source of milliseconds.
package time;

public interface Clock {

    long getTime();
}
