/*
 * Holds one integer string resource id constant, TITLE_ID.
 */
package ui.resource2;

public final class StringIds {
    public StringIds() {
    }

    public static final int TITLE_ID = 2131558740;
}
