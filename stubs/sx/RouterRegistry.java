// Stand-in for a generated route-registration table: this build's modules contribute no routes here.
package sx;

public final class RouterRegistry {
    private RouterRegistry() {
    }

    /** Registers this module's routes with MerchantRouter; the table is empty. */
    public static void register() {
    }
}
