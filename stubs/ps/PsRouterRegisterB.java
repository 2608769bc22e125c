// Stand-in for a generated route-registration table: registers the React-Native routes (ksshop://krn pages, kwaimerchant://openhalfrn dialogs).
package ps;

import app.router2.HalfRnRouter;
import app.router2.KsShopRouter;

public final class PsRouterRegisterB {
    private PsRouterRegisterB() {
    }

    /** Registers this module's routes: the KRN page route and the half-screen RN dialog route. */
    public static void register() {
        KsShopRouter.registerKsShopRoute();
        HalfRnRouter.registerHalfRnRoute();
    }
}
