/*
 * Holds one route's data: its uri, optional interceptors and alias, and the name of its handler
 * class. resolveClass turns canonicalName into a Class and caches it in handlerClass.
 * getUriHandler then builds one ChainHandler from that class and caches it in uriHandler, so
 * handlerClass must be set first. When PatchProxy returns something other than
 * PatchProxyResult.class, that value is returned instead of running the body.
 */
package app.router;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.chain.ChainHandler;

import interceptor.RouteInterceptor;
import logging.RouterLogger;

import java.util.List;

/**
 * 路由元数据
 *
 */
public abstract class RouteMeta {
  @Nullable
  public List<RouteInterceptor> interceptors;

  @NonNull
  public String uri;

  /**
   * java 补充的类类型
   */
  @NonNull
  public String canonicalName;

  /**
   * 路由描述
   */
  @Nullable
  public String alias;

  /**
   * uri handler class type
   */
  @Nullable
  public Class handlerClass;

  @Nullable
  public volatile ChainHandler uriHandler;

  @Nullable
  public List<RouteInterceptor> getInterceptors() {
    return interceptors;
  }

  /**
   * resolve java class type
   *
   * @param context context
   * @return java class type
   */
  @Nullable
  public Class resolveClass(Context context) {
    Object proxyResult = PatchProxy.applyOneRefs(context, this, RouteMeta.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (Class) proxyResult;
    }

    // The cached class is reused; a failed load leaves it null, so the next call tries again.
    if (handlerClass != null) {
      return handlerClass;
    }
    try {
      // Loads through the given context's class loader; on ClassNotFoundException the error is
      // logged and null is returned.
      handlerClass = context.getClassLoader().loadClass(canonicalName);
    } catch (ClassNotFoundException e) {
      RouterLogger.error(" error while parsing class. ", e);
    }

    return handlerClass;
  }

  @Nullable
  public ChainHandler getUriHandler() {
    Object proxyResult = PatchProxy.apply(null, this, RouteMeta.class, "2");
    if (proxyResult != PatchProxyResult.class) { return (ChainHandler) proxyResult; }
    if (uriHandler == null) {
      synchronized (this) {
        // The check is repeated under this object's lock on a volatile field, so concurrent
        // callers build at most one handler. Without handlerClass the result stays null.
        if (uriHandler == null && handlerClass != null) {
          try {
            // newInstance needs an accessible no-argument constructor. Any failure is logged, null
            // is returned, and the next call tries again.
            uriHandler = (ChainHandler) handlerClass.newInstance();
          } catch (Exception e) {
            RouterLogger.error("create uri handler failed", e);
          }
        }
      }
    }
    return uriHandler;
  }

  @NonNull
  @Override
  public String toString() {
    Object proxyResult = PatchProxy.apply(null, this, RouteMeta.class, "3");
    if (proxyResult != PatchProxyResult.class) { return (String) proxyResult; }
    return "mCanonicalName:" + canonicalName + " uri:" + uri;
  }
}
