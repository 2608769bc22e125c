/*
 * Sends a URI string through a chain of handlers on the UI thread: interceptors first, then the
 * fixed handlers, then a fallback, stopping at the first handle call that returns true.
 * Interceptors are added and removed at runtime in a list created on first use, while canHandle
 * asks only the interceptors, through handleBytes.
 */
package app.uri2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.CollectionUtils2;
import util.UriQueryUtils;

import java.util.ArrayList;
import java.util.List;

public class UriRouter {

    /**
     * Null until the first addInterceptor call; the null and empty checks in dispatch, canHandle
     * and removeInterceptor cover that state.
     */
    public List<UriHandler> interceptors;
    public List<UriHandler> handlers = new ArrayList<>();
    public UriHandler fallbackHandler = new ToastFallbackHandler();


    public UriRouter() {
        // Order matters: ClipboardUriHandler sees a URI only when ShopUriHandler returned false
        // for it.
        handlers.add(new ShopUriHandler());
        handlers.add(new ClipboardUriHandler());
    }

    @UiThread
    public void open(Context context, String uri) {
        if (PatchProxy.applyVoidTwoRefs(context, uri, this, UriRouter.class, "3")) {
            return;
        }
        dispatch(context, uri, fallbackHandler);
    }

    @UiThread
    public void dispatch(Context context, String uriString, UriHandler fallback) {
        if (PatchProxy.applyVoidThreeRefs(context, uriString, fallback, this, UriRouter.class, "4")) {
            return;
        }
        // A null context, an empty string or a string UriQueryUtils cannot parse ends dispatch
        // silently, without reaching even the fallback.
        if (context == null || TextUtils.isEmpty(uriString)) {
            return;
        }
        Uri uri = UriQueryUtils.parse(uriString);
        if (uri == null) {
            return;
        }
        if (!CollectionUtils2.isEmpty(interceptors)) {

            for (UriHandler handler : interceptors) {
                if (handler.handle(context, uri)) {
                    return;
                }
            }
        }
        if (!CollectionUtils2.isEmpty(handlers)) {
            for (UriHandler handler : handlers) {
                if (handler.handle(context, uri)) {
                    return;
                }
            }
        }
        // With a null fallback an unhandled URI is dropped; open passes fallbackHandler, a
        // ToastFallbackHandler unless reassigned.
        if (fallback != null) {
            fallback.handle(context, uri);
        }
    }

    @UiThread
    public boolean canHandle(String uriString, byte[] extra) {
        Object result = PatchProxy.applyTwoRefs(uriString, extra, this, UriRouter.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (TextUtils.isEmpty(uriString)) {
            return false;
        }
        Uri uri = UriQueryUtils.parse(uriString);
        if (uri == null) {
            return false;
        }
        // The regular handlers are not asked here, so with no interceptors canHandle is false.
        if (!CollectionUtils2.isEmpty(interceptors)) {
            for (UriHandler handler : interceptors) {
                if (handler.handleBytes(uri, extra)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 往 Router 添加拦截器, 拦截优先级规则： 先添加后调用
     * 也就是你流程上后注册的拦截器会添加到列表头部，被最先执行，如果有一个拦截器返回了 true，那么后续的其他拦截器和所有普通的 handler 都不会被调用
     */
    @UiThread
    public void addInterceptor(UriHandler interceptor) {
        if (PatchProxy.applyVoidOneRefs(interceptor, this, UriRouter.class, "1")) {
            return;
        }
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        // Inserting at index 0 puts the newest interceptor first: after adding A and then B,
        // dispatch calls B before A.
        interceptors.add(0, interceptor);
    }

    @UiThread
    public void removeInterceptor(UriHandler interceptor) {
        if (PatchProxy.applyVoidOneRefs(interceptor, this, UriRouter.class, "2")) {
            return;
        }
        if (!CollectionUtils2.isEmpty(interceptors)) {
            // List.remove drops only the first element equal to the argument, so an interceptor
            // added twice needs two calls.
            interceptors.remove(interceptor);
        }
    }
}
