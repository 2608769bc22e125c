/*
 * Two public int constants; as compile-time constants they are inlined wherever they are read.
 */
package app.resid2;

public final class StringIds {

    public static final int stringIdFirst = 2131886323;

    public static final int stringIdSecond = 2131886324;
}
