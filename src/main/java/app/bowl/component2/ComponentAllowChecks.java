/*
 * Gate for component callbacks: isAllowed returns true for every callback, including null.
 */
package app.bowl.component2;

public final class ComponentAllowChecks {
    public static boolean isAllowed(ComponentCallback callback) {
        return true;
    }
}
