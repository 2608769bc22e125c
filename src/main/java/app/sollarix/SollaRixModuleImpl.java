/*
 * Implements the SollaRix bridge that web pages call for QR scanning, listing registered bridge
 * APIs, launching other apps, opening URLs, reading common params and kswitch values, and
 * key-value storage. Most methods first consult PatchProxy, and a result from it replaces the
 * method body. Answers go back either as returned beans or through ResultCallback
 * onSuccess/onError with numeric codes. The three public storage methods read the switch
 * yodaBridgeLocalStorageTypeEnabled on every call. When it is on they delegate to the *Value
 * methods, which add a "memory" type kept in the static memoryStorage map; when it is off they use
 * only SharedPreferences named by namespace.
 */
package app.sollarix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.api.bridge.beans.GetABTestInfoResult;
import com.kuaishou.merchant.core.api.bridge.beans.GetAllCommonParamsResult;
import com.kuaishou.merchant.core.api.bridge.beans.GetKSwitchParams;
import com.kuaishou.merchant.core.api.bridge.beans.GetKSwitchResult;
import com.kuaishou.merchant.core.api.bridge.beans.GetparamWithKeyResult;
import com.kuaishou.merchant.core.api.bridge.beans.JsPageUrlPackageParams;
import com.kuaishou.merchant.core.api.bridge.beans.ProjectKSwitch;
import com.kuaishou.merchant.core.api.bridge.beans.QRCodeBridgeParams;
import com.kuaishou.merchant.core.api.bridge.beans.QRCodeBridgeResult;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kuaishou.merchant.core.webview.MerchantWebViewActivity;
import com.kwai.bridge.BridgeCenter;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.model.LaunchModel;
import com.velbeno.utility.TextUtils;

import app.log3.ShopErrorLog;

import app.account.PageViewModel;

import app.config2.SwitchConfigManagerImpl;

import app.util.UrlRouter;

import collection.CollectionUtils2;

import app.webview5.MerchantBridgeContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import bridge2.ToolModule;
import bridge2.SollaRix;

import app.bridge4.ResultCallback;

import app.service2.ServiceRegistry;

import bridgecontext.BridgeContext;

import yoda.security.SecurityCheckManager;

import app.params.CommonParams;

import kswitch.KwaiSwitchProvider;

import activityresult.ActivityResultHelper;

public class SollaRixModuleImpl implements SollaRix {

  /**
   * 控制是否使用本地存储的开关key
   */
  public static final String LOCAL_STORAGE_TYPE_ENABLED_KEY = "yodaBridgeLocalStorageTypeEnabled";

  /**
   * memory存储类型
   */
  public static final String MEMORY_TYPE = "memory";

  /**
   * Keys kept from pages: getAllCommonParams strips them from the full map, and getParamWithKey
   * answers 125007 for them instead of a value. The list comes from Arrays.asList, so it is
   * fixed-size; change entries here rather than at runtime.
   */
  public static List<String> EXCLUDED_PARAM_KEYS = Arrays.asList(
          "client_key",
          "kuaishou.h5_st",
          "kuaishou.api_st",
          "token"
  );

  /**
   * 内存存储Map
   */
  public static final Map<String, String> memoryStorage = new ConcurrentHashMap<>();

  /**
   * 生成内存存储key
   */
  public static String buildMemoryKey(String namespace, String key) {
    // When the PatchProxy hook returns anything other than PatchProxyResult.class, that object
    // becomes the result and the body is skipped. The void variants used below return early when
    // they report true.
    Object p = PatchProxy.applyTwoRefs(namespace, key, (Object) null,
            SollaRixModuleImpl.class, "16");
    if (p != PatchProxyResult.class) {
      return (String) p;
    }
    // Example: namespace "shop" and key "tab" give "shop_tab". When TextUtils.k(namespace) holds,
    // the key is used alone, which is how memory mode works without a namespace.
    return TextUtils.k(namespace) ? key : namespace + "_" + key;
  }

  /**
   * 判断是否开启本地存储类型
   * @return true开启本地存储类型，false关闭本地存储类型
   */
  public static boolean isLocalStorageTypeEnabled() {
    Object p = PatchProxy.apply(null, null, SollaRixModuleImpl.class, "1");
    if (p != PatchProxyResult.class) {
      return (Boolean) p;
    }
    // Read on every storage call, so a change to the switch reroutes the next call. Data is not
    // moved between stores, so "memory" entries written while the switch is on cannot be reached
    // through the legacy path.
    return SwitchConfigManagerImpl.getInstance().getBooleanValue(LOCAL_STORAGE_TYPE_ENABLED_KEY, false);
  }

  /**
   * The class has no instance fields and memoryStorage is static, so every instance registered
   * here shares the same memory data.
   */
  public static void register() {
    if (!PatchProxy.applyVoid((Object)null, (Object)null, SollaRixModuleImpl.class, "2")) {
      BridgeCenter.n(SollaRix.class, new SollaRixModuleImpl());
    }
  }

  @Override
  public void scanCode(@NonNull Activity activity, QRCodeBridgeParams params, ResultCallback<QRCodeBridgeResult> callback) {
    if (!PatchProxy.applyVoidThreeRefs(activity, params, callback, this, SollaRixModuleImpl.class, "3")) {
      // The bean is created before the scanner starts and is captured by the lambda, so it is
      // filled only when the scanner activity returns.
      QRCodeBridgeResult result = new QRCodeBridgeResult();
      PageViewModel service = (PageViewModel) ServiceRegistry.getService(-1296014602);
      Intent toQr = service.createIntent(activity, true);
      ActivityResultHelper.startForResult(activity, toQr, (requestCode, resultCode, data) -> {
        onQrCodeScanResult(result, callback, requestCode, resultCode, data);
      },null);
    }
  }

  @Override
  public void getApiList(BridgeContext bridgeContext, ResultCallback<Object> callback) {
    if (!PatchProxy.applyVoidTwoRefs(bridgeContext, callback, this, SollaRixModuleImpl.class, "4")) {
      Map<String, List<String>> allBridges = BridgeCenter.o.g(bridgeContext);
      // The reply has the shape {"result":1, "apiList":[{"namespace":ns,"name":api}, ...]}. A
      // namespace whose API list is null or empty adds nothing.
      Map<String, Object> result = new HashMap();
      result.put("result", 1);
      List<Map<String, String>> apiDatas = new ArrayList();
      Iterator namespaceIterator = allBridges.keySet().iterator();

      // The outer while(true) body runs once: the inner loop drains every namespace, then the
      // result is sent and the method returns.
      while(true) {
        while(namespaceIterator.hasNext()) {
          String namespace = (String)namespaceIterator.next();
          List<String> apiList = (List)allBridges.get(namespace);
          if (apiList != null && !apiList.isEmpty()) {
            Iterator apiIterator = apiList.iterator();

            while(apiIterator.hasNext()) {
              String api = (String)apiIterator.next();
              Map<String, String> apiObj = new HashMap();
              apiObj.put("namespace", namespace);
              apiObj.put("name", api);
              apiDatas.add(apiObj);
            }
          }
        }

        result.put("apiList", apiDatas);
        callback.onSuccess(result);
        return;
      }
    }
  }

  @Override
  public void launchApp(Context context, String scheme, String identifier, ResultCallback<Object> callback) {
    if (!PatchProxy.applyVoidFourRefs(context, scheme, identifier, callback, this, SollaRixModuleImpl.class, "5")) {
      Map result;
      // A scheme wins over identifier. When TextUtils.k(scheme) does not hold, identifier is
      // ignored and the scheme is opened as a VIEW intent; only otherwise is the package
      // identifier used.
      if (!TextUtils.k(scheme)) {
        try {
          Uri uri = Uri.parse(scheme);
          Intent intent = new Intent("android.intent.action.VIEW", uri);
          intent.addFlags(268435456);
          context.startActivity(intent);
          result = new HashMap();
          result.put("result", 1);
          result.put("launched", true);
          callback.onSuccess(result);
        } catch (Exception e) {
          // Any failure to parse or start, such as no activity handling the URI, is reported as
          // 125003 with the exception message, and no success is sent.
          callback.onError(125003, e.getMessage(), null);
        }
      } else {
        if (TextUtils.k(identifier)) {
          // With both inputs missing, the error is 125007 with the message "The Input is invalid:
          // [identifier or scheme]."
          callback.onError(125007, String.format("The Input is invalid: [%s].", "identifier or scheme"), null);
          return;
        }

        if (context.getPackageManager() == null) {
          callback.onError(125003, "can not getLaunchIntentForPackage", null);
          return;
        }

        // getLaunchIntentForPackage returns null when the package is absent or has no launch
        // activity. That case gives 125003, the same code as a missing package manager.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(identifier);
        if (intent == null) {
          callback.onError(125003, "can not getLaunchIntentForPackage", null);
        } else {
          try {
            context.startActivity(intent);
            result = new HashMap();
            result.put("result", 1);
            result.put("launched", true);
            callback.onSuccess(result);
          } catch (Exception e) {
            callback.onError(125003, e.getMessage(), null);
          }
        }
      }

    }
  }

  @Override
  public void openUrlOnNewPage(Context context, String url, String title, boolean shouldAppendH5Params) {
    // Here the hook is tried only when PatchProxy.isSupport reports support for this class. The
    // storage methods use the same two-step guard.
    if (PatchProxy.isSupport(SollaRixModuleImpl.class) && PatchProxy.applyVoidFourRefs(context, url, title, shouldAppendH5Params, this, SollaRixModuleImpl.class, "6")) {
      return;
    }
    // With "sollaRixLoadUrlOnNewPageBridge" off, its default, the call does nothing. There is no
    // callback, so the page gets no feedback in either case.
    if (SwitchConfigManagerImpl.getInstance().getBooleanValue("sollaRixLoadUrlOnNewPageBridge", false)) {
      try {
        // A URL with a web scheme opens in MerchantWebViewActivity with the given title. Any other
        // URL, including one for which TextUtils.k holds, goes to UrlRouter.openUrl.
        if (!TextUtils.k(url) && SchemeIntentHelper.isWebScheme(SchemeIntentHelper.getUrlScheme(url))) {
          MerchantWebViewActivity.Companion.start(new LaunchModel.a_2(url).B(), title);
        } else {
          UrlRouter.openUrl(url);
        }
      } catch (Exception e) {
        // Failures are only logged and never rethrown to the caller.
        ShopErrorLog.logMessage("LoadUrlOnNewPage", "LoadUrlOnNewPageError" + e.toString());
      }
    }
  }

  /**
   * A result code of -1 with non-null data counts as success: mResult is 1 and mCode comes from
   * the "qrcode" extra. Anything else, a cancel included, gives mResult 0. onSuccess runs in both
   * cases, so pages must check mResult rather than wait for an error. requestCode is not read.
   */
  public static void onQrCodeScanResult(QRCodeBridgeResult result, ResultCallback<QRCodeBridgeResult> callback, int requestCode, int resultCode, @Nullable Intent data) {
    if (resultCode == -1 && data != null) {
      result.mResult = 1;
      result.mCode = data.getStringExtra("qrcode");
    } else {
      result.mResult = 0;
    }

    callback.onSuccess(result);
  }

  /**
   * 获取全部common prams
   */
  @NonNull
  @Override
  public GetAllCommonParamsResult getAllCommonParams() {
    Object p = PatchProxy.apply(null, this, SollaRixModuleImpl.class, "8");
    if (p != PatchProxyResult.class) {
      return (GetAllCommonParamsResult) p;
    }
    //获取全部Common prams，去除需要屏蔽的参数
    Map<String, String> commonParams = CommonParams.Companion.getInstance().buildParams();
    // The map from buildParams is edited in place and then returned as result.params. Removing a
    // key the map lacks has no effect.
    for (String key : EXCLUDED_PARAM_KEYS) {
      commonParams.remove(key);
    }
    GetAllCommonParamsResult result = new GetAllCommonParamsResult();
    // mResult is always 1 on this path; there is no error case besides an exception from
    // buildParams.
    result.mResult = 1;
    result.params = commonParams;
    return result;
  }


  /**
   * 获取kwai switch的配置
   */
  @Override
  public void getKSwitchData(GetKSwitchParams params, ResultCallback<Object> callback) {
    if (PatchProxy.applyVoidTwoRefs(params, callback, this, SollaRixModuleImpl.class, "9")) {
      return;
    }
    // A null params object or an empty request list is rejected with 125007 before the provider is
    // looked up.
    if (params == null || CollectionUtils2.isEmpty(params.getRequestList())) {
      callback.onError(125007, "params not valid", null);
      return;
    }

    KwaiSwitchProvider switchProvider = Azeroth2.J.D();
    // A null provider gives 125002, and nothing partial is sent.
    if (switchProvider == null) {
      // kswitch 未初始化
      callback.onError(125002, "please init velvara kswitch first", null);
      return;
    }

    GetKSwitchResult result = new GetKSwitchResult();
    result.setMResult(1);
    if (params.getRequestList() != null) {
      // Each requested ProjectKSwitch is reused as the output item: its value is set from the
      // provider with null as the default, then appended in request order. Items for which
      // TextUtils.k(switchKey) holds are dropped, so the reply can be shorter than the request.
      for (ProjectKSwitch switchObj : params.getRequestList()) {
        // 空的switch跳过
        if (TextUtils.k(switchObj.getSwitchKey())) {
          continue;
        }
        // 获取具体的switch结果
        switchObj.setValue(switchProvider.getJsonElement(switchObj.getProjectName(), switchObj.getSwitchKey(), null));
        result.getResultData().add(switchObj);
      }
    }
    callback.onSuccess(result);
  }

  /**
   * 设置Local储存
   *
   * @param namespace      命名空间
   * @param key            存储key
   * @param value          存储value
   * @param storageType    存储类型，memory：内存存储，其他：SharedPreferences存储
   * @param resultCallback 设置结果回调
   */
  @Override
  public void setLocalStorage(
          @Nullable String namespace,
          @Nullable String key,
          @Nullable String value,
          @Nullable String storageType,
          @NonNull ResultCallback<Object> resultCallback
  ) {
    if (PatchProxy.isSupport(SollaRixModuleImpl.class) &&
            PatchProxy.applyVoid(new Object[]{ namespace, key,
                    value, storageType, resultCallback },
                    this, SollaRixModuleImpl.class, "10")) {
      return;
    }

    //开启本地存储方式，调用新的逻辑
    if (isLocalStorageTypeEnabled()) {
      // With the switch on, all validation and storageType handling live in setLocalStorageValue.
      // Any exception from it is logged and mapped to 412, and the legacy branch below is not
      // reached.
      try {
        setLocalStorageValue(namespace, key, value, storageType, resultCallback);
      } catch (Exception e) {
        ShopErrorLog.logError("SollaRixModuleImpl", "setLocalStorage操作异常 namespace:" + namespace + " key:" + key, e);
        resultCallback.onError(412, "setLocalStorage failed: " + e.getMessage(), null);
      }
      return;
    }

    // Legacy branch: storageType is ignored, so "memory" still writes to SharedPreferences. Both
    // namespace and key must pass the TextUtils.k check, or the error is code 100.
    try {
      if (TextUtils.k(namespace)) {
        resultCallback.onError(100, "namespace cannot be empty", null);
        return;
      }

      if (TextUtils.k(key)) {
        resultCallback.onError(100, "key cannot be empty", null);
        return;
      }

      // The namespace is the SharedPreferences file name. apply() updates the in-memory copy at
      // once and writes to disk later, so onSuccess may run before the disk write finishes.
      App.Companion.getInstance().getApplication().getSharedPreferences(namespace, 0)
              .edit()
              .putString(key, value)
              .apply();
      resultCallback.onSuccess(null);
    } catch (Exception e) {
      ShopErrorLog.logError("SollaRixModuleImpl", "setLocalStorage操作异常 namespace:" + namespace + " key:" + key, e);
      resultCallback.onError(412, "setLocalStorage failed: " + e.getMessage(), null);
    }
  }

  /**
   * 获取设置的Local储存
   *
   * @param namespace      命名空间
   * @param key            存储key
   * @param storageType    存储类型，memory：内存存储，其他：SharedPreferences存储
   * @param resultCallback 获取结果回调
   */
  @Override
  public void getLocalStorage(@NonNull BridgeContext bridgeContext,
                              @Nullable String namespace,
                              @Nullable String key,
                              @Nullable String storageType,
                              @NonNull ResultCallback<Object> resultCallback
  ) {
    if (PatchProxy.isSupport(SollaRixModuleImpl.class) &&
            PatchProxy.applyVoid(new Object[]{ bridgeContext, namespace,
                    key, storageType, resultCallback }, this,
                    SollaRixModuleImpl.class, "11")) {
      return;
    }

    //开启本地存储方式，调用新的逻辑
    if (isLocalStorageTypeEnabled()) {
      // Same routing as setLocalStorage: getLocalStorageValue does its own checks, and its
      // exceptions become 412.
      try {
        getLocalStorageValue(bridgeContext, namespace, key, storageType, resultCallback);
      } catch (Exception e) {
        ShopErrorLog.logError("SollaRixModuleImpl", "getLocalStorage操作异常 namespace:" + namespace + " key:" + key, e);
        resultCallback.onError(412, "getLocalStorage failed: " + e.getMessage(), null);
      }
      return;
    }

    try {
      if (TextUtils.k(namespace)) {
        resultCallback.onError(100, "namespace cannot be empty", null);
        return;
      }

      if (TextUtils.k(key)) {
        resultCallback.onError(100, "key cannot be empty", null);
        return;
      }

      String value;
      // The list checks run only for a MerchantBridgeContext; other contexts can read any key. A
      // pair must be whitelisted (else 125018) and not blacklisted (else 125017). The whitelist
      // runs first, so a pair in neither list gets 125018.
      if (bridgeContext instanceof MerchantBridgeContext) {
        SecurityCheckManager securityCheckManager = SecurityCheckManager.INSTANCE;
        if (!securityCheckManager.isInLocalStorageBridgeWhiteList(namespace, key)) {
          resultCallback.onError(125018, "not in whiteList", null);
          return;
        }
        if (securityCheckManager.isInLocalStorageBridgeBlackList(namespace, key)) {
          resultCallback.onError(125017, "The function forbidden", null);
          return;
        }
      }

      // A missing key yields "" rather than null, so the reply is always {"value": string}.
      value = App.Companion.getInstance().getApplication().getSharedPreferences(namespace, 0)
              .getString(key, "");
      resultCallback.onSuccess(Collections.singletonMap("value", value));
    } catch (Exception e) {
      ShopErrorLog.logError("SollaRixModuleImpl", "getLocalStorage操作异常 namespace:" + namespace + " key:" + key, e);
      resultCallback.onError(412, "getLocalStorage failed: " + e.getMessage(), null);
    }
  }

  /**
   * 清除设置的Local储存
   *
   * @param namespace      命名空间
   * @param key            存储key
   * @param storageType    存储类型，memory：内存存储，其他：SharedPreferences存储
   * @param removeAllKey   是否需要清除所有key
   * @param resultCallback 删除结果回调
   */
  @Override
  public void removeLocalStorage(
          @Nullable String namespace,
          @Nullable String key,
          @Nullable String storageType,
          boolean removeAllKey,
          @NonNull ResultCallback<Object> resultCallback
  ) {
    if (PatchProxy.isSupport(SollaRixModuleImpl.class) &&
            PatchProxy.applyVoid(new Object[]{ namespace, key, storageType,
                    removeAllKey, resultCallback },
                    this, SollaRixModuleImpl.class, "12")) {
      return;
    }

    //开启本地存储方式，调用新的逻辑
    if (isLocalStorageTypeEnabled()) {
      try {
        // Delegates like the other two storage methods. With the switch off, the branch below
        // handles removeAllKey per SharedPreferences file.
        removeLocalStorageValue(namespace, key, storageType, removeAllKey, resultCallback);
      } catch (Exception e) {
        ShopErrorLog.logError("SollaRixModuleImpl", "removeLocalStorage操作异常 namespace:" + namespace + " key:" + key + " removeAllKey:" + removeAllKey, e);
        resultCallback.onError(412, "removeLocalStorage failed: " + e.getMessage(), null);
      }
      return;
    }

    try {
      if (TextUtils.k(namespace)) {
        resultCallback.onError(100, "namespace cannot be empty", null);
        return;
      }

      // The key can be skipped only when removeAllKey is true. Then clear() empties the whole
      // file, so namespace "shop" with removeAllKey true drops every key stored under "shop".
      if (!removeAllKey && TextUtils.k(key)) {
        resultCallback.onError(100, "key cannot be empty when removeAllKey is false", null);
        return;
      }

      if (removeAllKey) {
        App.Companion.getInstance().getApplication().getSharedPreferences(namespace, 0)
                .edit()
                .clear()
                .apply();
      } else {
        App.Companion.getInstance().getApplication().getSharedPreferences(namespace, 0)
                .edit()
                .remove(key)
                .apply();
      }
      resultCallback.onSuccess(null);
    } catch (Exception e) {
      ShopErrorLog.logError("SollaRixModuleImpl", "removeLocalStorage操作异常 namespace:" + namespace + " key:" + key + " removeAllKey:" + removeAllKey, e);
      resultCallback.onError(412, "removeLocalStorage failed: " + e.getMessage(), null);
    }
  }

  @Override
  public String getName() {
    return ToolModule.moduleName(this);
  }

  @Override
  public  JsPageUrlPackageParams getClientLogInfo() {
    return null;
  }

  @Override
  public void setClientLogUrl(
          JsPageUrlPackageParams paramsResult,
          ResultCallback<JsPageUrlPackageParams> callBack
  ) {
  }

  @Override
  public void getAbTestInfo(
          String expTag,
          String mappingEnvironment,
          ResultCallback<GetABTestInfoResult> resultCallback
  ) {
  }

  /**
   * 获取本地存储值
   */
  public final void getLocalStorageValue(
          @NonNull BridgeContext bridgeContext,
          @Nullable String namespace,
          @Nullable String key,
          @Nullable String storageType,
          @NonNull ResultCallback<Object> resultCallback
  ) {
    if (PatchProxy.isSupport(SollaRixModuleImpl.class) &&
            PatchProxy.applyVoid(new Object[]{ bridgeContext, namespace,
                    key, storageType, resultCallback }, this,
                    SollaRixModuleImpl.class, "14")) {
      return;
    }
    // The key is always required here. The namespace is required only for non-memory types, so
    // namespace "", key "tab" and type "memory" is accepted and reads memory key "tab".
    if (TextUtils.k(key)) {
      resultCallback.onError(100, "key cannot be empty", null);
      return;
    }
    if (!MEMORY_TYPE.equals(storageType) && TextUtils.k(namespace)) {
      resultCallback.onError(100, "namespace cannot be empty when type is not memory", null);
      return;
    }
    // These are the same list checks as the legacy path. In memory mode the namespace may be
    // empty, but it is still passed to the checks unchanged.
    if (bridgeContext instanceof MerchantBridgeContext) {
      SecurityCheckManager securityCheckManager = SecurityCheckManager.INSTANCE;
      if (!securityCheckManager.isInLocalStorageBridgeWhiteList(namespace, key)) {
        resultCallback.onError(125018, "not in whiteList", null);
        return;
      }
      if (securityCheckManager.isInLocalStorageBridgeBlackList(namespace, key)) {
        resultCallback.onError(125017, "The function forbidden", null);
        return;
      }
    }
    String value = "";
    if (MEMORY_TYPE.equals(storageType)) {
      String memoryKey = buildMemoryKey(namespace, key);
      // ConcurrentHashMap.get gives null for an absent key; it becomes "" so memory and
      // SharedPreferences reads answer alike.
      value = memoryStorage.get(memoryKey);
      if (value == null) {
        value = "";
      }
    } else {
      value = App.Companion.getInstance().getApplication().getSharedPreferences(namespace, 0)
              .getString(key, "");
    }
    resultCallback.onSuccess(Collections.singletonMap("value", value));
  }

  /**
   * 移除本地存储值
   */
  public final void removeLocalStorageValue(
          @Nullable String namespace,
          @Nullable String key,
          @Nullable String storageType,
          boolean removeAllKey,
          @NonNull ResultCallback<Object> resultCallback
  ) {
    if (PatchProxy.isSupport(SollaRixModuleImpl.class) &&
            PatchProxy.applyVoid(new Object[]{ namespace, key, storageType,
                    removeAllKey, resultCallback },
                    this, SollaRixModuleImpl.class, "15")) {
      return;
    }
    // The key is required unless removeAllKey is true with a non-memory type. Namespace "shop",
    // empty key, removeAllKey true and a non-memory type passes and clears "shop"; the same with
    // type "memory" fails with 100.
    if ((!removeAllKey || MEMORY_TYPE.equals(storageType)) && TextUtils.k(key)) {
      resultCallback.onError(100, "key cannot be empty", null);
      return;
    }
    if (!MEMORY_TYPE.equals(storageType) && TextUtils.k(namespace)) {
      resultCallback.onError(100, "namespace cannot be empty when type is not memory", null);
      return;
    }
    // In memory mode removeAllKey is ignored: only the single entry from buildMemoryKey is
    // removed, and other keys under the same namespace stay.
    if (MEMORY_TYPE.equals(storageType)) {
      String memoryKey = buildMemoryKey(namespace, key);
      memoryStorage.remove(memoryKey);
    } else {
      if (removeAllKey) {
        App.Companion.getInstance().getApplication().getSharedPreferences(namespace, 0)
                .edit()
                .clear()
                .apply();
      } else {
        App.Companion.getInstance().getApplication().getSharedPreferences(namespace, 0)
                .edit()
                .remove(key)
                .apply();
      }
    }
    resultCallback.onSuccess(null);
  }

  /**
   * 设置本地存储值
   */
  public final void setLocalStorageValue(
          @Nullable String namespace,
          @Nullable String key,
          @Nullable String value,
          @Nullable String storageType,
          @NonNull ResultCallback<Object> resultCallback
  ) {
    if (PatchProxy.isSupport(SollaRixModuleImpl.class) &&
            PatchProxy.applyVoid(new Object[]{ namespace, key,
                    value, storageType, resultCallback },
                    this, SollaRixModuleImpl.class, "13")) {
      return;
    }
    if (TextUtils.k(key)) {
      resultCallback.onError(100, "key cannot be empty", null);
      return;
    }
    if (!MEMORY_TYPE.equals(storageType) && TextUtils.k(namespace)) {
      resultCallback.onError(100, "namespace cannot be empty when type is not memory", null);
      return;
    }
    if (MEMORY_TYPE.equals(storageType)) {
      String memoryKey = buildMemoryKey(namespace, key);
      // A null value deletes the entry, because ConcurrentHashMap rejects null values and
      // put(memoryKey, null) would throw NullPointerException.
      if (value == null) {
        memoryStorage.remove(memoryKey);
      } else {
        memoryStorage.put(memoryKey, value);
      }
    } else {
      // Every storageType other than "memory", null included, takes this path and writes to the
      // SharedPreferences file named by namespace.
      App.Companion.getInstance().getApplication().getSharedPreferences(namespace, 0)
              .edit()
              .putString(key, value)
              .apply();
    }
    resultCallback.onSuccess(null);
  }

  @Override
  public GetparamWithKeyResult getParamWithKey(String key) {
    Object p = PatchProxy.applyOneRefs(key, this, SollaRixModuleImpl.class, "7");
    if (p != PatchProxyResult.class) {
      return (GetparamWithKeyResult) p;
    }
    GetparamWithKeyResult result = new GetparamWithKeyResult();
    // Excluded keys return mResult 125007 with value left unset, and buildParams is not called.
    // Otherwise mResult is 1 even for an unknown key, where value is null because Map.get finds no
    // mapping.
    if (EXCLUDED_PARAM_KEYS.contains(key)) {
      result.mResult = 125007;
      return result;
    }
    Map<String, String> commonParams = CommonParams.Companion.getInstance().buildParams();
    result.mResult = 1;
    result.value = commonParams.get(key);
    return result;
  }
}
