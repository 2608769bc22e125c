package app.router2;

import com.kwai.robust.PatchProxy;

import com.kuaishou.merchant.router.RouterLauncher;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class KsShopRouter {
    @NotNull
    public static final KsShopRouter INSTANCE = new KsShopRouter();

    private KsShopRouter() {
    }

    @JvmStatic
    public static final void registerKsShopRoute() {
        if (PatchProxy.applyVoid(null, null, KsShopRouter.class, "1")) {
            return;
        }
        // Despite its name, this local holds the ksshop pattern.
        String HALF_RN_ROUTE_PATTERN = "ksshop://krn";
        RouterLauncher.registerRoute(HALF_RN_ROUTE_PATTERN, new RouteMatchCondition());
    }
}
