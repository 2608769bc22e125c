package app.internal;

/** Marks the synthetic constructors Kotlin generates for default arguments; never instantiated. */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
