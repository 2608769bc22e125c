/*
 * Routes URL strings to registered RouteHandlers, keeping one regex-to-handler map per token
 * object, with the router singleton serving as the default token. The static initializer runs the
 * before, register and after hooks when the class loads. A route call checks the URL and Activity,
 * picks the caller's token map or the default map, and builds a RouteContext. It then looks up a
 * handler, first by exact route key and then by the first enabled pattern that matches. Handlers
 * may answer synchronously or through a callback, and the outcome is reported through a
 * RouteResult.
 */
package com.kuaishou.merchant.router;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.api.router.ResultListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.invoker.annotation.ForInvoker;

import dw.RouteCallback;

import dw.RouteEntry;

import gl1.UriUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import o50.Logger;

import q50.AsyncRouteHandler;
import q50.RouteContext;
import q50.RouteHandler;
import q50.RouteResult;
import q50.ResultCallback;

import r50.FallbackRouter;
import r50.Interceptor;

import sx.RouterRegistry;

import ps.PsRouterRegisterB;
import ps.PsRouterRegisterD;
import hy.HyRouterRegister;

public class MerchantRouter {

    private static final String TAG = "MerchantRouter";
    private static final String ROUTER_REGISTER_ID = "MerchantRouterRegister";

    private static final String AFTER_REGISTER_ID = "AfterMerchantRouterRegister";
    private static final String BEFORE_REGISTER_ID = "BeforeMerchantRouterRegister";

    // <routeKey,RouteEntry> 路由表
    private final Map<String, RouteEntry> routeTable = new ConcurrentHashMap<>();
    // token集合
    private final Map<Object, Map<String, PatternHandler>> tokenMaps = Collections.synchronizedMap(new LinkedHashMap<>());
    private FallbackRouter fallbackRouter;
    private Interceptor interceptor;
    /**
     * This router-wide listener is set on every RouteResult, after the per-call listener.
     */
    private ResultListener resultListener;

    // 类加载时依次触发注册前、注册、注册后事件
    static {
        // The singleton lives in InstanceHolder, so these static calls can reach getInstance()
        // without depending on the order in which this class's fields are initialised.
        beforeRegister();
        registerRouters();
        afterRegister();
    }

    /**
     * Pairs a compiled pattern with its handler. The map key it is stored under is the raw regex
     * string it was compiled from.
     */
    static class PatternHandler {
        private final Pattern pattern;
        private final RouteHandler handler;

        public PatternHandler(Pattern pattern, RouteHandler handler) {
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private MerchantRouter() {
    }

    /**
     * INSTANCE is created the first time InstanceHolder is used; the JVM runs that class
     * initialisation once and under its own lock.
     */
    private static class InstanceHolder {
        private static final MerchantRouter INSTANCE = new MerchantRouter();

        public static MerchantRouter get() {
            return INSTANCE;
        }
    }

    /**
     * The singleton also serves as the default token: registerHandler stores handlers under it,
     * and routes with a null or empty token look them up under it.
     */
    private static MerchantRouter getInstance() {
        Object patchResult = PatchProxy.apply(null, null, MerchantRouter.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (MerchantRouter) patchResult;
        }
        return InstanceHolder.get();
    }

    @ForInvoker(methodId = BEFORE_REGISTER_ID)
    public static void beforeRegister() {
    }

    @ForInvoker(methodId = ROUTER_REGISTER_ID)
    public static void registerRouters() {
        if (PatchProxy.applyVoid(null, null, MerchantRouter.class, "2")) {
            return;
        }
        // The registries are called in this fixed order. If two of them register the same regex
        // under the same token, the later call wins, because addHandler replaces entries by key.
        PsRouterRegisterB.register();
        PsRouterRegisterD.register();
        RouterRegistry.register();
        HyRouterRegister.register();
    }

    //注册router结束事件
    @ForInvoker(methodId = AFTER_REGISTER_ID)
    public static void afterRegister() {

    }

    public static void openPage(Activity context, String url) {

        if (PatchProxy.applyVoidTwoRefs(context, url, null, MerchantRouter.class, "3")) {
            return;
        }
        openPageWithConfig(context, url, null);

    }

    public static void openPageWithConfig(Activity context, String url, RouterConfig routerConfig) {
        if (PatchProxy.applyVoidThreeRefs(context, url, routerConfig, null, MerchantRouter.class, "4")) {
            return;
        }
        openPageWithListener(context, url, routerConfig, null);
    }

    public static void openPageWithListener(Activity context, String url, RouterConfig routerConfig, RouteCallback callback) {
        if (PatchProxy.applyVoidFourRefs(context, url, routerConfig, callback, null, MerchantRouter.class, "5")) {
            return;
        }
        // Passing the router itself as the token means this call only ever uses the default map,
        // or fails if nothing was registered under the default token.
        getInstance().routeInternal(getInstance(), context, url, routerConfig, callback, null);
    }

    /**
     * 简单方式非自定义页面跳转
     *
     * @param context
     * @param url     scheme格式的地址
     */
    public static void startRouter(Object o, Activity context, String url) {
        if (PatchProxy.applyVoidThreeRefs(o, context, url, null, MerchantRouter.class, "6")) {
            return;
        }
        startRouterWithConfig(o, context, url, null);
    }

    public static void startRouterWithConfig(Object o, Activity context, String url, RouterConfig routerConfig) {
        if (PatchProxy.applyVoidFourRefs(o, context, url, routerConfig, null, MerchantRouter.class, "7")) {
            return;
        }
        // A null or empty-string token is resolved to the default map inside routeInternal.
        getInstance().routeInternal(o, context, url, routerConfig, null, null);
    }

    /**
     * The only entry point that supplies a per-call ResultListener; the other public route methods
     * pass null.
     */
    public static void startRouterWithListener(Object o, Activity activity, String url, RouterConfig config, RouteCallback callback, ResultListener resultListener) {
        if (PatchProxy.isSupport(MerchantRouter.class) &&
                PatchProxy.applyVoid(new Object[]{o, activity, url, config, callback, resultListener}, null, MerchantRouter.class, "10")) {
            return;
        }
        getInstance().routeInternal(o, activity, url, config, callback, resultListener);
    }

    private void routeInternal(Object o, Activity context, String url, RouterConfig routerConfig, RouteCallback callback, ResultListener specialResultListener) {
        if (PatchProxy.isSupport(MerchantRouter.class) &&
                PatchProxy.applyVoid(new Object[]{o, context, url, routerConfig, callback, specialResultListener}, this, MerchantRouter.class, "15")) {
            return;
        }
        Logger.info(TAG, "start router for url: " + url + " token: " + o);
        RouteResult result = new RouteResult();
        // Both listeners go through the same setter, the per-call one first and then the
        // router-wide one.
        result.setListener(specialResultListener);
        result.setListener(resultListener);

        // An empty URL or a null Activity fails at once with a reason, and no handler lookup takes
        // place.
        if (TextUtils.isEmpty(url)) {
            result.fail(url, "url is empty");
            return;
        }

        if (context == null) {
            result.fail(url, "context is null!");
            return;
        }

        // token为空时使用默认的列表
        if ((o instanceof String && TextUtils.isEmpty((String) o)) || o == null) {
            // An empty-string token is treated like null: both are replaced by the singleton,
            // which is the default token.
            o = getInstance();
            Logger.info(TAG, "start router without token");
        }

        // Example: a token with no map of its own, such as a fresh Object, gets the default map
        // here, which makes routeWithTokenMaps take the default-only branch.
        Map<String, PatternHandler> tokenMap = tokenMaps.get(o);
        Map<String, PatternHandler> defaultTokenMap = tokenMaps.get(getInstance());

        if (tokenMap == null) {
            tokenMap = defaultTokenMap;
        }
        // Reached only when nothing has ever been registered under the default token.
        if (tokenMap == null) {
            result.fail(url, "no default token map, can not route!");
            return;
        }

        Uri uri = UriUtils.parse(url);
        RouteContext routeContext = new RouteContext(context, uri, routerConfig, callback);

        routeWithTokenMaps(routeContext, result, tokenMap, defaultTokenMap);
    }

    private void routeWithTokenMaps(@NonNull RouteContext context, @NonNull RouteResult result, @Nullable Map<String, PatternHandler> tokenMap, @Nullable Map<String, PatternHandler> defaultTokenMap) {
        if (PatchProxy.applyVoidFourRefs(context, result, tokenMap, defaultTokenMap, this, MerchantRouter.class, "16")) {
            return;
        }
        // The branch uses an identity check: it is true when the caller had no map of its own.
        // Otherwise the token map is tried first, and if its handler is missing, disabled or
        // returns false, the default map is tried through startWithFallback.
        Logger.info(TAG, "startRouterInternal: start with tokenMap");
        // 不存在界定的list
        if (tokenMap == defaultTokenMap) {
            startWithDefaultMap(context, defaultTokenMap, result);
        } else {
            // 存在界定的list
            RouteHandler handler = findHandler(context, tokenMap);
            executeHandler(context, handler,
                    (s) -> startWithFallback(result, context, handler, defaultTokenMap, s));
        }
    }

    /**
     * The map received here is the default map. On success the result finishes with the token's
     * handler; on failure the lookup runs again on the default map, interceptor check included.
     */
    private void startWithFallback(RouteResult result, RouteContext context, RouteHandler handler, Map<String, PatternHandler> tokenMap, boolean success) {
        if (success) {
            result.finish(context, handler, success);
        } else {
            Logger.info(TAG, "startRouterInternal: fallback start with defaultMap");
            startWithDefaultMap(context, tokenMap, result);
        }

    }

    /**
     * Registration is dropped, with only a log line, when the regex is empty, the handler is null
     * or the token is null.
     */
    public static void registerHandlerWithToken(@Nullable Object o, @Nullable String urlRegExp, @Nullable RouteHandler handler) {
        if (PatchProxy.applyVoidThreeRefs(o, urlRegExp, handler, null, MerchantRouter.class, "12")) {
            return;
        }
        Logger.info(TAG, "register handler with token..." + "url: " + urlRegExp + "..." + "token: " + o);
        if (TextUtils.isEmpty(urlRegExp)) {
            Logger.info(TAG, "url is empty!");
            return;
        }
        if (handler == null) {
            Logger.info(TAG, "handler is null!");
            return;
        }
        if (o == null) {
            Logger.info(TAG, "token is null!");
            return;
        }
        getInstance().addHandler(o, urlRegExp, handler);
    }

    public static void registerHandler(@Nullable String urlRegExp, @Nullable RouteHandler handler) {
        if (PatchProxy.applyVoidTwoRefs(urlRegExp, handler, null, MerchantRouter.class, "11")) {
            return;
        }
        registerHandlerWithToken(getInstance(), urlRegExp, handler);
    }

    /**
     * The completion path for asynchronous handlers: it logs the outcome that handleAsync
     * reported, then passes it to the waiting callback.
     */
    private static void executeHandlerResult(RouteHandler handler, ResultCallback callback, boolean s) {
        Logger.info(TAG, "executeHandler: success=" +s + " handler=" + handler.getName());
        callback.onResult(s);
    }

    /**
     * The value from the interceptor is not read here. The handler found before interception is
     * executed, and its own outcome finishes the result.
     */
    private void continueFallback(RouteContext context, RouteHandler handler, RouteResult result, boolean success) {
        executeHandler(context, handler,
                (s) -> onFallbackResult(result, context, handler, s));
    }

    private static void onHandlerResult(RouteResult result, RouteContext context, RouteHandler handler, boolean s) {
        result.finish(context, handler, s);
    }

    private static void onFallbackResult(RouteResult result, RouteContext context, RouteHandler handler, boolean s) {
        result.finish(context, handler, s);
    }

    /**
     * Returns null for an invalid regex, and addHandler then drops the registration without
     * logging.
     */
    private final Pattern compilePattern(String regex) {
        Object patchResult = PatchProxy.applyOneRefs(regex, this, MerchantRouter.class, "22");
        if (patchResult != PatchProxyResult.class) {
            return (Pattern) patchResult;
        }
        try {
            return Pattern.compile(regex);
        } catch (PatternSyntaxException e) {
            // 非法正则不注册
        }
        return null;
    }

    @NonNull
    public static String buildRouteKey(@NonNull Uri uri) {
        Object patchResult = PatchProxy.applyOneRefs(uri, null, MerchantRouter.class, "27");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        if (TextUtils.isEmpty(uri.getScheme())) {
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
            return "";      // never null
        }
        return uri.getScheme() + "://" + uri.getHost() + uri.getPath();
    }

    @Nullable
    private RouteHandler findHandler(@NonNull RouteContext context, @Nullable Map<String, PatternHandler> tokenMap) {
        Object patchResult = PatchProxy.applyTwoRefs(context, tokenMap, this, MerchantRouter.class, "18");
        if (patchResult != PatchProxyResult.class) {
            return (RouteHandler) patchResult;
        }

        RouteHandler result = null;

        if (tokenMap == null) {
            return null;
        }

        //find direct route
        final Uri uri = context.getUri();
        final String url = uri.toString();
        final String key = buildRouteKey(uri);
        // Token maps are keyed by the regex text given at registration, so this direct lookup only
        // hits when a handler was registered with a regex string equal to the route key.
        PatternHandler realTimeRouteEntry = tokenMap.get(key);

        // When a direct entry exists but its handler is null or disabled, the pattern scan below
        // is not tried and the lookup returns null.
        if (realTimeRouteEntry != null) {
            if (result == null && realTimeRouteEntry.handler != null && realTimeRouteEntry.handler.isEnabled()) {
                result = realTimeRouteEntry.handler;
            }

        } else {
            try {
                // Synchronises on the singleton, the same monitor addHandler holds while it edits
                // a token map.
                synchronized (getInstance()) {
                    //find pattern route
                    for (Map.Entry<String, PatternHandler> entry : tokenMap.entrySet()) {
                        PatternHandler normalizeRouteEntry = entry.getValue();
                        if (normalizeRouteEntry == null) {
                            continue;
                        }
                        if (normalizeRouteEntry.pattern.matcher(url).find() && normalizeRouteEntry.handler.isEnabled()) {
                            result = normalizeRouteEntry.handler;
                            break; //break for
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception raised during the scan is logged and the lookup returns null,
                // because a result is only assigned right before the loop breaks.
                Logger.error(TAG, "find handler for url error: " + url, e);
            }
        }
        if (result == null) {
            Logger.info(TAG, "cannot find handler for url: " + url);
        }
        return result;
    }

    private void startWithDefaultMap(@NonNull RouteContext context, @Nullable Map<String, PatternHandler> tokenMap, @NonNull RouteResult result) {
        if (PatchProxy.applyVoidThreeRefs(context, tokenMap, result, this, MerchantRouter.class, "17")) {
            return;
        }
        RouteHandler handler = findHandler(context, tokenMap);
        String url = context.getUri().toString();
        // With an interceptor that matches the URL, the handler runs only after intercept calls
        // back; otherwise it runs immediately. In both cases the handler was looked up before
        // interception.
        if (interceptor != null && interceptor.matches(url)) {
            interceptor.intercept(url, (s) -> continueFallback(context, handler, result, s));
        } else {
            executeHandler(context, handler,
                    (s) -> onHandlerResult(result, context, handler, s));
        }
    }

    private void executeHandler(@NonNull RouteContext context, @Nullable RouteHandler handler, @NonNull ResultCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(context, handler, callback, this, MerchantRouter.class, "19")) {
            return;
        }
        // A null or disabled handler counts as a failed route and is reported through the callback
        // as false instead of being thrown.
        if (handler == null || !handler.isEnabled()) {
            callback.onResult(false);
        } else if (handler instanceof AsyncRouteHandler) {
            ((AsyncRouteHandler) handler).handleAsync(context, (s) -> executeHandlerResult(handler, callback, s));
        } else {
            // A synchronous handler reports its outcome on the calling thread before
            // executeHandler returns.
            boolean s = handler.handle(context);
            Logger.info(TAG, "executeHandler: success=" + s + " handler=" + handler.getName());
            callback.onResult(s);
        }
    }

    private void addHandler(@NonNull Object o, @NonNull String urlRegExp, @NonNull RouteHandler handler) {
        if (PatchProxy.applyVoidThreeRefs(o, urlRegExp, handler, this, MerchantRouter.class, "21")) {
            return;
        }
        // A new map for an unseen token is only stored in tokenMaps at the end, after the pattern
        // has compiled, so an invalid regex leaves no empty map behind.
        Map<String, PatternHandler> tokenMap = tokenMaps.get(o);

        if (tokenMap == null) {
            tokenMap = Collections.synchronizedMap(new LinkedHashMap<String, PatternHandler>());
        }

        Pattern pattern = compilePattern(urlRegExp);

        if (pattern == null) {
            return;
        }

        PatternHandler patternHandler = new PatternHandler(pattern, handler);

        synchronized (getInstance()) {
            // Removing before putting moves a re-registered regex to the end of the LinkedHashMap
            // order, so it is scanned after every other pattern of that token.
            tokenMap.remove(urlRegExp);
            tokenMap.put(urlRegExp, patternHandler);
        }

        tokenMaps.put(o, tokenMap);
    }

    public static String generatePageId() {
        Object patchResult = PatchProxy.apply(null, null, MerchantRouter.class, "26");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        // Each call returns a fresh random id made of "pageId-" followed by the 36-character UUID
        // string.
        return "pageId-" + UUID.randomUUID().toString();
    }
}
