/*
 * Global flags: debugging starts off and collection starts on.
 */
package app.location;

public final class Switches {

	public static boolean debugEnabled = false;
	public static boolean collectEnabled = true;
}
