/*
 * Two int ids held as constants and assigned once in the static initializer.
 */
package app.shape;

public final class ResourceIds {
    public static final int idPrimary;
    public static final int idSecondary;

    static {
        idPrimary = 2131105310;
        idSecondary = 2131105311;
    }
}
