/*
 * Two int resource identifiers kept as compile-time constants.
 */
package app.bridge7;

public final class ResourceIds {
	public static final int firstResId = 2131363749;
	public static final int secondResId = 2131363750;
}
