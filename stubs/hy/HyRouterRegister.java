// Stand-in for a generated route-registration table: registers the hybrid (H5) page routes with MerchantRouter.
package hy;

import app.halfh5.H5RequestHandler;

import com.kuaishou.merchant.router.MerchantRouter;

import routing.WebRequest;

public final class HyRouterRegister {
    private HyRouterRegister() {
    }

    /** Registers this module's routes with MerchantRouter: the half-screen H5 page. */
    public static void register() {
        H5RequestHandler halfH5 = new H5RequestHandler();
        MerchantRouter.registerHandler("kwaimerchant://openhalfh5",
                context -> halfH5.handle(new WebRequest(context.getActivity(), context.getUri())));
    }
}
