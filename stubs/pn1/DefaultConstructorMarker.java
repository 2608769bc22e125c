// Stand-in for the Kotlin runtime's default-arguments constructor marker under its shrunk package name.
package pn1;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
