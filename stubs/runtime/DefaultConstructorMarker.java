// Kotlin runtime support (outside code): the marker parameter of synthetic constructors that fill in default arguments.
package runtime;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
