/*
 * Holds app-wide constants and static state, such as the session fields, the notice icon, the
 * cached channel name and the patch ids, and offers static getters for identity, build, channel,
 * host and storage details. Several getters cast services that ServiceRegistry or ProviderRegistry
 * look up by numeric id, so those registries must hold matching services before such calls. The
 * channel name is read once from a bundled asset and cached in a static field, and the
 * test-environment check builds on it. The methods at the end are thin aliases of earlier ones.
 */
package app.config9;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.os.ConfigurationCompat;

import com.kuaishou.dfp.KDfp;
import com.kuaishou.merchant.core.App;
import com.kwai.plugin.dva.split.SplitAssetHelper;

import app.account.ConfigPlugin;
import app.account.LoginPlugin;
import app.album3.FileUtils2;
import identity.GlobalIdProvider;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.registry.ProviderRegistry;
import app.service2.ServiceRegistry;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class MerchantAppConfig {
  /**
   * Drawable id set through setNoticeIconRes, and 0 until then, like any static int that has not
   * been assigned.
   */
  public static int noticeIconRes;
  public static final int REQUEST_CODE = 53;
  public static final String USER_ROLE = "user";

  public String configName;
  /**
   * These three fields are written together by setSessionInfo and stay null until it runs;
   * getServiceId returns sessionId.
   */
  public static String sessionId;
  public static String sessionToken;
  public static String sessionSecret;
  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
  public static final String WECHAT_PACKAGE = "com.tencent.mm";
  public static final String QQ_PACKAGE = "com.tencent.mobileqq";
  public static final String DEVICE_TYPE = "ANDROID_PHONE";
  public static final String CLIENT_KEY = "YOUR_CLIENT_KEY";
  public static final String PRODUCT_ID = "ACME.ACMESHOP.COMMERCIAL";
  public static final String APP_NAME = "ACMESHOP";
  public static final String BIZ_CODE = "ACME.ACMESHOP.COMMERCIAL";
  public static final String SHOP_PACKAGE_NAME = "com.acme.merchantshop";
  public static final String PLATFORM_NAME = "acme";
  public static final String SHOP_SCHEME = "ashop";
  public static final String LOG_TAG = "APP_MerchantAppConfig";
  public static final String BID_PARAM = "bid";
  public static final String BIZ_TYPE = "merchant";
  public static final String COUNTRY_CODE_CN = "+86";
  public static final String NOTICE_CENTER_PATH = "/h5/notice_center";
  public static final String NOTICE_CENTER_URL = "/h5/notice_center?layoutType=3&role=1&hyId=kshopim&__launch_options__=%7B%22topBarPosition%22%3A%22fixed%22%2C%22enableWKWebView%22%3Atrue%2C%22hyId%22%3A%22kshopim%22%7D";
  public static final String UNIVERSITY_PATH = "/merchant?hideLeft=1&hyId=merchant_university&noBackNavi=true";
  public static final String HOME_PAGE_PATH = "/h5/homePage?layoutType=4&from=merchant";
  public static final String SELF_HIDE_PATH = "/merchant/selfhide";
  public static final String MINE_URL = "https://shop-service.example/mine";
  public static final String CS_TYPE = "cs";
  public static final String LIVE_ASSIST_SCHEME = "ksshop://krn?bundleId=KwaishopBLiveAssist&componentName=KwaishopBLiveAssist&themeStyle=1&isOnTab=true&title=";
  public static final int SECONDARY_CODE = 884;
  public static final int PRIMARY_CODE = 1972;
  public static volatile String patchIdKey = "robust_patch_id";
  public static volatile String backupPatchIdKey = "robust_patch_id2";
  @NonNull
  public static volatile String patchId = "";
  /**
   * Cache filled by getChannel and null until its first call; once it is set, the asset is not
   * read again.
   */
  public static String channelName;

  public static void setNoticeIconRes(@DrawableRes int noticeIconRes) {
    MerchantAppConfig.noticeIconRes = noticeIconRes;
  }

  public static void setSessionInfo(String sessionId,String sessionToken,String sessionSecret){
    MerchantAppConfig.sessionId = sessionId;
    MerchantAppConfig.sessionToken = sessionToken;
    MerchantAppConfig.sessionSecret = sessionSecret;
  }

  public static String getCookieValue() {
    return ((LoginPlugin) ServiceRegistry.getService(1005742908)).getCookie();
  }

  public static String getSignKey() {
    return "YOUR_SIGN_KEY";
  }

  public static String getUserAgent() {
    return " MerchantShop/"+ getAppVersion();
  }

  public static String getOaid(){
    return KDfp.getOAID();
  }

  public static String getServiceKey() {
    return "YOUR_SERVICE_KEY";
  }

  public static String getProductId() {
    return PRODUCT_ID;
  }

  public static String getAppVersion() {
    // The fallback works in two steps. If BuildInfo returns the literal "UN_KNOWN", a fixed
    // version replaces it. If BuildInfo throws, the error is logged and "UN_KNOWN" is returned. A
    // null from BuildInfo is returned as null.
    String versionName = "UN_KNOWN";
    try {
      versionName = BuildInfo.getVersionName();
      if(versionName!= null &&versionName.equals("UN_KNOWN")){
        versionName = "7.8.10.541";
      }
    } catch (Exception e) {
      ShopErrorLog.logMessage("getVersion", "getVersion" + e);
    }
    return versionName;
  }

  public static String getDeviceIdentifier(Context context) {
    return com.kwai.middleware.velvara.utils.DeviceIdHelper.getDeviceId(context);
  }

  public static String getShopChannelCode() {
    return "ashop_commercial";
  }

  public static boolean isTestEnvironment() {
    // This local hides the static cache of the same name; getChannel has already filled that cache
    // by this point.
    String channelName = getChannel();
    // For "UNKNOWN" only the service flag counts. Any other channel also counts as test when it is
    // test, test_google_play or auto_test, in any letter case.
    if ("UNKNOWN".equals(channelName)) {
      return ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired();
    } else {
      return ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired()
              || channelName.equalsIgnoreCase("test")
              || channelName.equalsIgnoreCase("test_google_play")
              || channelName.equalsIgnoreCase("auto_test");
    }
  }

  public static boolean isDebugBuild() {
    return BuildInfo.isDebug();
  }

  public static boolean isTestMode2() {
    return ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isTestMode();
  }

  public static String getChannel() {
    // An empty cache and a null cache both lead to reading the asset, since TextUtils.isEmpty
    // treats null as empty.
    if (!TextUtils.isEmpty(channelName)) {
      return channelName;
    }
    try (InputStreamReader isr =
                 new InputStreamReader(SplitAssetHelper.open(App.Companion.get().getApplication().getResources().getAssets(), "channel.mf"))) {
      try (BufferedReader br = new BufferedReader(isr)) {
        StringBuilder builder = new StringBuilder();
        String line;
        // Lines are joined with no separator, so a file holding "ab" and "c" on two lines gives
        // "abc".
        while ((line = br.readLine()) != null) {
          builder.append(line);
        }
        // An empty file leaves the cache empty, so the build-type default below decides the
        // channel.
        if (!TextUtils.isEmpty(builder.toString())) {
          channelName = builder.toString();
        }
      }
    } catch (Exception e) {
      // a missing or unreadable channel file falls back to the default channel below
    }
    if (TextUtils.isEmpty(channelName)) {
      // The default is stored in the cache, so after the first call this method never reads the
      // asset again.
      channelName = isDebugBuild() ? "DEBUG" : "ACME";
    }
    return channelName;
  }

  public static String getGlobalId() {
    return GlobalIdProvider.get();
  }

  public static String getTempLogPath(Context context) {
    // Debug builds put the log directory under the app's external files dir and other builds under
    // its internal files dir. Both paths create the directory if it is absent.
    return isDebugBuild() ? getExternalTempLogPath(context) : getInternalTempLogPath(context);
  }

  public static int selectCode(boolean isOSS) {
    // true gives 1972 and false gives 884.
    return isOSS ? PRIMARY_CODE : SECONDARY_CODE;
  }

  public static int getUnreadMessageCount() {
    // Reads an int from the "com.merchantshop.push" store under the key userId +
    // "#consumerMessage", so user 42 reads "42#consumerMessage". The result is 0 when nothing is
    // stored. The provider under this id must be a KvStorage, or the cast throws.
    return ((KvStorage) ProviderRegistry.getProvider(-1030474814)).getInt4(
        "com.merchantshop.push",
        ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()
            + "#consumerMessage");
  }

  public static String getSystemLocale() {
    // The locale list is turned into text by its toString, and objectToString maps a null list to
    // "".
    return objectToString(ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()));
  }

  public static String getExternalTempLogPath(Context context) {
    // mkdir creates only this last directory level, so the parent from getExternalFilesDir must
    // already exist.
    File tempLogFile = FileUtils2.newFile(context.getExternalFilesDir(null), "TEMP_LOG_FILE");
    if (!tempLogFile.exists()) {
      tempLogFile.mkdir();
    }
    return tempLogFile.getAbsolutePath();
  }

  public static String getInternalTempLogPath(Context context) {
    File tempLogFile = FileUtils2.newFile(context.getFilesDir(), "TEMP_LOG_FILE");
    if (!tempLogFile.exists()) {
      tempLogFile.mkdir();
    }
    return tempLogFile.getAbsolutePath();
  }

  public static String objectToString(Object obj) {
    // Null maps to an empty string rather than the text "null", so callers can concatenate the
    // result without a null check.
    if (obj!=null){
      return obj.toString();
    }else{
      return "";
    }
  }

  public static String getPayHost() {
    // Logs the configured value before changing it.
    String url = ServerHosts.payHost;
    ShopCodebaseLog.info(LOG_TAG, "getPayHost = " + url);
    return url.replace("https://","");
  }

  public static String getMessageHost() {
    String url = ServerHosts.messageHost;
    ShopCodebaseLog.info(LOG_TAG, "getMessageHost = " + url);
    return url;
  }

  /** Same as {@link #getAppVersion()}. */
  public static String getVersion() {
    return getAppVersion();
  }

  /** Same as {@link #isDebugBuild()}. */
  public static boolean getIsDebugBuild() {
    return isDebugBuild();
  }

  /** Same as {@link #getDeviceIdentifier(Context)}. */
  public static String getDeviceId(Context context) {
    return getDeviceIdentifier(context);
  }

  /** Id of the current passport session, as set by {@link #setSessionInfo}; null before login. */
  public static String getServiceId() {
    return sessionId;
  }

  /** Same as {@link #getServiceId()}: the passport service id that names the session cookies. */
  public static String getUserId3() {
    return getServiceId();
  }

  /** Same as {@link #getServiceId()}. */
  public static String getUserId() {
    return getServiceId();
  }

  /** Model name of this device. */
  public static String getDeviceModel() {
    return android.os.Build.MODEL;
  }

  /** Short product name sent to shared services. */
  public static String getKpn() {
    return APP_NAME;
  }

  /** Same as {@link #getSystemLocale()}. */
  public static String getLocale() {
    return getSystemLocale();
  }
}
