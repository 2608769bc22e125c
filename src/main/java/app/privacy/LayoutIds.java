/*
 * Holds three constant integer ids, each assigned once in the static initializer and fixed
 * afterward.
 */
package app.privacy;

public final class LayoutIds {
	public static final int snackBarLayoutId;
	public static final int snackBarIconId;
	public static final int snackBarTextId;
	static{
		snackBarLayoutId = 2131558462;
		snackBarIconId = 2131559101;
		snackBarTextId = 2131559102;
	}
}
