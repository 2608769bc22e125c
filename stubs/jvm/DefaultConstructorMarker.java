// Outside code (Kotlin-style default-arguments marker): the extra parameter type of a constructor
// that fills in default values; always passed as null.
package jvm;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
