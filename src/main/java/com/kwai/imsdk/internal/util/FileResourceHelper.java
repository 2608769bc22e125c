/*
 * Uploads local files over a shared OkHttp client and loads the resource download-rule config,
 * falling back to a local copy when no server check is wanted. upload resolves the path and wraps
 * the file in a body that reports progress. It then builds a POST with MD5, MIME and identity
 * headers and enqueues it. The async result is mapped onto UploadCallback codes and, on success,
 * passed to the registered watchers. Every request goes through getOkHttpClientWithCookie, which
 * stores token, user id and device id in static fields; the cookie jar reads them back when each
 * request is sent. The JSON helpers flatten objects into string-only maps.
 */
package com.kwai.imsdk.internal.util;

import android.os.SystemClock;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.kuaishou.webkit.MimeTypeMap;
import com.kwai.chat.sdk.logreport.utils.GsonUtil;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.ResourceConfigManager;
import com.kwai.imsdk.internal.UploadManager;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.logger.CustomStatEvent;
import com.kwai.middleware.azeroth.logger.LoggerConfig;
import com.kwai.middleware.skywalker.utils.BundleConfig;
import com.kwai.middleware.skywalker.utils.MediaSourceManager;
import com.velbeno.utility.TextUtils;

import io.reactivex.functions.Cancellable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import manager.AccountManager;
import log.Logger;

/**
 * All members are static, so the OkHttp client, the identity fields and the watcher list are
 * process-wide state shared by every caller.
 */
public class FileResourceHelper {
  public static final String VERSION = "version";
  public static final String TAG = "FileResourceHelper";
  public static final String CHECK_VERSION_API = "config/resource/check";
  public static final String UPLOAD_API = "rest/v2/app/upload";
  public static final String FORWARD_API = "rest/v2/app/forward";
  public static final String RESPONSE_URI = "uri";
  public static final String RESPONSE_RES = "resourceIds";
  public static final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");
  public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
  /**
   * Guarded by its own monitor: every add, remove and snapshot below synchronizes on this list.
   */
  public static final List<UploadedResourceWatcher> OUTER_WATCHERS = new ArrayList<>();
  /**
   * Created lazily by getOkHttpClientWithCookie and reused for every later request.
   */
  public static volatile OkHttpClient sOkHttpClient;
  /**
   * Written on each getOkHttpClientWithCookie call and read by ClientCookieJar when a request is
   * actually sent. A request therefore carries the identity from the most recent call, not
   * necessarily from the call that enqueued it.
   */
  public static volatile String sToken = "";
  public static volatile String sUserId = "";
  public static volatile String sDid = "";

  /**
   * Receives the raw config JSON text, either the server response body or the local fallback
   * string.
   */
  public interface ResourceConfigCallback {
    void onUpdateResourceConfig(String rules);
  }

  /**
   * Notified after a successful upload with the uploader's uid, the path exactly as passed to
   * upload, and the uri returned by the server.
   */
  public interface UploadedResourceWatcher {
    void onResourceUploadSuccess(String userId, String filePath, String resourceId);
  }

  /**
   * Convenience overload: resolves the host for subBiz and uploads with isOriginalImage false.
   */
  public static Cancellable upload(
      String subBiz, String target,
      int verifyType, boolean isThumbnail,
      String path, @NonNull UploadManager.UploadCallback callback) {
    String host = HttpHelper.getHost(subBiz);
    return upload(subBiz, target, verifyType, isThumbnail, path, callback, host, false);
  }

  /**
   * Returns a Cancellable for the enqueued call, or null when nothing was sent. That happens for
   * an empty path (failed with -100), a non-file path (already succeeded with the path itself) or
   * an exception while building the request. Async codes: -120 cancelled, -121 other I/O failure,
   * -122 null response, the HTTP code for a null body, -105 for an empty or unparsable uri, and
   * the negated HTTP code for non-2xx, e.g. 404 becomes -404.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public static Cancellable upload(
      String subBiz, String target,
      int verifyType, boolean isThumbnail,
      String path, @NonNull UploadManager.UploadCallback callback,
      String host, boolean isOriginalImage) {
    // Identity values are read at call time and later stored by getOkHttpClientWithCookie for the
    // cookie jar.
    final String token = KwaiIMManagerInternal.getInstance().getToken();
    File file = parsePathToFile(path, callback);
    if (file == null) {
      return null;
    }

    // The body reads the file lazily while OkHttp writes it, so progress callbacks arrive on
    // OkHttp's thread during the send.
    RequestBody requestBody = createProgressRequestBody(MEDIA_TYPE, file, callback);
    final String userId = KwaiIMManagerInternal.getInstance().getUid();

    try {
      // Building the request computes the file's MD5, which reads the whole file synchronously on
      // this thread. A missing file therefore surfaces here as FileNotFoundException and is
      // reported as -114.
      final Request request = buildUploadRequest(subBiz, requestBody, file.getAbsolutePath(),
          target, HttpHelper.matchVerifyType(verifyType, isThumbnail), host, isOriginalImage);

      final Call call =
          getOkHttpClientWithCookie(
                  token, userId, KwaiIMManagerInternal.getInstance().getDeviceId())
              .newCall(request);

      final long startUploadingMills = SystemClock.elapsedRealtime();
      if (callback != null) {
        callback.onStart();
      }

      Logger.d(TAG, "enqueue");

      call.enqueue(
          new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
              Logger.d(TAG, e.getMessage());
              // A call cancelled through the returned Cancellable fails here with isCanceled true,
              // giving -120; other network errors give -121.
              if (call.isCanceled()) {
                callback.onFailure(-120, e.getMessage());
              } else {
                callback.onFailure(-121, e.getMessage());
              }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
              try {
                if (response == null) {
                  Logger.d(TAG, "response is null");
                  callback.onFailure(-122, "response is null");
                  return;
                }

                // Here the plain HTTP code is the failure code, unlike the negated codes used for
                // non-2xx responses below.
                if (response.body() == null) {
                  Logger.d(TAG, "response body is nul");
                  callback.onFailure(response.code(), "response body is null");
                  return;
                }

                // Reading the body consumes and closes it, and this happens before the status
                // check, so the body is released on both the success and the error path.
                String responseStr = response.body().string();

                if (response.isSuccessful()) {
                  // getString throws JSONException when the uri key is absent, which the catch
                  // below maps to -105, the same code as an empty uri.
                  JSONObject jsonObject = new JSONObject(responseStr);
                  String uri = jsonObject.getString(RESPONSE_URI);
                  if (TextUtils.isEmpty(uri)) {
                    callback.onFailure(-105, "uri is empty");
                  } else {
                    // Watchers are notified only after the caller's onSuccess, and only for files
                    // that were actually sent to the server.
                    callback.onSuccess(uri);
                    dispatchResource(userId, path, uri);
                  }
                } else {
                  // For 401 the caller first gets onFailure(-401) and then onNeedRetry, so a retry
                  // handler must cope with the failure that precedes it.
                  callback.onFailure(-response.code(), "request onFailure");
                  if (response.code() == 401) {
                    Logger.d(TAG, "HTTP_UNAUTHORIZED");
                    callback.onNeedRetry();
                  }
                }
              } catch (JSONException e) {
                e.printStackTrace();
                callback.onFailure(-105, e.getMessage());
              }
            }
          });
      // Cancelling aborts the in-flight call; the outcome is still delivered through the
      // Callback's onFailure.
      return () -> call.cancel();
    } catch (FileNotFoundException e) {
      Logger.e(e);
      callback.onFailure(-114, e.getMessage());
    } catch (IOException e) {
      Logger.e(e);
      callback.onFailure(-106, e.getMessage());
    } catch (NoSuchAlgorithmException e) {
      Logger.e(e);
      callback.onFailure(-106, e.getMessage());
    }

    return null;
  }

  /**
   * Copies the watcher list under the lock and calls watchers outside it. A watcher may then
   * register or unregister during dispatch without a ConcurrentModificationException, and no lock
   * is held while watcher code runs.
   */
  public static void dispatchResource(String userId, String filePath, String resourceId) {
    List<UploadedResourceWatcher> watchers;
    synchronized (OUTER_WATCHERS) {
      watchers = new ArrayList<>(OUTER_WATCHERS);
    }
    for (UploadedResourceWatcher watcher : watchers) {
      watcher.onResourceUploadSuccess(userId, filePath, resourceId);
    }
  }

  /**
   * Duplicates are not filtered; a watcher added twice is called twice per upload.
   */
  public static void registerResourceWatcher(@NonNull UploadedResourceWatcher watcher) {
    synchronized (OUTER_WATCHERS) {
      OUTER_WATCHERS.add(watcher);
    }
  }

  /**
   * ArrayList.remove(Object) removes only the first occurrence that matches by equals.
   */
  public static void unregisterResourceWatcher(@NonNull UploadedResourceWatcher watcher) {
    synchronized (OUTER_WATCHERS) {
      OUTER_WATCHERS.remove(watcher);
    }
  }

  /**
   * Serializes params to JSON with GsonUtil as the event value, tagged with a fixed service name,
   * an empty subBiz and the sample ratio from MessageSDKClient.
   */
  public static void addCustomLogEvent(String name, @Nullable Map<String, Object> params) {
    CustomStatEvent event = CustomStatEvent
        .builder()
        .commonParams(
            LoggerConfig.builder()
                .setServiceName("imsdk")
                .setSubBiz("")
                .setRatio(MessageSDKClient.getInstance().getCommandSampleRatio())
                .build())
        .key(name)
        .value(GsonUtil.toJson(params))
        .build();
    Azeroth.get().getLogger().addCustomStatEvent(event);
  }

  /**
   * Streams the file in reads of up to 2048 bytes and reports cumulative progress as a percentage
   * after each write. For example, a 5000-byte file reports 40.96, 81.92 and then 100.0. An empty
   * file reports no progress, because the first read returns -1.
   */
  public static RequestBody createProgressRequestBody(
      final MediaType contentType, final File file, final UploadManager.UploadCallback callback) {
    return new RequestBody() {
      @Override
      public MediaType contentType() {
        return contentType;
      }

      @Override
      public long contentLength() {
        // Gives OkHttp a fixed Content-Length; File.length returns 0 for a file that does not
        // exist.
        return file.length();
      }

      @Override
      public void writeTo(BufferedSink sink) throws IOException {
        // try-with-resources closes the file source even when a sink write or the progress
        // callback throws.
        try (Source source = Okio.source(file)) {
          Buffer buf = new Buffer();
          long contentLength = contentLength();
          long currentCount = 0;

          for (long l; (l = source.read(buf, 2048)) != -1; ) {
            sink.write(buf, l);
            currentCount += l;
            callback.onProgressChanged(currentCount * 100.0F / contentLength);
          }
        } catch (Exception e) {
          e.printStackTrace();
          // writeTo may only throw IOException, so runtime errors, including ones from the
          // progress callback, are wrapped and reach the call's onFailure.
          throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
      }
    };
  }

  /**
   * Returning null means the caller must stop. Either the callback has already failed with -100,
   * or it has already succeeded with the path as its uri because ResourceConfigManager.isFile said
   * the path is not a local file.
   */
  @Nullable
  public static File parsePathToFile(String path, @NonNull UploadManager.UploadCallback callback) {
    if (TextUtils.isEmpty(path)) {
      callback.onFailure(-100, "file is null");
      return null;
    }

    // Paths that are not local files are treated as already uploaded resources.
    if (!ResourceConfigManager.isFile(path)) {
      callback.onSuccess(path);
      return null;
    }

    if (path == null) {
      callback.onFailure(-100, "file is null");
      return null;
    }

    // Turns a relative path into an absolute one, resolved against the process working directory.
    String uri = new File(path).getAbsolutePath();
    return new File(uri);
  }

  public static Request buildUploadRequest(
      String subBiz,
      RequestBody requestBody,
      String path,
      String target,
      int verifyType,
      String host,
      boolean isOriginalImage)
      throws IOException, NoSuchAlgorithmException {
    // subBiz and host select the base URL and UPLOAD_API supplies the path.
    HttpUrl.Builder urlBuilder = HttpHelper.getUrlBuilder(subBiz, UPLOAD_API, host);

    HttpUrl url = urlBuilder.build();
    File uploadFile = new File(path);
    String fileTypeStr = TextUtils.emptyIfNull(MediaSourceManager.getFileExtension(path)).toLowerCase();
    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileTypeStr);

    return new Request.Builder()
        .url(url.url())
        .post(requestBody)
        .addHeader("Content-MD5", Base64.encodeToString(BundleConfig.getFileMd5(uploadFile), Base64.NO_WRAP))
        .addHeader("Content-Type",
            mimeType != null ? mimeType : "*/*")
        .addHeader("download-verify-type", String.valueOf(verifyType))
        .addHeader("target", target)
        .addHeader("file-type", "." + fileTypeStr)
        .addHeader("app-id", KwaiIMManagerInternal.getInstance().getAppId())
        .addHeader("sys", Azeroth.get().getCommonParams().getSysRelease())
        .addHeader("from-user", AccountManager.getCurrentUserId())
        .addHeader("isOriginalImage", Boolean.toString(isOriginalImage))
        .build();
  }

  /**
   * Stores the identity for the cookie jar on every call, then returns the single shared client.
   * The client is built on first use with a 30 s connect timeout and 60 s read and write timeouts.
   */
  public static OkHttpClient getOkHttpClientWithCookie(String token, String userId, String did) {
    sToken = token;
    sUserId = userId;
    sDid = did;

    if (sOkHttpClient == null) {
      sOkHttpClient = new OkHttpClient.Builder()
          .cookieJar(new ClientCookieJar())
          .connectTimeout(30, TimeUnit.SECONDS)
          .addInterceptor(new ConvertToIOExceptionInterceptor())
          .readTimeout(60, TimeUnit.SECONDS)
          .writeTimeout(60, TimeUnit.SECONDS)
          .build();
    }

    return sOkHttpClient;
  }

  /**
   * Attaches identity cookies to every request and keeps nothing from responses.
   */
  public static class ClientCookieJar implements CookieJar {

    private ClientCookieJar() {
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
      // No response data need to save now.
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
      // Each cookie's domain is the request's own host, so the cookies match whichever host the
      // URL targets; the values come from the static fields at send time.
      return addCookies(url.host(), sToken, sUserId, sDid);
    }
  }

  /**
   * Builds three cookies. The token goes under a name formed from the session id plus _st, so sid
   * abc gives abc_st; userId and did follow under fixed names.
   */
  public static List<Cookie> addCookies(String domain, String token, String uid, String did) {
    final List<Cookie> cookies = new ArrayList<>();

    cookies.add(
        new Cookie.Builder().domain(domain)
            .name(String.format("%s_st", KwaiIMManagerInternal.getInstance().getSid()))
            .value(token)
            .build());

    cookies.add(new Cookie.Builder().domain(domain).name("userId").value(uid).build());

    cookies.add(new Cookie.Builder().domain(domain).name("did").value(did).build());

    return cookies;
  }

  /**
   * Keeps only entries whose value is a String. Nested objects and arrays are converted
   * recursively but then dropped, as are numbers, booleans and JSON null. For example,
   * {"a":"x","b":1,"c":{"d":"y"}} yields {a=x}.
   */
  public static Map<String, String> toMap(JSONObject object) throws JSONException {
    Map<String, String> map = new HashMap<String, String>();

    Iterator<String> keysItr = object.keys();
    while (keysItr.hasNext()) {
      String key = keysItr.next();
      Object value = object.get(key);

      if (value instanceof JSONArray) {
        value = toList((JSONArray) value);
      } else if (value instanceof JSONObject) {
        value = toMap((JSONObject) value);
      }

      if (value instanceof String) {
        map.put(key, (String) value);
      }
    }
    return map;
  }

  /**
   * Unlike toMap, keeps every element, replacing nested arrays with lists and objects with
   * string-only maps, so ["x",2,{"k":3}] yields [x, 2, {}].
   */
  public static List<Object> toList(JSONArray array) throws JSONException {
    List<Object> list = new ArrayList<Object>();
    for (int i = 0; i < array.length(); i++) {
      Object value = array.get(i);
      if (value instanceof JSONArray) {
        value = toList((JSONArray) value);
      } else if (value instanceof JSONObject) {
        value = toMap((JSONObject) value);
      }
      list.add(value);
    }
    return list;
  }

  /**
   * With isNeedCheckFromServer set, the config is fetched asynchronously. The callback then runs
   * on OkHttp's thread, and only for a 2xx response with a body. Any failure goes to
   * StatisticsManager instead and the callback is never called. Otherwise the callback runs
   * synchronously with the stored default config or, when that is empty, the built-in one.
   */
  public static void updateResourceConfig(
      String sybBiz, int curVersion,
      String appId, String token, String userId, String did,
      boolean isNeedCheckFromServer, ResourceConfigCallback callback) {
    if (isNeedCheckFromServer) {
      // The version check URL carries the appId and the current resource config version.
      HttpUrl url =
          HttpHelper.getUrlBuilder(sybBiz, CHECK_VERSION_API, HttpHelper.getHost(sybBiz))
              .addQueryParameter(VERSION, String.valueOf(curVersion))
              .addQueryParameter("appId", String.valueOf(appId))
              .build();
      // No method is set on the builder, so this is a plain GET carrying only the query parameters
      // and the jar's cookies.
      Request request = new Request.Builder().url(url.url()).build();

      getOkHttpClientWithCookie(token, userId, did)
          .newCall(request)
          .enqueue(
              new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                  StatisticsManager.getInstance(sybBiz).reportDownloadRuleSyncError(e);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response)
                    throws IOException {
                  // body.string() reads and closes the body before the text is handed to the
                  // callback.
                  if (response.isSuccessful() && response.body() != null) {
                    ResponseBody body = response.body();
                    callback.onUpdateResourceConfig(body.string());
                  } else {
                    // Only the non-2xx branch can still hold a body to close; a 2xx response
                    // without a body is reported with code 1004.
                    if (!response.isSuccessful() ) {
                      if (response.body() != null) {
                        response.body().close();
                      }
                      StatisticsManager.getInstance(sybBiz).reportDownloadRuleSyncError(
                          new KwaiIMException(response.code(), response.message()));
                    } else {
                      StatisticsManager.getInstance(sybBiz).reportDownloadRuleSyncError(
                          new KwaiIMException(1004,
                              "get download rule return null"));
                    }
                  }
                }
              });
    } else {
      String rules;
      // A non-empty stored default takes precedence over the built-in JSON below.
      if (!TextUtils.isEmpty(ResourceConfigManager.getDefaultResourceConfig())) {
        rules = ResourceConfigManager.getDefaultResourceConfig();
      } else {
        // Built-in fallback: an outer object with name, version 11 and a data field whose value is
        // JSON encoded as a string. That inner JSON holds a defaultRule, a rules array for types 1
        // to 6 and backupRules keyed by type 1 and 2, so data needs a second parse to reach the
        // rules.
        rules =
            "{\n"
                + "  \"name\": \"resource\",\n"
                + "  \"version\": 11,\n"
                + "  \"data\": \"{\\\"defaultRule\\\":{\\\"type\\\":-1,"
                + "\\\"url\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}\\\","
                + "\\\"scale\\\":\\\"&w={w}&h={h}\\\",\\\"webpUrl\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}&webp=true\\\","
                + "\\\"webpScaleUrl\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}&w={w}&h={h}&webp=true\\\","
                + "\\\"needVerify\\\":true,\\\"channel\\\":\\\"c2c\\\"},"
                + "\\\"rules\\\":[{\\\"type\\\":1,\\\"url\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}\\\","
                + "\\\"scale\\\":\\\"&w={w}&h={h}\\\",\\\"webpUrl\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}&webp=true\\\","
                + "\\\"webpScaleUrl\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}&w={w}&h={h}&webp=true\\\","
                + "\\\"needVerify\\\":true,\\\"channel\\\":\\\"c2c\\\"},{\\\"type\\\":2,"
                + "\\\"url\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}\\\","
                + "\\\"scale\\\":\\\"&w={w}&h={h}\\\",\\\"webpUrl\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}&webp=true\\\","
                + "\\\"webpScaleUrl\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}&w={w}&h={h}&webp=true\\\","
                + "\\\"needVerify\\\":true,\\\"channel\\\":\\\"ksim_group\\\"},"
                + "{\\\"type\\\":3,\\\"url\\\":\\\"https://img.chat.example/"
                + "rest/v2/app/download?resourceId={RESOURCE_ID}\\\",\\\"scale\\\":\\\"&w={w}&h={h}\\\","
                + "\\\"webpUrl\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}&webp=true\\\","
                + "\\\"webpScaleUrl\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}&w={w}&h={h}&webp=true\\\","
                + "\\\"needVerify\\\":true,\\\"channel\\\":\\\"ksim_group\\\"},{\\\"type\\\":4,"
                + "\\\"url\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}\\\","
                + "\\\"scale\\\":\\\"&w={w}&h={h}\\\",\\\"webpUrl\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}&webp=true\\\","
                + "\\\"webpScaleUrl\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}&w={w}&h={h}&webp=true\\\","
                + "\\\"needVerify\\\":true,\\\"channel\\\":\\\"group\\\"},{\\\"type\\\":5,"
                + "\\\"url\\\":\\\"https://cdn.images.example/bs2/privateMessageImage/{RESOURCE_ID}\\\","
                + "\\\"scale\\\":\\\"?x-oss-process=image/resize,w_{w},h_{h}\\\",\\\"webpUrl\\\":\\\"https://cdn.images.example/bs2/privateMessageImage/{RESOURCE_ID}\\\","
                + "\\\"webpScaleUrl\\\":\\\"https://cdn.images.example/bs2/privateMessageImage/{RESOURCE_ID}?x-oss-process=image/resize,w_{w},h_{h}\\\","
                + "\\\"needVerify\\\":false,\\\"channel\\\":\\\"ksim_public_group\\\"},"
                + "{\\\"type\\\":6,\\\"url\\\":\\\"https://cdn.images.example/bs2/privateMessageImage/{RESOURCE_ID}\\\","
                + "\\\"scale\\\":\\\"?x-oss-process=image/resize,w_{w},h_{h}\\\","
                + "\\\"webpUrl\\\":\\\"https://cdn.images.example/bs2/privateMessageImage/{RESOURCE_ID}\\\","
                + "\\\"webpScaleUrl\\\":\\\"https://cdn.images.example/bs2/privateMessageImage/{RESOURCE_ID}?x-oss-process=image/resize,w_{w},h_{h}\\\","
                + "\\\"needVerify\\\":false,\\\"channel\\\":\\\"no_verify\\\"}],"
                + "\\\"backupRules\\\":{\\\"1\\\":[{\\\"type\\\":1,"
                + "\\\"url\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}\\\","
                + "\\\"scale\\\":\\\"&w={w}&h={h}\\\",\\\"webpUrl\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}&webp=true\\\","
                + "\\\"webpScaleUrl\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}&w={w}&h={h}&webp=true\\\","
                + "\\\"needVerify\\\":true,\\\"channel\\\":\\\"c2c\\\"}],"
                + "\\\"2\\\":[{\\\"type\\\":2,"
                + "\\\"url\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}\\\","
                + "\\\"scale\\\":\\\"&w={w}&h={h}\\\",\\\"webpUrl\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}&webp=true\\\","
                + "\\\"webpScaleUrl\\\":\\\"https://img.chat.example/rest/v2/app/download?resourceId={RESOURCE_ID}&w={w}&h={h}&webp=true\\\","
                + "\\\"needVerify\\\":true,\\\"channel\\\":\\\"ksim_group\\\"}]}}\"\n"
                + "}";
      }
      // Invoked synchronously on the caller's thread, unlike the server path.
      callback.onUpdateResourceConfig(rules);
    }
  }
}
