/*
 * A single public int constant, named as a string ID, for other code to reference.
 */
package app.main;

public final class StringIds {
    public static final int stringIdFirst = 2131623950;
}
