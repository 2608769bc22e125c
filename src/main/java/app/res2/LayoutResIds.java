/*
 * Three int constants, which Java inlines at every site that uses them.
 */
package app.res2;

public final class LayoutResIds {
    public static final int bodyId = 2131558483;
    public static final int footerId = 2131558484;
    public static final int titleId = 2131558478;
}
