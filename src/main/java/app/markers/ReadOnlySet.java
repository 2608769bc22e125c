package app.markers;

/** Marks a Kotlin-facing collection type as read-only (its mutators are not part of its contract). */
public interface ReadOnlySet {
}
