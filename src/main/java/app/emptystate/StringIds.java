/*
 * String resource ids for the empty and error page text.
 */
package app.emptystate;

public final class StringIds {
    public static final int EMPTY_STRING_ID = 0x7f1101a2;
    public static final int ERROR_STRING_ID = 0x7f1105a9;
}
