/*
 * Answers the AppInfo queries from the running device and app. Build fields give the app and
 * product ids, MerchantAppConfig gives the device id and test flag, a login plugin fetched from
 * the registry gives the user id, and the power mode helper gives the channel. Version, debug flag
 * and thermal values are fixed, and each method that reads something first lets PatchProxy supply
 * a replacement result.
 */
package app.evroza;

import android.os.Build;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.util.PowerModeHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account.LoginPlugin;
import app.config9.MerchantAppConfig;
import app.info.AppInfo;
import app.service2.ServiceRegistry;

public class AppDeviceInfo implements AppInfo {

  @Override
  @NonNull
  public String getDeviceId() {
    Object result = PatchProxy.apply(null, this, AppDeviceInfo.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return MerchantAppConfig.getDeviceIdentifier(App.Companion.getInstance().getApplication());
  }

  /**
   * ServiceRegistry's result is cast to LoginPlugin, so a service of another type throws
   * ClassCastException here.
   */
  @Override
  @NonNull
  public String getUserId() {
    Object result = PatchProxy.apply(null, this, AppDeviceInfo.class, "1");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Looks up the login plugin by its service id.
    return ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
  }

  /**
   * A fixed string; it does not read the installed package version.
   */
  @Override
  @NonNull
  public String getAppVersion() {
    return "7.8.10.541";
  }

  /**
   * Combines manufacturer and model, e.g. "MAKER(X1)".
   */
  @Override
  @NonNull
  public String getAppId() {
    Object result = PatchProxy.apply(null, this, AppDeviceInfo.class, "4");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return Build.MANUFACTURER + "(" + Build.MODEL + ")";
  }

  /**
   * Always false, whatever the build.
   */
  @Override
  public boolean isDebug() {
    return false;
  }

  @Override
  public boolean isTestChannel() {
    Object result = PatchProxy.apply(null, this, AppDeviceInfo.class, "5");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return MerchantAppConfig.isTestEnvironment();
  }

  @Override
  @NonNull
  public String getChannel() {
    Object result = PatchProxy.apply(null, this, AppDeviceInfo.class, "6");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return PowerModeHelper.getInstance().getModeName();
  }

  /**
   * Prefixes the Android release, e.g. "ANDROID_13".
   */
  @Override
  @NonNull
  public String getProductId() {
    Object result = PatchProxy.apply(null, this, AppDeviceInfo.class, "3");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return "ANDROID_" + Build.VERSION.RELEASE;
  }

  @Override
  public boolean isThermalGuardEnabled() {
    // No thermal source feeds this app info, so the guard stays off.
    return false;
  }

  @Override
  @NonNull
  public String getThermalStatus() {
    // No status code is known; "0" maps to no thermal level.
    return "0";
  }
}
