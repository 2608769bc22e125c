/*
 * Two consecutive view ids held in static finals set in a static block.
 */
package app.resources4;

public final class ViewIdRes {
    public static final int viewIdA;
    public static final int viewIdB;

    static {
        viewIdA = 2131363660;
        viewIdB = 2131363661;
    }
}
