/*
 * Native module exported to scripts that turns a JS request object into an HTTP call and reports
 * the outcome through the script's resolver and rejecter. request serializes the object, parses it
 * into a RequestConfig and adds a default Referer. getObservable then builds an upload, GET, JSON
 * POST or form POST observable from the network service factory. The subscription sends success to
 * onResponse and failure to onRequestError; both lead to handleResponseBody or sendErrorResponse
 * and then release the callback handles. A static tag-keyed listener map lets hosts observe
 * requests, and onDestroy disposes every in-flight subscription.
 */
package com.kuaishou.ark.widget.network;

import jsbridge.JsArray;
import jsbridge.JsFunction;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import logging.LogUtils;

import com.kuaishou.ark.widget.network.request.RequestConfig;
import com.kuaishou.ark.widget.network.request.UploadProgressListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.annotation.TK_EXPORT_CLASS;
import com.zalnedex.annotation.TK_EXPORT_METHOD;
import com.velbeno.retrofit.model.KwaiException;

import tkcontext.ModuleContext;

import netapi.DefaultNetworkEventListener;
import netapi.NetworkApiFactory;
import netapi.NetworkEventListener;

import nativemodule.BaseNativeModule;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import v8util.JsValueReleaser;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import trace.RequestTracer;

import jsonutil.JsonUtils;

import netmodel.ApiResponse;
import multipart.MultipartHelper;
import reflection.GenericTypeHolder;
import v8convert.V8Converter;
import errorreport.ErrorReporter;
import collections.CollectionUtils;

/**
 * Most methods first pass their arguments to PatchProxy with a string id. When it reports a result
 * (anything other than the PatchProxyResult.class sentinel, or true for the void forms), that
 * result is used and the body is skipped.
 */
@TK_EXPORT_CLASS("KSRTXRequest")
public class RTXNetwork extends BaseNativeModule {

  public static final String METHOD_POST = "POST";
  public static final String METHOD_GET = "GET";
  public static final String HEADER_CONTENT_TYPE = "Content-Type";
  public static final String CONTENT_TYPE_JSON = "application/json";
  public static final String CONTENT_TYPE_JSON_UTF8 = "application/json;charset=utf-8";
  public static final String HEADER_REFERER = "Referer";
  public static final String REFERER_URL = "https://rn.example/";
  /**
   * Media type used for JSON POST bodies, unless the caller's Content-Type names a charset other
   * than utf-8.
   */
  public static final MediaType jsonMediaType = MediaType.parse("application/json;charset=utf-8");
  /**
   * Codes sent to the rejecter as the "code" field: "1" for config or connection failures, "2"
   * when no observable can be built, and "3" for server exceptions or an empty body.
   */
  public static final String ERROR_CODE_PARAMS_INVALID = "1";
  public static final String CATEGORY_WEB_MERCHANT = "web_merchant";
  public static final String CATEGORY_WEB_MERCHANT_V2 = "webMerchant";
  public static final String ERROR_CODE_CONFIG_INVALID = "2";
  public static final String ERROR_CODE_SERVER_EXCEPTION = "3";
  public static final String RESPONSE_TYPE_STRING = "string";
  /**
   * Holds only the most recent subscription, because each request overwrites it; mDisposables
   * keeps all of them.
   */
  public Disposable subscription;
  /**
   * Collects every request subscription so that onDestroy can cancel them together.
   */
  private final CompositeDisposable mDisposables = new CompositeDisposable();
  /**
   * Listener told of each request, success and failure. The constructor replaces it when a
   * listener is registered under this module's context tag.
   */
  public NetworkEventListener callback = new DefaultNetworkEventListener();
  /**
   * Shared by all instances and keyed by context tag. A listener must be registered before the
   * module is constructed, because the map is read only there.
   */
  public static HashMap<String, NetworkEventListener> eventListeners = new HashMap<>();

  /**
   * Returns url unchanged, whatever urlCategory holds.
   */
  public static String resolveUrl(String url, String urlCategory) {
      return url;
  }

  /**
   * Turns each param into a text/plain part under the same key, using toString(); for example,
   * {"id": 5} yields a part "id" with body "5".
   */
  public static Map<String, RequestBody> toRequestBodies(Map<String, Object> params) {
    Object proxyResult = PatchProxy.applyOneRefs(params, null, RTXNetwork.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (Map) proxyResult;
    }

    Map<String, RequestBody> params1 = new HashMap<>();
    for (String key : params.keySet()) {
      Object value = params.get(key);
      String new_value = value == null ? "" : value.toString(); // 处理value场景为null的情况
      RequestBody requestBody = RequestBody.create(MediaType.get("text/plain"), new_value);
      params1.put(key, requestBody);
    }
    return params1;
  }

  /**
   * @return if resources invalid, return null
   * */
  public static Observable<ApiResponse<String>> getObservable(RequestConfig requestConfig) {
      // Also returns null when a non-upload request has no method, when an upload's local file is
      // missing, or when the method is neither GET nor POST.
      Object proxyResult = PatchProxy.applyOneRefs(requestConfig, null, RTXNetwork.class, "3");
      if (proxyResult != PatchProxyResult.class) {
          return (Observable) proxyResult;
      }
      Observable<ApiResponse<String>> observable = null;
      String url = requestConfig.url;
      String method = requestConfig.method;
      Map<String, String> headers = requestConfig.getHeaders();
      Map<String, Object> params = requestConfig.getParams();
      String bizName = requestConfig.businessName;
      boolean bizNew = requestConfig.getIsAddCommonParameters();
      // Upload requests need no method; any other request with an empty method is refused.
      if (TextUtils.isEmpty(url) || !(requestConfig.upload || !TextUtils.isEmpty(method))) {
          return observable;
      }
      // Headers.of gives a case-insensitive lookup, so a caller's "content-type" key is found.
      // Only when none exists is application/json written into the headers map that is sent.
      Headers rizzleHeaders = Headers.of(headers);
      String contentType = rizzleHeaders.get(HEADER_CONTENT_TYPE);
      if (TextUtils.isEmpty(contentType)) {
          headers.put(HEADER_CONTENT_TYPE, CONTENT_TYPE_JSON);
          contentType = CONTENT_TYPE_JSON;
      }
      String finalUrl = resolveUrl(url, bizName);

      // Uploads send the file as a multipart part under fileKey (default "file") together with
      // text parts built from requestConfig.parts. The progress display is dismissed on both error
      // and completion, so it does not outlast the request.
      if (requestConfig.upload) {
          File file = new File(requestConfig.localFilePath);
          if (!file.exists()) {
              LogUtils.log("file not exists " + requestConfig.localFilePath);
              return observable;
          }
          UploadProgressListener uploadProgressListener = new UploadProgressListener(requestConfig.showProgress, requestConfig.customUploadEventKey);
          Map<String, RequestBody> fields = toRequestBodies(requestConfig.parts);

          String fileKey = requestConfig.fileKey;
          if (TextUtils.isEmpty(fileKey)) {
              fileKey = "file";
          }

          // A full http(s) URL is sent as given; anything else is passed as a path for the service
          // to resolve.
          if (isHttpUrl(finalUrl)) {
              return NetworkApiFactory.getInstance().uploadService(bizName, bizNew)
                      .uploadToUrl(finalUrl, headers, MultipartHelper.createFilePart(fileKey, file, uploadProgressListener), fields)
                      .doOnError(throwable -> dismissProgressOnError(uploadProgressListener, throwable))
                      .doOnComplete(uploadProgressListener::forceDismissProgress);
          }
          else {
              return NetworkApiFactory.getInstance().uploadService(bizName, bizNew)
                      .uploadToPath(finalUrl, headers, MultipartHelper.createFilePart(fileKey, file, uploadProgressListener), fields)
                      .doOnError(throwable -> dismissProgressOnFailure(uploadProgressListener, throwable))
                      .doOnComplete(uploadProgressListener::forceDismissProgress);
          }
      }

      // The method name is compared without regard to case, so "get" and "post" also match.
      if (METHOD_GET.equalsIgnoreCase(method)) {
          return isHttpUrl(finalUrl) ? NetworkApiFactory.getInstance().requestService(bizName, bizNew).getByUrl(finalUrl, headers, params)
              : NetworkApiFactory.getInstance().requestService(bizName, bizNew).getByPath(finalUrl, headers, params);
      } else if (METHOD_POST.equalsIgnoreCase(method)) {
          // JSON is chosen when the lowercased Content-Type contains application/json. For
          // "application/json; charset=gbk" the caller's type is kept, while "application/json" or
          // a type naming utf-8 uses jsonMediaType.
          String contentTypeLower = contentType == null ? null : contentType.toLowerCase();
          if (contentTypeLower != null && contentTypeLower.contains(CONTENT_TYPE_JSON)) {
              String jsonString = JsonUtils.toJson(params);
              RequestBody requestBody = RequestBody.create(
                      contentTypeLower.contains("charset") && !contentTypeLower.contains("utf-8") ? MediaType.parse(contentType)
                              : jsonMediaType, jsonString);
              return isHttpUrl(finalUrl) ? NetworkApiFactory.getInstance().requestService(bizName, bizNew).postJsonByUrl(finalUrl, headers, requestBody)
                  : NetworkApiFactory.getInstance().requestService(bizName, bizNew).postJsonByPath(finalUrl, headers, requestBody);
          }
          // Any other POST Content-Type, such as form encoding, sends params through the form
          // endpoints.
          return isHttpUrl(finalUrl) ? NetworkApiFactory.getInstance().requestService(bizName, bizNew).postFormByUrl(finalUrl, headers, params)
              : NetworkApiFactory.getInstance().requestService(bizName, bizNew).postFormByPath(finalUrl, headers, params);
      }
      // Methods such as PUT or DELETE end here with null, which request reports as code "2".
      return null;
  }

  public static boolean isHttpUrl(String url) {
      Object proxyResult = PatchProxy.applyOneRefs(url, null, RTXNetwork.class, "7");
      if (proxyResult != PatchProxyResult.class) {
          return (Boolean) proxyResult;
      }

      return !TextUtils.isEmpty(url) && (
              url.toLowerCase().startsWith("http://") ||
                      url.toLowerCase().startsWith("https://")
      );
  }

  /**
   * Both error helpers only hide the upload progress. doOnError does not swallow the throwable, so
   * it still reaches the subscriber's error handler.
   */
  public static void dismissProgressOnError(UploadProgressListener uploadProgressListener, Throwable throwable) throws Exception {
    uploadProgressListener.forceDismissProgress();
  }

  public static void dismissProgressOnFailure(UploadProgressListener uploadProgressListener, Throwable throwable) throws Exception {
    uploadProgressListener.forceDismissProgress();
  }

  /**
   * Static counter shared by every instance; each request takes the next value as a tag that pairs
   * its trace lines.
   */
  public static AtomicInteger tmp = new AtomicInteger();

  /**
   * Success path: writes trace lines tagged with the request's counter value around
   * handleResponseBody, then releases both callback twins.
   */
  private void onResponse(
      int tag,
      RequestConfig config,
      JsFunction resolver,
      JsFunction rejecter,
      ApiResponse<String> response) throws Exception {

        RequestTracer.log("response start"+tag);
        handleResponseBody(config, response, resolver, rejecter);
        RequestTracer.log("response end"+tag);
        JsValueReleaser.release(resolver);
        JsValueReleaser.release(rejecter);
    }

    /**
     * A server exception that still carries a String body is handled like a normal response, so
     * the script gets that body. Other server exceptions reject with code "3". Every other
     * throwable, such as a connection failure, rejects with code "1" and a user-facing network
     * message.
     */
    private void onRequestError(
            RequestConfig config,
            JsFunction resolver,
            JsFunction rejecter,
            Throwable throwable) throws Exception {
      if (throwable instanceof KwaiException) {
        KwaiException kwaiException = (KwaiException) throwable;
        if (kwaiException.mResponse != null && kwaiException.mResponse.body() instanceof String) {
          handleResponseBody(config, (ApiResponse) kwaiException.mResponse, resolver, rejecter);
        } else {
          sendErrorResponse(ERROR_CODE_SERVER_EXCEPTION, "server exception", rejecter);
          callback.onFailure(config);
        }
      }
      else {
        String msg = "网络连接错误，请检查网络设置";
        sendErrorResponse(ERROR_CODE_PARAMS_INVALID, msg, rejecter);
        callback.onFailure(config);
      }

      JsValueReleaser.release(resolver);
      JsValueReleaser.release(rejecter);
    }

  /**
   * A null tag is ignored, and registering the same tag again replaces the earlier listener.
   */
  public static void registerTKEventListener(String tag, @NonNull NetworkEventListener eventListener) {
      if (PatchProxy.applyVoidTwoRefs(tag, eventListener, null, RTXNetwork.class, "9")) {
          return;
      }
      if (tag != null) {
        eventListeners.put(tag, eventListener);
      }
  }

  /**
   * Removing an entry does not affect modules that are already built, since each one copied its
   * listener into callback.
   */
  public static void unRegisterNetworkCallbackInner(String tag) {
      if (PatchProxy.applyVoidOneRefs(tag, null, RTXNetwork.class, "10")) {
          return;
      }
      if (tag != null) {
        eventListeners.remove(tag);
      }
  }

  /**
   * Uses the listener registered under this context's tag, and keeps the default listener when
   * there is none.
   */
  public RTXNetwork(ModuleContext context) {
    super(context);
    NetworkEventListener callbackInRegister = eventListeners.get(getTKContext().getTag());
    if (callbackInRegister != null) {
      callback = callbackInRegister;
    }
  }

  /**
   * Resolves with a map whose only "body" entry is either the raw text, when responseType is
   * "string" in any case, or the body parsed from JSON into a map; for example, {"a":1} becomes
   * {"body": {"a": 1}}. A null body rejects with code "3". The listener is notified before the
   * script callback runs.
   */
  public final void handleResponseBody(
      RequestConfig config,
      ApiResponse<String> response,
      JsFunction resolver,
      JsFunction rejecter) {
      if (PatchProxy.applyVoidFourRefs(config, response, resolver, rejecter, this, RTXNetwork.class, "4")) {
          return;
      }
      String responseBody = response.body();

      if (responseBody != null) {

        if (RESPONSE_TYPE_STRING.equalsIgnoreCase(config.responseType)) {
          Map<String, Object> data = new HashMap<>();
          data.put("body", responseBody);
          callback.onSuccess(config, data);
          sendResponse(data, resolver);
        }
        else {
        	// 将响应体解析为Map
          Map<String, Object> body = new HashMap<>();
          body.put("body", JsonUtils.fromJson(responseBody, new GenericTypeHolder<Map<String, Object>>(){}.getType()));
          callback.onSuccess(config, body);
          sendResponse(body, resolver);
        }
      } else {
        sendErrorResponse(ERROR_CODE_SERVER_EXCEPTION, "response body is null", rejecter);
        callback.onFailure(config);
      }

    }

    /**
     * Calls the rejecter with one argument, {code, message}. A failing call is reported with the
     * JS context info, and the converted object, the argument array and the rejecter are released
     * in every case, so callers pass a twin they no longer need.
     */
    public final void sendErrorResponse(String code, String message, JsFunction rejecter) {
      if (PatchProxy.applyVoidThreeRefs(code, message, rejecter, this, RTXNetwork.class, "6")) {
          return;
      }
      Map<String, Object> error = new HashMap<>();
      error.put("code", code);
      error.put("message", message);

      com.eclipsesource.v8.a_2 rejectParams = V8Converter.toJsObject(rejecter.getRuntime(), error);
      JsArray params = new JsArray(rejecter.getRuntime()).push(rejectParams);
      try {
        rejecter.call(null, params);
      } catch (Exception e) {
        ErrorReporter.report(e, getJSContext().getContextInfo());
      } finally {
        JsValueReleaser.release(rejectParams);
        JsValueReleaser.release(params);
        JsValueReleaser.release(rejecter);
      }
    }

    /**
     * Unlike sendErrorResponse, this returns before converting anything once the JS context is
     * destroyed. Otherwise it calls resolve with the converted data, reports any failure instead
     * of throwing it, and releases all three handles.
     */
    public final void sendResponse(Map<String, Object> data, JsFunction resolve) {
        if (PatchProxy.applyVoidTwoRefs(data, resolve, this, RTXNetwork.class, "5")) {
            return;
        }
      if (getJSContext().isDestroyed()) {
        return;
      }
      com.eclipsesource.v8.a_2 rejectParams = V8Converter.toJsObject(resolve.getRuntime(), data);
      JsArray params = new JsArray(resolve.getRuntime()).push(rejectParams);
      try {
        resolve.call(null, params);
      } catch (Exception e) {
        ErrorReporter.report(e, getJSContext().getContextInfo());
      } finally {
        JsValueReleaser.release(rejectParams);
        JsValueReleaser.release(params);
        JsValueReleaser.release(resolve);
      }
    }

  /**
   * Disposing every collected subscription keeps responses from calling into the script after
   * teardown; the base class then finishes destruction.
   */
  @Override
  public void onDestroy() {
      if (PatchProxy.applyVoid(null, this, RTXNetwork.class, "1")) {
          return;
      }

    mDisposables.dispose();
    super.onDestroy();
  }

  /**
   * Script entry point. Each failure before the network call rejects through a fresh twin of
   * rejecter, which sendErrorResponse then releases.
   */
  @TK_EXPORT_METHOD("request")
  public void request(
      final com.eclipsesource.v8.a_2 requestObject,
      final JsFunction resolver,
      final JsFunction rejecter) {

      if (PatchProxy.applyVoidThreeRefs(requestObject, resolver, rejecter, this, RTXNetwork.class, "2")) {
          return;
      }

    final int tag = tmp.incrementAndGet();

        RequestTracer.log("request start"+tag);

    String jsonString;
    com.eclipsesource.v8.a_2 json = null;
    JsArray parameters = null;
    try {
      // jsonString comes from requestObject through the calls below. requestObject itself is
      // released here as well, so it must not be used afterwards. On any exception, whatever was
      // acquired is released and the request rejects with code "1".
      json = requestObject.a.K("JSON");
      parameters = new JsArray(requestObject.a).push(requestObject);
      jsonString = json.I("stringify", parameters);
      parameters.release();
      json.release();
      requestObject.release();
    } catch (Exception e) {
      e.printStackTrace();
      JsValueReleaser.release(parameters);
      JsValueReleaser.release(json);
      JsValueReleaser.release(requestObject);
      sendErrorResponse(ERROR_CODE_PARAMS_INVALID, "request config is invalid", rejecter.twin());
      return;
    }

    // An empty string and a config that fails to parse both reject with code "1".
    if (TextUtils.isEmpty(jsonString)) {
      sendErrorResponse(ERROR_CODE_PARAMS_INVALID, "request config can not be null", rejecter.twin());
      return;
    }

    final RequestConfig requestConfig = JsonUtils.parseObject(jsonString, RequestConfig.class);
    if (requestConfig == null) {
      sendErrorResponse(ERROR_CODE_PARAMS_INVALID, "request config can not be null", rejecter.twin());
      return;
    }

        RequestTracer.log("request start json"+tag);

    // Header names are compared case-insensitively, so an existing "referer" key stops the default
    // Referer from being added.
    boolean notContainsReferer = true;
    Set<String> headerKeys = requestConfig.getHeaders().keySet();
    if (!CollectionUtils.isEmpty(headerKeys)) {
      for(String key : headerKeys) {
        if (HEADER_REFERER.equalsIgnoreCase(key)) {
          notContainsReferer = false;
          break;
        }
      }
    }

    if (notContainsReferer) {
      requestConfig.getHeaders().put(HEADER_REFERER, REFERER_URL);
    }

    // The listener sees the config after the Referer default is added but before getObservable may
    // add a default Content-Type.
    callback.onRequest(requestConfig);
    Observable<ApiResponse<String>> observable = getObservable(requestConfig);
    if (observable == null) {
      sendErrorResponse(ERROR_CODE_CONFIG_INVALID, "request config is not support, check your request config", rejecter.twin());
      return;
    }

    // New twins go to the subscriber, and onResponse or onRequestError releases them once the
    // request settles.
    final JsFunction resolve = resolver.twin();
    final JsFunction reject = rejecter.twin();
        RequestTracer.log("request start observable");
    // Adding the subscription to mDisposables lets onDestroy cancel it if the module is destroyed
    // before the response arrives.
    subscription =
            observable.subscribe(
                    response -> onResponse(tag, requestConfig, resolve, reject, response),
                    throwable -> onRequestError(requestConfig, resolve, reject, throwable)
            );
    mDisposables.add(subscription);
  }
}
