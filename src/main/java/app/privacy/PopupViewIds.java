/*
 * Holds four constant integer ids, assigned once in the static initializer; being static final,
 * none can change after class initialization.
 */
package app.privacy;

public final class PopupViewIds {
	public static final int iconViewId;
	public static final int titleViewId;
	public static final int closeViewId;
	public static final int actionViewId;
	static{
		iconViewId = 2131362159;
		titleViewId = 2131362266;
		closeViewId = 2131363312;
		actionViewId = 2131363740;
	}
}
