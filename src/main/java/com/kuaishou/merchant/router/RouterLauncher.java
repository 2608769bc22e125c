package com.kuaishou.merchant.router;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.api.router.ResultListener;
import com.kuaishou.merchant.api.router.RouterResponse;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import router.RouterResultListener;
import routing.RouteHandler;
import routing.RouteRequest;

/**
 * Opens pages by url. Patterns registered here are tried first, in registration order; every
 * other url goes to {@link MerchantRouter}. Each launch gets a fresh page id.
 */
public final class RouterLauncher {

    /** The module name under which pages opened by the router are reported. */
    private static final String MODULE_NAME = "MerchantRouter";

    private static final Map<Pattern, RouteHandler> ROUTES = new LinkedHashMap<>();

    private static volatile String sCurrentPageId = "";

    static {
        // The route tables register (registerRoute) from MerchantRouter's class init; they run
        // before the first url is looked up here.
        try {
            Class.forName(MerchantRouter.class.getName(), true, RouterLauncher.class.getClassLoader());
        } catch (ClassNotFoundException ignored) {
        }
    }

    private RouterLauncher() {
    }

    /** The page id of the latest launch; empty before the first one. */
    @NonNull
    public static String currentPageId() {
        return sCurrentPageId;
    }

    public static String getModuleName() {
        return MODULE_NAME;
    }

    /** Lets [handler] open every url that the regular expression [pattern] finds a match in. */
    public static synchronized void registerRoute(String pattern, RouteHandler handler) {
        if (TextUtils.isEmpty(pattern) || handler == null) {
            return;
        }
        ROUTES.put(Pattern.compile(pattern), handler);
    }

    public static void launch(Activity activity, String url) {
        if (!routeRegistered(activity, url)) {
            MerchantRouter.openPage(activity, url);
        }
    }

    /** Opens [url] for the router session [token]; the live stream id serves as the token. */
    public static void open(Object token, Activity activity, String url) {
        if (!routeRegistered(activity, url)) {
            MerchantRouter.startRouter(token, activity, url);
        }
    }

    /**
     * Opens [url] with [config]. A url taken by a registered route answers [routerResult] with
     * success at once; other urls are started by the router, which reports to [resultListener].
     */
    public static void launch(Object token, Activity activity, String url, RouterConfig config,
            @Nullable RouterResultListener routerResult, @Nullable ResultListener resultListener) {
        if (routeRegistered(activity, url)) {
            if (routerResult != null) {
                RouterResponse response = new RouterResponse();
                response.statusCode = RouterResponse.Code.CODE_SUCCESS;
                routerResult.onResponse(response);
            }
            return;
        }
        MerchantRouter.startRouterWithListener(token, activity, url, config, null, resultListener);
    }

    private static boolean routeRegistered(Activity activity, String url) {
        sCurrentPageId = UUID.randomUUID().toString();
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Map<Pattern, RouteHandler> routes;
        synchronized (RouterLauncher.class) {
            routes = new LinkedHashMap<>(ROUTES);
        }
        for (Map.Entry<Pattern, RouteHandler> entry : routes.entrySet()) {
            if (entry.getKey().matcher(url).find()
                    && entry.getValue().handle(new RouteRequest(activity, Uri.parse(url)))) {
                return true;
            }
        }
        return false;
    }
}
