/*
 * Holds three fixed attribute identifiers as compile-time int constants.
 */
package app.merchant;

public final class AttrIds {
    public static final int attrFirst = 2130772066;
    public static final int attrSecond = 2130772069;
    public static final int attrThird = 2130772074;
}
