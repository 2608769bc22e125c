/*
 * Holds three integer constants: firstResId, secondResId and thirdResId.
 */
package upgrade;

/**
 * 资源id映射
 */
public final class UpgradeResIds {

    public static final int firstResId = 2131558557;

    public static final int secondResId = 2131558559;

    public static final int thirdResId = 2131558580;
}
