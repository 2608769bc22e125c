/*
 * Holds three consecutive resource ids, each assigned once in the static initializer.
 */
package app.evmero;

public final class ResourceIds {
    public static final int first_id;
    public static final int second_id;
    public static final int third_id;

    static {
        first_id = 2131362724;
        second_id = 2131362725;
        third_id = 2131362726;
    }
}
