// Stand-in for the Kotlin compiler's default-constructor marker type (never instantiated).
package pn1;

public final class u {

    private u() {
    }
}
