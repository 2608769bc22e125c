/*
 * Holds three fixed integer identifiers as public static constants.
 */
package emptystate;

public final class StringIds {
    public final static int stringIdA = 2131820962;

    public final static int stringIdB = 2131820963;

    public final static int stringIdC = 2131820964;
}
