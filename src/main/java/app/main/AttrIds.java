/*
 * Two public int constants, named as attribute IDs, for other code to reference.
 */
package app.main;

public final class AttrIds {
    public static final int attrIdFirst = 2130772019;
    public static final int attrIdSecond = 2130772020;
}
