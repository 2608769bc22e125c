/*
 * Derives presence information for the chat UI: whether a conversation is a single merchant chat,
 * whether a user status counts as online (1) or recently offline (2), a display text for the
 * status, and a JSON report of it. getOnlineStatusText and buildStatusReport both rely on isOnline
 * and isRecentlyOffline. Most methods first ask PatchProxy for a replacement result and return it
 * whenever it is anything other than PatchProxyResult.class.
 */
package app.common;

import android.text.TextUtils;

import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.UserStatus;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;

import java.util.Calendar;

import app.resource2.JsonBuilder;
import app.resource2.ResourceUtils;

public class OnlineStatusHelper {

  /**
   * True only for category MERCHANT or MERCHANT_KIM, operation 0, and a non-null conversation that
   * is not aggregate and has target type 0.
   */
  public static boolean isMerchantSingleChat(String category, int operation,
      KwaiConversation kwaiConversation) {
    if (PatchProxy.isSupport(OnlineStatusHelper.class)) {
      Object isSupport = PatchProxy.applyThreeRefs(category, Integer.valueOf(operation), kwaiConversation, null, OnlineStatusHelper.class, "3");
      if (isSupport != PatchProxyResult.class) {
        return ((Boolean)isSupport).booleanValue();
      }
    }
    return (TextUtils.equals(category, "MERCHANT")
        || TextUtils.equals(category, "MERCHANT_KIM"))
        && operation == 0
        && kwaiConversation != null
        && !kwaiConversation.isAggregate()
        && kwaiConversation.getTargetType() == 0;
  }

  public static boolean isRecentlyOffline(UserStatus userStatus) {
    Object isSupport = PatchProxy.applyOneRefs(userStatus, null, OnlineStatusHelper.class, "2");
    if (isSupport != PatchProxyResult.class) {
      return ((Boolean)isSupport).booleanValue();
    }
    return userStatus != null
        && userStatus.getStatus() == 2;
  }

  public static boolean isOnline(UserStatus userStatus) {
    Object isSupport = PatchProxy.applyOneRefs(userStatus, null, OnlineStatusHelper.class, "1");
    if (isSupport != PatchProxyResult.class) {
      return ((Boolean)isSupport).booleanValue();
    }
    return userStatus != null
        && userStatus.getStatus() == 1;
  }

  public static boolean hasUserInfo(UserSimpleInfo userSimpleInfo) {
    return userSimpleInfo != null;
  }

  /**
   * Online text, or a period of time indicating how long the user has been offline.
   *
   * @param nowMillis current time in milliseconds
   */
  public static String getOnlineStatusText(UserStatus userStatus, long nowMillis) {
    if (PatchProxy.isSupport(OnlineStatusHelper.class)) {
      Object isSupport = PatchProxy.applyTwoRefs(userStatus, Long.valueOf(nowMillis), null, OnlineStatusHelper.class, "5");
      if (isSupport != PatchProxyResult.class) {
        return (String) isSupport;
      }
    }
    // A null status yields null. Text is produced only for online users, or for status 2 when both
    // timestamps are positive.
    if (userStatus == null) {
      return null;
    }
    if (isOnline(userStatus)) {
      // 在线
      return ResourceUtils.getString(app.config3.ResIds.resIdLowerU0);
    } else if (isRecentlyOffline(userStatus) && nowMillis > 0 && userStatus.getLastOfflineTime() > 0){
      // Elapsed time is rounded up at each step. Offline 30 s ago gives 1 minute; 90 s gives
      // ceil(1.5) = 2 minutes; 3,601 s gives 61 minutes and then ceil(61 / 60) = 2 hours; 18,000 s
      // is exactly 5 hours and still uses the hours text. A nowMillis earlier than the offline
      // time gives negative seconds, which produces the one-minute text.
      double totalSeconds = Math.ceil(((double)(nowMillis - userStatus.getLastOfflineTime())) / 1000);
      // 1. 小于一分钟，显示1分钟
      if (totalSeconds < 60) {
        return ResourceUtils.getFormattedString(app.config3.ResIds.resIdLowerW0, 1);
      }

      double totalMinutes = Math.ceil(totalSeconds / 60);
      // 2. 大于等于1分钟，小于60分钟，显示N分钟前
      if (totalMinutes < 60) {
        return ResourceUtils.getFormattedString(app.config3.ResIds.resIdLowerW0, (int) totalMinutes);
      }

      // 3. 大于等于60分钟，不超过5小时，显示N小时前
      double totalHours = Math.ceil(totalMinutes / 60);
      if (totalHours <= 5) {
        return ResourceUtils.getFormattedString(app.config3.ResIds.resIdLowerV0, (int) totalHours);
      }

      // Beyond 5 hours, the calendar day fields in the default time zone decide the result: the
      // same year, month and day gives resIdLowerX0, and any other day gives null.
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(nowMillis);
      int nowYear = calendar.get(Calendar.YEAR);
      int nowMonth = calendar.get(Calendar.MONTH);
      int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

      calendar.setTimeInMillis(userStatus.getLastOfflineTime());
      int lastOfflineYear = calendar.get(Calendar.YEAR);
      int lastOfflineMonth = calendar.get(Calendar.MONTH);
      int lastOfflineDay = calendar.get(Calendar.DAY_OF_MONTH);

      if (nowYear == lastOfflineYear
          && nowMonth == lastOfflineMonth
          && nowDay == lastOfflineDay) {
        // 4.5小时后 ，今天之内
        return ResourceUtils.getString(app.config3.ResIds.resIdLowerX0);
      } else {
        // 5. 今天之前，不显示
        return null;
      }
    } else {
      return null;
    }
  }

  /**
   * Returns an empty string for a null status. An online status reports only the current time; any
   * other status, including 2, also reports last_online_time from getLastOfflineTime.
   * is_status_text is stored as the string TRUE or FALSE.
   */
  public static String buildStatusReport(
      UserStatus userStatus, long nowMillis, boolean isOnlineStatusShowing) {
    if (PatchProxy.isSupport(OnlineStatusHelper.class)) {
      Object isSupport = PatchProxy.applyThreeRefs(userStatus, Long.valueOf(nowMillis), Boolean.valueOf(isOnlineStatusShowing), null, OnlineStatusHelper.class, "7");
      if (isSupport != PatchProxyResult.class) {
        return (String) isSupport;
      }
    }
    if (userStatus == null) {
      return "";
    }
    JsonBuilder jsonBuilder = JsonBuilder.create();
    if (isOnline(userStatus)) {
      jsonBuilder.putString("is_online", "online");
      jsonBuilder.putNumber("current_time", nowMillis);
    } else {
      jsonBuilder.putString("is_online", "offline");
      jsonBuilder.putNumber("current_time", nowMillis);
      jsonBuilder.putNumber("last_online_time", userStatus.getLastOfflineTime());
    }
    jsonBuilder.putString("is_status_text", isOnlineStatusShowing ? "TRUE" : "FALSE");
    return jsonBuilder.build();
  }
}
