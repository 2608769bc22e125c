// Outside code (default-arguments marker): the extra parameter type of a constructor that fills in
// default values; always passed as null.
package markers;

public final class DefaultArgsMarker {
    private DefaultArgsMarker() {
    }
}
