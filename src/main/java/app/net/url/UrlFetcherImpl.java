/*
 * Fetches a string from the URL path in the AB test config and reports it to a ResultListener.
 * fetch reads and checks the path on the calling thread. It then builds the UrlApi lazily through
 * getApi inside fromCallable, so both the construction and the request run on the network
 * scheduler. An authorization failure also notifies the AB service token listener before the
 * failure reaches the caller.
 */
package app.net.url;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.net.response.AzerothApiError;
import com.kwai.middleware.azeroth.scheduler.AzerothSchedulers;
import com.kwai.middleware.leia.degrade.ApiRequestTiming;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.experiment.ABManager;
import com.velbeno.experiment.ABServiceTokenListener;

import abtest.AbTestConfigBuilder;

import api.ApiObserver;

import app.bowl.base.AbstractBowlLog;

import client.ApiServiceBuilder;

import common.ResultListener;
import common.TaskLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import params.ApiParams;

/**
 * @Description: 根据URL单独请求相关
 */
public class UrlFetcherImpl implements UrlFetcher {

  /**
   * Cached by the first getApi call and null until then.
   */
  public UrlApi api;

  @Override
  @SuppressLint("CheckResult")
  public void fetch(@NonNull ResultListener<String> listener, ApiRequestTiming apiTiming) {
    if (PatchProxy.applyVoidTwoRefs(listener, apiTiming, this, UrlFetcherImpl.class, "2")) {
      return;
    }
    // The path is read on every call, so a config change takes effect on the next fetch.
    String urlPath = ABManager.getInstance().getConfig().urlPath();
    TaskLogger.checkNotEmpty(urlPath, "urlPath cannot be null or empty");
    // fromCallable defers getApi until subscription, so the service is built on the network
    // scheduler rather than on the caller's thread.
    Observable.fromCallable(this::getApi)
        .flatMap(urlApi ->  fetchWithApi(urlPath, apiTiming, urlApi))
        .subscribeOn(AzerothSchedulers.networkScheduler())
        .subscribeWith(new ApiObserver<String>() {
          @Override
          public void onApiSuccess(String url) {
            if (PatchProxy.applyVoidOneRefs(url, this, getClass(), "1")) {
              return;
            }
            listener.onSuccess(url);
          }

          @Override
          public void onApiFail(AzerothApiError error) {
            if (PatchProxy.applyVoidOneRefs(error, this, getClass(), "2")) {
              return;
            }
            // Either an HTTP 401 or a body result code of -401 counts as an invalid token. The
            // token listener, if one is set, is told first, and the failure is still passed to the
            // caller.
            if (error.httpCode == 401 || error.resultCode == -401) {
              ABServiceTokenListener tokenListener = ABManager.getInstance().getServiceTokenListener();
              if (null != tokenListener)
                tokenListener.onServiceTokenInvalidate();
            }
            listener.onFailure(error);
          }
        });
  }

  public static ObservableSource fetchWithApi(String urlPath, ApiRequestTiming apiTiming,
      UrlApi urlApi) throws Exception {
    return urlApi.getByUrl(urlPath, apiTiming);
  }

  public UrlApi getApi() {
    Object result = PatchProxy.apply(null, this, UrlFetcherImpl.class, "1");
    if (result != PatchProxyResult.class) {
      return (UrlApi) result;
    }
    // The service is built with the abtest name, the config's router and params, and one retry;
    // later calls return the cached instance.
    if (api == null) {
      AbTestConfigBuilder abTestConfig = ABManager.getInstance().getConfig();
      ApiParams apiParams = abTestConfig.apiParams().get();
      AbstractBowlLog apiRouter = abTestConfig.apiRouter().get();
      // Null params or router are checked only in debug mode; other builds pass them on as they
      // are.
      if (Azeroth.get().isDebugMode()) {
        TaskLogger.checkNotNull(apiParams, "ABTestInitParams apiParams().get() cannot be null");
        TaskLogger.checkNotNull(apiRouter, "ABTestInitParams apiRouter().get() cannot be null");
      }
      api = new ApiServiceBuilder("abtest")
          .setApiRouter(apiRouter)
          .setApiParams(apiParams)
          .setRetryTimes(1)
          .build().create(UrlApi.class);
    }
    return api;
  }
}
