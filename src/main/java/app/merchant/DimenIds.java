/*
 * Holds one fixed dimension identifier as a compile-time int constant.
 */
package app.merchant;

public final class DimenIds {
    public static final int dimenMain = 2131166807;
}
