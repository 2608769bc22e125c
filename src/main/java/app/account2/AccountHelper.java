/*
 * Gives static access to the signed-in account, built on one lazily created CurrentUser and the
 * MerchantPassportManager singleton. Token getters prefer the passport's TokenInfo once the
 * passport reports a login, and otherwise read CurrentUser. Profile getters look up shared profile
 * info by CurrentUser's user ID and return "" when anything is missing. onLogout2 drops the
 * CurrentUser, so the next read builds a fresh one.
 */
package app.account2;

import android.text.TextUtils;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.model.CurrentUser;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.log3.ShopCodebaseLog;

public class AccountHelper {
  /**
   * Volatile so a value set under the class lock is seen by readers outside it; onLogout2 resets
   * it to null.
   */
  public static volatile CurrentUser currentUser;
  public static final String TAG = "AccountHelper";

  public static String getBUserId2() {
    // A result other than the PatchProxyResult.class sentinel replaces the body. A similar
    // PatchProxy guard, each with its own key, opens every other method here except getAvatarUrl.
    Object result = PatchProxy.apply(null, null, AccountHelper.class, "10");
    if (result != PatchProxyResult.class) return (String) result;
    String userId = getCurrentUser().getBUserId();
    ShopCodebaseLog.info(TAG, "#getBUserId: " + userId);
    return userId;
  }

  public static String getNickName() {
    Object result = PatchProxy.apply(null, null, AccountHelper.class, "19");
    if (result != PatchProxyResult.class) return (String) result;
    // The lookup key is CurrentUser's user ID; no profile or no mProfileInfo yields "" rather than
    // null.
    KSMUserProfileInfo profile = LoginHelper.getSharedProfileInfo(getCurrentUser().getUserID());
    if (profile == null || profile.mProfileInfo == null) {
      return "";
    }
    // Sub-accounts get mSubAccountNickName and others get mNickName; neither is null-checked.
    return profile.isSubAccount() ? profile.mProfileInfo.mSubAccountNickName : profile.mProfileInfo.mNickName;
  }

  /**
   * As a static synchronized method it already holds the class lock, so the inner block re-enters
   * the same lock. It creates CurrentUser on first use and again after onLogout2.
   */
  public static synchronized CurrentUser getCurrentUser() {
    Object result = PatchProxy.apply(null, null, AccountHelper.class, "1");
    if (result != PatchProxyResult.class) return (CurrentUser) result;
    if (currentUser == null) {
      synchronized (AccountHelper.class) {
        if (currentUser == null) {
          currentUser = new CurrentUser();
        }
      }
    }
    return currentUser;
  }

  public static LoginInfo getLoginInfo() {
    Object result = PatchProxy.apply(null, null, AccountHelper.class, "8");
    if (result != PatchProxyResult.class) return (LoginInfo) result;
    return getCurrentUser();
  }

  public static String getUserId() {
    Object result = PatchProxy.apply(null, null, AccountHelper.class, "11");
    if (result != PatchProxyResult.class) return (String) result;
    return getCurrentUser().getUserID();
  }

  public static String getSnsType2() {
    Object result = PatchProxy.apply(null, null, AccountHelper.class, "7");
    if (result != PatchProxyResult.class) return (String) result;
    return getCurrentUser().getSnsType();
  }

  public static TokenInfo getTokenInfo2() {
    Object result = PatchProxy.apply(null, null, AccountHelper.class, "13");
    if (result != PatchProxyResult.class) return (TokenInfo) result;
    return getCurrentUser().getTokenInfo();
  }

  /**
   * Maps null to "" so passport token getters never return null; 42 gives "42".
   */
  public static String toSafeString(Object value) {
    Object result = PatchProxy.applyOneRefs(value, null, AccountHelper.class, "17");
    if (result != PatchProxyResult.class) return (String) result;
    return value != null ? value.toString() : "";
  }

  /**
   * With no passport login, CurrentUser's pass token is returned. With a passport login and a
   * TokenInfo, its pass token is returned, null as "". With a passport login but no TokenInfo,
   * CurrentUser is used again. getSecurity2 and getServiceToken3 follow the same order.
   */
  public static String getPassToken3() {
    Object result = PatchProxy.apply(null, null, AccountHelper.class, "12");
    if (result != PatchProxyResult.class) return (String) result;
    if (!isPassportLoggedIn()) {
      return getCurrentUser().getPassToken();
    }
    TokenInfo tokenInfo = MerchantPassportManager.INSTANCE.getToken();
    if (tokenInfo != null) {
      return toSafeString(tokenInfo.getPassToken());
    }
    return getCurrentUser().getPassToken();
  }

  public static String getSecurity2() {
    Object result = PatchProxy.apply(null, null, AccountHelper.class, "16");
    if (result != PatchProxyResult.class) return (String) result;
    if (!isPassportLoggedIn()) {
      return getCurrentUser().getSecurity();
    }
    TokenInfo tokenInfo = MerchantPassportManager.INSTANCE.getToken();
    if (tokenInfo != null) {
      return toSafeString(tokenInfo.getSecurity());
    }
    return getCurrentUser().getSecurity();
  }

  public static String getServiceToken3() {
    Object result = PatchProxy.apply(null, null, AccountHelper.class, "14");
    if (result != PatchProxyResult.class) return (String) result;
    if (!isPassportLoggedIn()) {
      return getCurrentUser().getServiceToken();
    }
    TokenInfo tokenInfo = MerchantPassportManager.INSTANCE.getToken();
    if (tokenInfo != null) {
      return toSafeString(tokenInfo.getServiceToken());
    }
    return getCurrentUser().getServiceToken();
  }

  public static String getPhoneNumber() {
    Object result = PatchProxy.apply(null, null, AccountHelper.class, "18");
    if (result != PatchProxyResult.class) return (String) result;
    KSMUserProfileInfo profile = LoginHelper.getSharedProfileInfo(getCurrentUser().getUserID());
    // Only a non-empty mNumber under both profile and mPhone is returned; otherwise the result is
    // "".
    if (profile != null && profile.mPhone != null && !TextUtils.isEmpty(profile.mPhone.mNumber)) {
      return profile.mPhone.mNumber;
    }
    return "";
  }

  public static String getAvatarUrl() {
    KSMUserProfileInfo profile = LoginHelper.getSharedProfileInfo(getCurrentUser().getUserID());
    if (profile == null || profile.mProfileInfo == null || profile.mProfileInfo.mAvatar == null) {
      return "";
    }
    return profile.mProfileInfo.mAvatar;
  }

  /**
   * With a passport login the ID comes from the passport manager, null as ""; without one it comes
   * from CurrentUser.
   */
  public static String getLoginUserId() {
    Object result = PatchProxy.apply(null, null, AccountHelper.class, "9");
    if (result != PatchProxyResult.class) return (String) result;
    if (!isPassportLoggedIn()) {
      return getUserId();
    }
    String passportUserId = MerchantPassportManager.INSTANCE.getCurrentUserId();
    return passportUserId != null ? passportUserId : "";
  }

  /**
   * Migrates old profile data first and, with no passport login, sets up token callbacks before
   * reading. The token is read for the manager's own user ID, and service and pass tokens must
   * both be non-empty, so "s1" with "" gives false.
   */
  public static boolean hasValidTokens() {
    Object result = PatchProxy.apply(null, null, AccountHelper.class, "3");
    if (result != PatchProxyResult.class) return (Boolean) result;
    LoginHelper.migrateOldProfileInfo();

    if (!isPassportLoggedIn()) {
      MerchantPassportManager.INSTANCE.initTokenCallbacks();
    }
    MerchantPassportManager manager = MerchantPassportManager.INSTANCE;
    TokenInfo tokenInfo = manager.getToken(manager.getUserId());
    return tokenInfo != null
        && !TextUtils.isEmpty(tokenInfo.getServiceToken())
        && !TextUtils.isEmpty(tokenInfo.getPassToken());
  }

  public static boolean isLoggedIn() {
    Object result = PatchProxy.apply(null, null, AccountHelper.class, "4");
    if (result != PatchProxyResult.class) return (Boolean) result;
    boolean passportLoggedIn = isPassportLoggedIn();
    if (!passportLoggedIn) {
      return false;
    }
    LoginHelper.migrateOldProfileInfo();
    boolean loginStatus;

    // && short-circuits, so the profile check runs only when tokens are valid, and it is keyed by
    // getLoginUserId.
    loginStatus = hasValidTokens() && LoginHelper.hasSharedProfileInfo(getLoginUserId());
    if (!loginStatus) {
      ShopCodebaseLog.info("login_native", "loginStatus = " + loginStatus);
    }
    return loginStatus;
  }

  public static boolean isPassportLoggedIn() {
    Object result = PatchProxy.apply(null, null, AccountHelper.class, "2");
    if (result != PatchProxyResult.class) return (Boolean) result;
    return MerchantPassportManager.INSTANCE.isLoggedIn();
  }

  public static void onLogin2(LoginInfo info, String snsType) {
    if (PatchProxy.applyVoidTwoRefs(info, snsType, null, AccountHelper.class, "6")) {
      return;
    }
    getCurrentUser().onLogin(info, snsType);
  }

  public static void onLogout2() {
    if (PatchProxy.applyVoid(null, null, AccountHelper.class, "5")) {
      return;
    }
    // onLogout runs on the old instance before the field is cleared; clearing first would make
    // getCurrentUser create a new user and log that one out.
    getCurrentUser().onLogout();
    currentUser = null;
  }
}
