package app.inapp;

/** Where the host reports in-app notification events. Implementations add the reporting. */
public interface Tracker {
}
