/*
 * Holds one integer dimension resource id as a constant.
 */
package ui.selector;

public final class ColorResIds {
    public static final int dimensionResId = 2131166930;
}
