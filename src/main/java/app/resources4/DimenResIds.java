/*
 * Four dimension ids held in static finals assigned in a static block, with consecutive values.
 */
package app.resources4;

public final class DimenResIds {
    public static final int dimenIdA;
    public static final int dimenIdB;
    public static final int dimenIdC;
    public static final int dimenIdD;

    static {
        dimenIdA = 2131166851;
        dimenIdB = 2131166852;
        dimenIdC = 2131166853;
        dimenIdD = 2131166854;
    }
}
