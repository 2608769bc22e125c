/*
 * Gives every MerchantUiBridge the constant module name "ui" and leaves the argument unused.
 */
package bridge2;

public final class UiModule2 {
    public static String moduleName(MerchantUiBridge merchantUiBridge) {
        return "ui";
    }
}
