package app.flags;

/** A feature check: tells whether a feature is on. */
public interface Checkable {

    boolean isEnabled();
}
