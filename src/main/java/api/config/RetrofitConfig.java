/*
 * Supplies the Retrofit and OkHttp setup shared by the debug and release configurations, which
 * change only the base URL. Several collaborators come from ServiceRegistry: a NetworkPlugin can
 * switch the host and add interceptors, while a NetworkBridge supplies call adaptation, the event
 * listener factory and an interceptor. Headers come from RequestHeaders, and ResponseDeserializer
 * turns responses into ResultWrapper. Every emitted item passes through ResponseConsumer, and
 * request signing is turned off at this level. Many methods first return a PatchProxy result when
 * it is not the marker.
 */
package api.config;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.BaseRetrofitConfig;
import com.velbeno.retrofit.ParamsInterceptor;
import com.velbeno.retrofit.model.ResponseCall;
import com.velbeno.retrofit.consumer.ResponseConsumer;
import com.velbeno.retrofit.model.ResponseDeserializer;

import app.account.NetworkBridge;
import app.account.NetworkPlugin;
import app.call.WrappedCall;
import app.chunk.ResultWrapper;
import app.config9.AppConfig;
import app.host.HostResolver;
import app.network.RequestSigner;
import app.serialization.GsonBuilderFactory;
import app.service2.ServiceRegistry;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class RetrofitConfig extends BaseRetrofitConfig {
  public RetrofitConfig(Scheduler scheduler) {
    super(scheduler, 0);
  }

  @Override public String getBaseUrl() {
    Object apply = PatchProxy.apply(null, this, RetrofitConfig.class, "1");
    if (apply != PatchProxyResult.class) {
      return (String) apply;
    }
    NetworkPlugin networkPlugin = (NetworkPlugin) ServiceRegistry.getService(662215904);
    // The plugin host is used only when the plugin exists, enables retry and has a DNS entry;
    // otherwise the AppConfig OpenID host is the fallback. DebugRetrofitConfig and
    // ReleaseRetrofitConfig override this method entirely.
    if (networkPlugin != null && networkPlugin.isRetryEnabled() && networkPlugin.getDns() != null) {
      return HostResolver.resolve(networkPlugin.getDns());
    }
    return AppConfig.getOpenIdHost();
  }

  @Override public boolean isNetworkMonitorEnabled() {
    return false;
  }

  @Override public OkHttpClient buildOkHttpClient() {
    Object apply = PatchProxy.apply(null, this, RetrofitConfig.class, "6");
    if (apply != PatchProxyResult.class) {
      return (OkHttpClient) apply;
    }
    NetworkPlugin networkPlugin = (NetworkPlugin) ServiceRegistry.getService(662215904);
    // There are three cases. With retry enabled and an interceptor list, each listed interceptor
    // is appended in list order. Otherwise a single non-null plugin interceptor is appended, and
    // failing that the base client is returned.
    if (networkPlugin != null && networkPlugin.isRetryEnabled() && networkPlugin.getInterceptors() != null) {
      OkHttpClient client = super.buildOkHttpClient();
      List<Interceptor> interceptors = networkPlugin.getInterceptors();
      // newBuilder keeps the base client's settings and interceptors, so the plugin interceptors
      // run after them.
      OkHttpClient.Builder newBuilder = client.newBuilder();
      for (int i = 0; i < interceptors.size(); i++) {
        newBuilder.addInterceptor(interceptors.get(i));
      }
      return newBuilder.build();
    } else if (networkPlugin != null) {
      Interceptor interceptor = networkPlugin.getInterceptor();
      if (interceptor != null) {
        OkHttpClient.Builder newBuilder2 = super.buildOkHttpClient().newBuilder();
        newBuilder2.addInterceptor(interceptor);
        return newBuilder2.build();
      }
    }
    return super.buildOkHttpClient();
  }

  /**
   * No signer here, and isSignatureEnabled below is false, so signing is not configured at this
   * level.
   */
  @Override public RequestSigner createSigner() {
    return null;
  }

  @Override
  public boolean isSignatureEnabled() {
    return false;
  }

  @Override public retrofit2.Call<Object> adaptCall(retrofit2.Call<Object> call) {
    Object applyOneRefs = PatchProxy.applyOneRefs(call, this, RetrofitConfig.class, "8");
    if (applyOneRefs != PatchProxyResult.class) {
      return (retrofit2.Call) applyOneRefs;
    }
    // The raw call is wrapped in ResponseCall and handed to NetworkBridge for adaptation, and the
    // result is wrapped again in WrappedCall.
    return new WrappedCall<>(((NetworkBridge) ServiceRegistry.getService(502346458)).adaptCall(new ResponseCall<>(call)));
  }

  @Override public ParamsInterceptor.Params createHeaderFactory() {
    Object apply = PatchProxy.apply(null, this, RetrofitConfig.class, "3");
    if (apply != PatchProxyResult.class) {
      return (ParamsInterceptor.Params) apply;
    }
    // The same class the environment returns from getRetrofitConfig, so both paths share one set
    // of header rules.
    return new RequestHeaders();
  }

  @Override
  public Gson createGson() {
    Object apply = PatchProxy.apply(null, this, RetrofitConfig.class, "2");
    if (apply != PatchProxyResult.class) {
      return (Gson) apply;
    }
    // Registers ResponseDeserializer for ResultWrapper only; other types use the factory's
    // defaults.
    return new GsonBuilderFactory().registerTypeAdapter(ResultWrapper.class, new ResponseDeserializer()).create();
  }

  @Override public Observable<?> wrapObservable(Observable<?> observable, retrofit2.Call<Object> call, Annotation[] annotationArr) {
    Object applyThreeRefs = PatchProxy.applyThreeRefs(observable, call, annotationArr, this, RetrofitConfig.class, "4");
    if (applyThreeRefs != PatchProxyResult.class) {
      return (Observable) applyThreeRefs;
    }
    // ResponseConsumer runs on each item after the base wrapping and before downstream subscribers
    // see it.
    return super.wrapObservable(observable, call, annotationArr).doOnNext(new ResponseConsumer());
  }

  @Override public EventListener.Factory createEventListenerFactory() {
    Object apply = PatchProxy.apply(null, this, RetrofitConfig.class, "7");
    if (apply != PatchProxyResult.class) {
      return (EventListener.Factory) apply;
    }
    // Both the event listener factory and the interceptor below come from the NetworkBridge
    // service, looked up again on each call.
    return ((NetworkBridge) ServiceRegistry.getService(502346458)).getEventListenerFactory();
  }

  @Override public Interceptor createInterceptor() {
    Object apply = PatchProxy.apply(null, this, RetrofitConfig.class, "5");
    if (apply != PatchProxyResult.class) {
      return (Interceptor) apply;
    }
    return ((NetworkBridge) ServiceRegistry.getService(502346458)).getInterceptor();
  }
}
