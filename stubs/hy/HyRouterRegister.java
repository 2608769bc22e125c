// Stand-in for a generated route-registration table: this build's modules contribute no routes here.
package hy;

public final class HyRouterRegister {
    private HyRouterRegister() {
    }

    /** Registers this module's routes with MerchantRouter; the table is empty. */
    public static void register() {
    }
}
