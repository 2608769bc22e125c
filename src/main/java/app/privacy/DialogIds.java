/*
 * Holds a single constant integer id, assigned once when the class is initialized.
 */
package app.privacy;

public final class DialogIds {
	public static final int dialogRootId;
	static{
		dialogRootId = 2131103503;
	}
}
