/*
 * Holds one fixed int resource identifier as a compile-time constant.
 */
package res.ids;

public final class ResourceIds {
    public static final int resourceId = 2131364156;
}
