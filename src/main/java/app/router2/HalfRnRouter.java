package app.router2;

import com.kwai.robust.PatchProxy;

import com.kuaishou.merchant.router.RouterLauncher;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class HalfRnRouter {
    @NotNull
    public static final HalfRnRouter INSTANCE = new HalfRnRouter();

    private HalfRnRouter() {
    }

    @JvmStatic
    public static final void registerHalfRnRoute() {
        // A true result from PatchProxy.applyVoid skips the registration entirely.
        if (PatchProxy.applyVoid(null, null, HalfRnRouter.class, "1")) {
            return;
        }
        String HALF_RN_ROUTE_PATTERN = "kwaimerchant://openhalfrn";
        RouterLauncher.registerRoute(HALF_RN_ROUTE_PATTERN, new DialogRouteHandler());
    }
}
