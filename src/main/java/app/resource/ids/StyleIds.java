/*
 * A single style resource identifier, assigned once in the static initializer.
 */
package app.resource.ids;

public final class StyleIds {
    public static final int primaryStyle;

    static {
        primaryStyle = 2131887173;
    }
}
