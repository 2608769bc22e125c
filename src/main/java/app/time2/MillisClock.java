package app.time2;

/** A clock reading milliseconds, for timing animation frames and pool activity. */
public interface MillisClock {
    long nowMillis();
}
