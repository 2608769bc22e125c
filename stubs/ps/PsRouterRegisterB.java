// Stand-in for a generated route-registration table: this build's modules contribute no routes here.
package ps;

public final class PsRouterRegisterB {
    private PsRouterRegisterB() {
    }

    /** Registers this module's routes with MerchantRouter; the table is empty. */
    public static void register() {
    }
}
