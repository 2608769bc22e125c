/*
 * Holds a single integer constant under the name resId.
 */
package upgrade;

public final class UpgradeExtraResId {
    public static final int resId = 2131755063;
}
