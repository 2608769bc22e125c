/*
 * Holds two attribute resource identifiers as compile-time int constants, which javac inlines into
 * any code reading them.
 */
package app.res.attrs;

public final class AttrResIds {

    // constants --------------------------------------------------------------------------------------------------
    public static final int primaryAttr = 0x7f010033;
    public static final int secondaryAttr = 0x7f010034;
}
