/*
 * Holds one theme resource identifier as a compile-time constant.
 */
package app.bridge7;

public final class ThemeResIds {
	public static final int themeId = 2131887059;
}
