/*
 * Constants-only class holding one int layout identifier.
 */
package app.page6;

public final class LayoutIds {
    public static final int LAYOUT_ID = 2131363775;
}
