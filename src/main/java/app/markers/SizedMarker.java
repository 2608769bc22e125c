package app.markers;

/** Marks a collection that reports its size cheaply. */
public interface SizedMarker {
}
