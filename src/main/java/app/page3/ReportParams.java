/*
 * Supplies the device, app, user, session and network values that a client log report needs, plus
 * a per-event shouldReport filter and serializeEvent for turning a ReportEvent into a string.
 */
package app.page3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.client.log.packages.nano.ClientLog;

import app.melrodor.GeoInfo;
import app.melrodor.PageRange;
import app.network.ConnectionInfo;

import java.util.List;
import java.util.Map;

public interface ReportParams {
  /**
   * Interface fields are implicitly public static final, so this is a shared constant for
   * implementations to use when the platform is not known.
   */
  String UNKNOWN_PLATFORM = "ANDROID_UNKNOWN";

  boolean isForeground();
  ConnectionInfo getNetwork();
  int getVersionCode();
  int getOsVersion();
  String getAppVersion();
  /**
   * Session and user ids are boxed Long, which, unlike the int getters, can carry null.
   */
  Long getSessionId();
  @NonNull
  PageInfo getPageInfo();
  String getModel();
  boolean isLogin();
  int getNetworkType();
  String getBrand();
  String getAppKey();
  boolean isDebugMode();
  int getAppType();
  String getLanguage();
  String getRegion();
  String getChannel();
  String getDeviceId();
  String getGlobalId();
  GeoInfo getLocation();
  String getPackageName();
  int getPlatform();
  Long getUserId();
  String getUserIdText();
  @Nullable
  Map<String, String> getExtraParams();
  String getRomVersion();
  boolean isRooted();
  int getScreenDensity();
  String getCarrier();
  ConnectionInfo getExtraInfo();
  ReportConfig getConfig();
  String getSessionKey();
  String getUuid();
  String getCpuArch();
  List<String> getTags();
  boolean isEnabled();
  boolean shouldReport(@NonNull ClientLog.ReportEvent event);
  String getMacAddress();
  @NonNull
  PageRange getNetworkStatus();
  int getBatteryLevel();
  String getSimOperator();
  String getBuildId();

  String serializeEvent(ClientLog.ReportEvent event);
}
