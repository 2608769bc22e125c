package app.inapp;

/** Settings of in-app notifications: which ones the host lets through. Implementations add the checks. */
public interface InAppFilter extends inapp.InAppFilter {
}
