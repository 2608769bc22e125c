/*
 * Two public int constants; as compile-time constants they are inlined into any code reading them.
 */
package app.resid2;

public final class AttrIds {

    public static final int attrIdFirst = 2130772017;

    public static final int attrIdSecond = 2130772018;
}
