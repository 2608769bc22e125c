/*
 * Builds one OkHttpClient lazily from an image fetcher's builder, timeouts and cookie stores, and
 * returns that same instance afterwards. On the first get it adds interceptors in this order:
 * IOException conversion, cookie appending, then either the Hodor pair or the Cronet pair. It then
 * applies any positive timeouts and installs an event listener factory. Each listener that factory
 * creates is tied to the ImageHttpStatistics carried as a tag on the call's request.
 */
package app.image.fetch;

import com.kuaishou.aegon.Aegon;
import com.kuaishou.aegon.okhttp.CronetInterceptor;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.hodor.okhttp.HodorInterceptor;
import com.velbeno.image.ImageManager;
import com.velbeno.image.network.ConvertToIOExceptionInterceptor;
import com.velbeno.image.network.CookieAppendInterceptor;
import com.velbeno.image.network.CronetParameterInterceptor;
import com.velbeno.image.network.HodorParameterInterceptor;
import com.velbeno.image.network.ImageHttpStatistics;
import com.velbeno.image.network.NetworkRequestInfo;
import com.velbeno.image.network.OkHttpImageFetcher;
import com.velbeno.image.network.OkhttpEventListener;

import common.Checks;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

public class OkHttpClientProvider implements HttpClientSource {
  public final Set<CookieStore> cookieStores;
  public final int connectTimeoutMs;
  public final int readTimeoutMs;
  public final int writeTimeoutMs;
  public final OkHttpClient.Builder clientBuilder;
  /**
   * Null until the first get; it is written and read only inside the synchronized get.
   */
  public OkHttpClient client;

  public OkHttpClientProvider(OkHttpImageFetcher config) {
    cookieStores = config.getListeners();
    connectTimeoutMs = config.getConnectTimeout();
    readTimeoutMs = config.getReadTimeout();
    writeTimeoutMs = config.getWriteTimeout();
    clientBuilder = config.getClientBuilder();
  }

  @Override
  public synchronized OkHttpClient get() {
    Object result = PatchProxy.apply(null, this, OkHttpClientProvider.class, "1");
    if (result != PatchProxyResult.class) {
      return (OkHttpClient) result;
    }
    if (client == null) {
      clientBuilder.addInterceptor(new ConvertToIOExceptionInterceptor());
      clientBuilder.addInterceptor(new CookieAppendInterceptor(cookieStores));
      // Hodor takes precedence. Cronet is used only when Hodor is off, Cronet is enabled and Aegon
      // is initialised; otherwise no transport interceptor is added.
      if (ImageManager.isHodorEnabled()) {
        HodorParameterInterceptor hodorParameterInterceptor = new HodorParameterInterceptor();
        // The parameter interceptor is added before HodorInterceptor, so it runs earlier in
        // OkHttp's application interceptor chain.
        clientBuilder.addInterceptor(hodorParameterInterceptor).addInterceptor(new HodorInterceptor());
      } else if (ImageManager.isCronetEnabled() && Aegon.isInitialized()) {
        CronetParameterInterceptor cronetParameterInterceptor = new CronetParameterInterceptor();
        clientBuilder.addInterceptor(cronetParameterInterceptor).addInterceptor(new CronetInterceptor());
      }
      // Zero or negative values leave the builder's existing timeout untouched, e.g. readTimeoutMs
      // 0 keeps whatever the builder already had.
      if (connectTimeoutMs > 0) {
        clientBuilder.connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS);
      }
      if (readTimeoutMs > 0) {
        clientBuilder.readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS);
      }
      if (writeTimeoutMs > 0) {
        clientBuilder.writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS);
      }
      clientBuilder.eventListenerFactory(eventListenerFactory());
      client = clientBuilder.build();
    }

    return client;
  }

  public static EventListener.Factory eventListenerFactory() {
    Object result = PatchProxy.apply(null, null, OkHttpClientProvider.class, "2");
    if (result != PatchProxyResult.class) {
      return (EventListener.Factory) result;
    }
    // Creates a new listener for every call the client makes.
    return call -> {
      return createEventListener(call);
    };
  }

  /**
   * 根据 call 获取 call 中对应的 ImageHttpStatistics 来创建对应的 EventListener
   */
  public static EventListener createEventListener(Call call) {
    // The request tag goes through Checks.checkNotNull, so each request made with this client is
    // expected to carry an ImageHttpStatistics tag.
    ImageHttpStatistics statistics =
            Checks.checkNotNull(call.request().tag(ImageHttpStatistics.class));
    List<NetworkRequestInfo> requestInfoList = statistics.mRequestInfoList;
    // The listener writes into the same list, under the same lock, that HodorDownloadCallback
    // appends to.
    return new OkhttpEventListener(requestInfoList, statistics.mLock);
  }
}
