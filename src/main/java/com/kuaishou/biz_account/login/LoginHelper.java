/*
 * Coordinates account login and logout. It gets an authorization code from the auth SDK and passes
 * it to LoginManager, and it stores per-user profile and user-info JSON in a key-value store. It
 * also pushes the active credentials into Azeroth and into the registered listeners. Multi-account
 * logout goes through MerchantPassportManager: tokens for the targeted users are gathered through
 * asynchronous callbacks and handed to loginWithTokens, and local data is cleared afterwards. The
 * shared state is static: currentLoginInfo, the listener set and the profile cache. Several
 * methods block on a CountDownLatch until passport callbacks arrive, so they must run off the main
 * thread, and getAllUserTokens enforces this in debug builds.
 */
package com.kuaishou.biz_account.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.biz_account.login.view.AccountCrossBorderActivity;
import com.kuaishou.biz_account.loginv2.view.LoginActivityV2;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.model.AccountInfo;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.model.KSUserInfoBean;
import com.kuaishou.merchant.core.pluginInterface.ILoginStatusChangeListener;
import com.kwai.evmero.interfaces.CommonParams;
import com.kwai.evmero.interfaces.TaskEvent2;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.middleware.authcore.AuthPlatform;
import com.kwai.middleware.authcore.api.AuthListener;
import com.kwai.middleware.authcore.api.BaseResponse;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.AzerothAccount;
import com.kwai.middleware.azeroth.network.AzerothResponseException;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;
import com.velbeno.passport.TokenLoadCallback;
import com.velbeno.utility.SystemUtil;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import app.config2.SwitchConfigManagerImpl;

import app.util.ErrorUtil;
import app.util.LargeIdChecker;
import app.util.StatLogger2;
import app.util.UrlRouter;

import app.prefs.user.ShopPrefs;

import app.account2.AccountHelper;
import app.account2.ResourceStrings;

import app.config9.KvStorage;
import app.config9.MerchantAppConfig;
import app.config9.UrlConfig;

import app.registry.ProviderRegistry;

import auth.AuthManager;
import auth.AuthRequest;

import login2.LoginCallback;

import arrays.ArrayUtil;

import executor.BackgroundExecutor;

import network.ErrorResponse;

import json.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {

  /**
   * Every KvStorage read and write here uses this store name. Per-user keys are the user ID
   * followed by a suffix: user "123" gets "123#kKSMUserProfileInfoKey" for the profile. The bare
   * PROFILE_INFO_KEY is the legacy key that migrateOldProfileInfo moves.
   */
  public static final String SESSION_STORE_NAME = "com.merchantshop.UserSession";
  public static final String PROFILE_INFO_KEY = "kKSMUserProfileInfoKey";
  public static final String PROFILE_INFO_KEY_SUFFIX = "#" + PROFILE_INFO_KEY;
  public static final String USER_INFO_KEY_SUFFIX = "#kKSMUserInfoKey";
  public static final String CURRENT_USER_TYPE_KEY = "#kCurrentUserType";
  /**
   * Intent extra that carries the fromLogout flag to LoginActivityV2.
   */
  public static final String LOGIN_FROM_KEY = "login_from";
  public static final String TAG = "LoginHelper";

  /**
   * 保存当前登录信息的对象
   */
  public static LoginInfo currentLoginInfo = null;
  /**
   * Being a set, the same listener is registered only once. notifyLoginSuccess and
   * clearAllLoginData iterate it while holding the LoginHelper.class lock, and
   * addLoginStatusListener is static synchronized, so it holds the same lock.
   */
  public static final Set<ILoginStatusChangeListener> listeners = new HashSet<>();
  public static boolean busy = false;
  public static Disposable disposable;
  /**
   * In-memory copy of the parsed profile JSON, keyed by user ID. getSharedProfileInfo fills it
   * lazily and setSharedProfileInfo updates or evicts entries. It is a plain HashMap, and the
   * shown code takes no lock around it.
   */
  public static final HashMap<String, KSMUserProfileInfo> profileCache = new HashMap<>();
  /**
   * Only this error code from queryLoginInfo makes refreshToken force a full logout and reopen the
   * login page. Any other failure is just logged.
   */
  public static final int RELOGIN_ERROR_CODE = 100110000;

  /**
   * switchUserAndLogout uses this to prefer a replacement account that gives the same result as
   * the account being logged out.
   */
  public static boolean isSpecialUserType(@NotNull String userId) {
    return LargeIdChecker.isAboveThreshold(userId);
  }

  /**
   * 授权登录：已安装 App 时使用 App 授权(1)，否则使用 H5 授权(2)
   */
  public static void loginWithKwai(Activity activity, LoginCallback<LoginInfo> callback, String source) {
    AuthManager authManager = AuthManager.getInstance();
    AuthPlatform platform = AuthPlatform.KWAI;
    int authType;
    if (authManager.getPlatformHandler(platform).isAppInstalled()) {
      authType = 1;
    } else {
      authType = 2;
    }
    // When the disableH5LoginType switch is on (default false), the H5 route is refused before any
    // request is built and the callback fails with a message. The app-authorization route is not
    // affected.
    if (SwitchConfigManagerImpl.getInstance().getBooleanValue("disableH5LoginType", false) && authType == 2) {
      callback.onFailed(new Exception("\u672a\u5b89\u88c5\u5feb\u624b App, \u8bf7\u5148\u5b89\u88c5\u5feb\u624b App \u5e76\u767b\u9646\u540e\u518d\u64cd\u4f5c\uff0c\u6216\u5207\u6362\u5176\u5b83\u767b\u9646\u65b9\u5f0f"));
      return;
    }
    // Requests code mode, so a successful response should carry an authorization code. The state
    // value is the fixed string "state", not a per-request value.
    AuthRequest request = new AuthRequest.AuthRequestBuilder().setActivity(activity).setAuthMode("code")
        .setLoginType(authType).setState("state").build();
    AuthManager.getInstance().getPlatformHandler(platform).authorize(request, new AuthListener() {
      @Override
      public void onSuccess(BaseResponse response) {
        StringBuilder builder = new StringBuilder();
        builder.append("\u9274\u6743\u6210\u529f\n");
        // Only the presence of the access token and the code is logged, never their values.
        if (response.getAccessToken() != null) {
          builder.append(";getAccessToken=***");
        }
        String code;
        if (response.getCode() != null) {
          builder.append(";getCode=***");
          code = response.getCode();
        } else {
          // A missing code becomes an empty string that is still forwarded to LoginManager instead
          // of failing here.
          code = "";
        }
        ShopCodebaseLog.i(TAG, builder.toString());
        LoginManager.getInstance().loginWithCallback(code, source, callback);
      }

      @Override
      public void onCancel() {
        ShopCodebaseLog.warn(TAG, "\u53d6\u6d88");
        // Cancellation is wrapped as an AzerothResponseException with code -1 and message
        // "userCancel", so callers get the same exception type as for real auth errors.
        callback.onFailed(new AzerothResponseException(new ErrorResponse<>("state", -1, "userCancel")));
      }

      @Override
      public void onFailed(String state, int errCode, String errMsg) {
        ShopCodebaseLog.warn(TAG, "auth\u5931\u8d25 errCode = " + errCode + ";   errMsg = " + errMsg);
        callback.onFailed(new AzerothResponseException(new ErrorResponse<>(state, errCode, errMsg)));
      }
    });
  }

  /**
   * Clears the current user first, which also clears all login data because that user is current.
   * It then clears every user that has a token and hands the whole token list to loginWithTokens.
   * With no tokens it returns after the first clear. It blocks in getAllUserTokens, which is why
   * logoutAllUser runs it on the background executor.
   */
  public static void logoutAllUserSessions() {
    String reloginUserId = AccountHelper.getUserId();
    clearDataAfterLogout(reloginUserId);
    Map<String, TokenInfo> userMap = getAllUserTokens();
    if (userMap == null || userMap.size() == 0) {
      return;
    }
    List<TokenInfo> list = new ArrayList<>(userMap.values());
    for (TokenInfo tokenInfo : list) {
      clearDataAfterLogout(tokenInfo.getUserID());
    }
    MerchantPassportManager.INSTANCE.loginWithTokens(list, new LoginCallback<LoginInfo>() {
      @Override
      public void onSuccess(LoginInfo loginInfo) {
        ShopCodebaseLog.i(TAG, "logoutAllUser login out success");
      }

      @Override
      public void onFailed(Throwable throwable) {
        ShopErrorLog.logError(TAG, "logoutAllUser login out fail", throwable);
      }
    });
  }

  /**
   * 退出指定用户账号<br> 注：当退出当前用户账号时会尝试切换至其他已登录账号
   *
   * @param userId 需要退出的用户ID
   * @return Boolean 是否退出成功
   */
  public static Observable<Boolean> logoutSpecifiedUser(String userId) {
    ShopCodebaseLog.i(TAG, "logoutSpecifiedUser logout userId: " + userId);
    // The work runs on BackgroundExecutor because logoutUser can block on getAllUserTokens and
    // latches. An error becomes a false value. Only onNext is ever called, so the result arrives
    // as a value, not as completion.
    return Observable.create(emitter -> {
      BackgroundExecutor.execute(() -> {
        logoutUser(userId).subscribe(o -> emitter.onNext(o), throwable -> emitter.onNext(false));
      });
    });
  }

  /**
   * 退出指定用户
   */
  public static Observable<Boolean> logoutUser(String userId) {
    // There are three cases. If the current user is the only account, or the map is null,
    // everything is logged out. If the current user has other accounts, the app switches to one of
    // them first. If another user is named, only that user is logged out. Example: with accounts
    // {A, B} and A current, logging out A switches to B and then logs A out.
    if (userId.equals(AccountHelper.getUserId())) {
      Map<String, TokenInfo> userMap = getAllUserTokens();
      if (userMap == null || userMap.size() == 1) {
        return Observable.create(emitter -> logoutCurrentUser(emitter));
      }
      return Observable.create(emitter -> switchUserAndLogout(userMap, userId, emitter));
    } else {
      return logoutSpecifiedUsers(ArrayUtil.asList(new String[]{userId}));
    }
  }

  /**
   * logoutAllUser only schedules the session clearing, so the login page opens and true is emitted
   * before the clearing finishes.
   */
  private static void logoutCurrentUser(ObservableEmitter emitter) throws Exception {
    logoutAllUser();
    gotoLoginPageWithFrom(true);
    emitter.onNext(true);
  }

  public static void logoutAllUser() {
    ShopCodebaseLog.i(TAG, "logoutAllUser");
    // Returns at once. The blocking token lookup inside logoutAllUserSessions runs on the executor
    // thread.
    BackgroundExecutor.execute(LoginHelper::logoutAllUserSessions);
  }

  private static void switchUserAndLogout(Map<String, TokenInfo> userMap, String userId,
      ObservableEmitter emitter) throws Exception {
    List<TokenInfo> list = new ArrayList<>(userMap.values());
    // Sorting by numeric user ID makes the choice of replacement deterministic: the lowest ID
    // wins. IDs must parse as long; otherwise Long.parseLong throws NumberFormatException.
    Collections.sort(list, new Comparator<TokenInfo>() {
      @Override
      public int compare(TokenInfo lhs, TokenInfo rhs) {
        if (Long.parseLong(lhs.getUserID()) > Long.parseLong(rhs.getUserID())) {
          return 1;
        } else if (Long.parseLong(lhs.getUserID()) < Long.parseLong(rhs.getUserID())) {
          return -1;
        } else {
          return 0;
        }
      }
    });
    String newUserId = "";
    // The first pass takes the lowest other ID whose isSpecialUserType result matches the leaving
    // user. The second pass drops that condition. Example: leaving 5 with accounts 3, 5 and 9,
    // where only 9 matches 5's type, picks 9. If neither matched, 3 would be picked.
    for (TokenInfo token : list) {
      if (!userId.equals(token.getUserID()) && isSpecialUserType(
          userId) == isSpecialUserType(token.getUserID())) {
        newUserId = token.getUserID();
        break;
      }
    }
    if (TextUtils.isEmpty(newUserId)) {
      for (TokenInfo token : list) {
        if (!userId.equals(token.getUserID())) {
          newUserId = token.getUserID();
          break;
        }
      }
    }
    // No other account exists, so everything is logged out and false is emitted to mark that no
    // switch took place.
    if (TextUtils.isEmpty(newUserId)) {
      logoutAllUser();
      gotoLoginPageWithFrom(true);
      emitter.onNext(false);
      return;
    }

    // The latch turns the asynchronous startSwitchUser into a blocking step, and await holds the
    // calling thread until either callback counts down. Results are observed on the main thread,
    // so this must not run there.
    CountDownLatch countDownLatch = new CountDownLatch(1);
    final AtomicBoolean isSuccess = new AtomicBoolean(true);
    LoginManager.getInstance().startSwitchUser(newUserId, userId)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(loginInfo -> {
      isSuccess.set(true);
      countDownLatch.countDown();
    }, throwable -> {
      ShopCodebaseLog.e(TAG, "startSwitchUser", throwable);
      isSuccess.set(false);
      countDownLatch.countDown();
    });
    countDownLatch.await();
    // After a successful switch, the leaving user is no longer current and goes through
    // logoutSpecifiedUsers. If the switch failed, every session is logged out and false is
    // emitted.
    if (isSuccess.get()) {
      logoutSpecifiedUsers(ArrayUtil.asList(new String[]{userId})).subscribe(aBoolean -> {
        emitter.onNext(aBoolean);
      }, throwable -> {
        ShopCodebaseLog.e(TAG, "logoutSpecifiedUsersNotContainCurrentUser", throwable);
        emitter.onNext(false);
      });
    } else {
      logoutAllUser();
      gotoLoginPageWithFrom(true);
      emitter.onNext(isSuccess.get());
    }
  }

  /**
   * A BehaviorSubject replays its latest value, so a subscriber that arrives after the background
   * work finishes still gets the result. A null or empty list emits false at once. The list is
   * raw, and only String entries are processed.
   */
  public static Observable<Boolean> logoutSpecifiedUsers(List uids) {
    final BehaviorSubject<Boolean> subject = BehaviorSubject.create();
    if (uids == null || uids.size() == 0) {
      ShopCodebaseLog.warn(TAG, "logoutSpecifiedUsersNotContainCurrentUser illegal arguments");
      subject.onNext(false);
    } else {
      BackgroundExecutor.execute(() -> {
        // The latch is sized to the whole list, and each addUserListener callback counts down
        // exactly once, whether the token was found, missing or failed.
        CountDownLatch countDownLatch = new CountDownLatch(uids.size());
        final List<TokenInfo> localLisList = new ArrayList<>();

        for (Object uid : uids) {
          if (!(uid instanceof String)) {
            continue;
          }

          ShopCodebaseLog.i(TAG, "logoutSpecifiedUsersNotContainCurrentUser report logout, uid: " + uid);
          MerchantPassportManager.INSTANCE.addUserListener((String) uid, new TokenLoadCallback() {
            @Override
            public void onLoaded(Map<String, TokenInfo> map) {
              // An empty map, or one without this uid, means the passport holds no token for this
              // user. The user is skipped, but the latch is still counted down.
              if (map == null || map.size() == 0) {
                ShopCodebaseLog.warn(TAG, "logoutSpecifiedUsersNotContainCurrentUser getUser  bad return 1");
                countDownLatch.countDown();
                return;
              }
              if (!map.containsKey((String) uid)) {
                ShopCodebaseLog.warn(TAG, "logoutSpecifiedUsersNotContainCurrentUser getUser  bad return 2");
                countDownLatch.countDown();
                return;
              }

              TokenInfo localLoginInfo = map.get((String) uid);
              localLisList.add(localLoginInfo);
              countDownLatch.countDown();
            }

            @Override
            public void onFailed(String errMsg) {
              ShopErrorLog.logMessage(TAG, "errMsg = " + errMsg);
              countDownLatch.countDown();
            }
          });
        }

        try {
          countDownLatch.await();
        } catch (InterruptedException e) {
          ShopCodebaseLog.e(TAG, "", e);
          Thread.currentThread().interrupt();
        }

        // If no token was collected the result is false. Otherwise the tokens go to
        // loginWithTokens, and local data is cleared for each user only when that call succeeds.
        if (localLisList.size() <= 0) {
          ShopCodebaseLog.warn(TAG, "logoutSpecifiedUsersNotContainCurrentUser getUser  bad return 3");
          subject.onNext(false);
        } else {
          MerchantPassportManager.INSTANCE.loginWithTokens(localLisList, new LoginCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
              ShopCodebaseLog.i(TAG, "logoutSpecifiedUsersNotContainCurrentUser multiLogout success");
              for (TokenInfo tokenInfo : localLisList) {
                clearDataAfterLogout(tokenInfo.getUserID());
              }
              subject.onNext(true);
            }

            @Override
            public void onFailed(Throwable throwable) {
              ShopErrorLog.logError(TAG, "logoutSpecifiedUsersNotContainCurrentUser login out fail", throwable);
              subject.onNext(false);
            }
          });
        }
      });
    }
    return subject;
  }

  /**
   * Runs only while the app is in the foreground. It copies the legacy unsuffixed profile value to
   * the current login user's suffixed key and then blanks the legacy key, so a second call finds
   * it empty and returns early.
   */
  public static void migrateOldProfileInfo() {
    if (!SystemUtil.isAppForeground(App.Companion.requireInstance().getApplication())) {
      return;
    }

    String oldInfoVersion = ((KvStorage) ProviderRegistry.get(-1030474814)).getString8(SESSION_STORE_NAME, PROFILE_INFO_KEY);
    if (TextUtils.isEmpty(oldInfoVersion)) {
      return;
    }
    String oldVersionProfileInfo = oldInfoVersion;
    if (!TextUtils.isEmpty(oldVersionProfileInfo)) {
      ShopCodebaseLog.i(TAG, "find oldVersionProfileInfo, begin process");
      ((KvStorage) ProviderRegistry.get(-1030474814)).putString4(SESSION_STORE_NAME,
          AccountHelper.getLoginUserId() + PROFILE_INFO_KEY_SUFFIX, oldVersionProfileInfo);
      ((KvStorage) ProviderRegistry.get(-1030474814)).putString4(SESSION_STORE_NAME, PROFILE_INFO_KEY, "");
    }
  }

  // 是否有可用的session info（账号信息）
  public static boolean hasSharedProfileInfo(String userId) {
    // This goes through getSharedProfileInfo, so checking can fill the cache from the store as a
    // side effect.
    KSMUserProfileInfo profileInfo = getSharedProfileInfo(userId);
    return profileInfo != null;
  }

  /**
   * An empty JSON string evicts the cache entry and writes an empty string to the store.
   * clearDataAfterLogout relies on this to erase a user's profile. Non-empty JSON is parsed for
   * the cache, while the store always gets the raw string.
   */
  public static void setSharedProfileInfo(String userId, String profileInfoJson) {
    if (TextUtils.isEmpty(userId)) {
      ShopCodebaseLog.i(TAG, "setSharedProfileInfo failed ,userId is null");
      return;
    }
    if (TextUtils.isEmpty(profileInfoJson)) {
      profileCache.remove(userId);
    } else {
      KSMUserProfileInfo info = JsonUtils.fromJson(profileInfoJson, KSMUserProfileInfo.class);
      if (info != null) {
        profileCache.put(userId, info);
      }
    }
    String oldInfoVersion = profileInfoJson;
    ((KvStorage) ProviderRegistry.get(-1030474814)).putString4(SESSION_STORE_NAME, userId + PROFILE_INFO_KEY_SUFFIX, oldInfoVersion);
  }

  public static KSMUserProfileInfo getSharedProfileInfo(String userId) {
    if (TextUtils.isEmpty(userId)) {
      ShopCodebaseLog.i(TAG, "setSharedProfileInfo failed ,userId is null");
      return null;
    }
    // Checks the cache first. On a miss it parses the stored string and caches only a non-null
    // result, so a user without a usable profile is read from the store again on every call.
    KSMUserProfileInfo info = profileCache.containsKey(userId) ? profileCache.get(userId) : null;
    if (info == null) {
      info = JsonUtils.fromJson(((KvStorage) ProviderRegistry.get(-1030474814)).getString8(SESSION_STORE_NAME, userId + PROFILE_INFO_KEY_SUFFIX), KSMUserProfileInfo.class);
      if (info != null) {
        profileCache.put(userId, info);
      }
    }
    return info;
  }

  /**
   * Unlike profiles, user info has no cache. The raw string is stored, and getSharedUserInfo
   * parses it again on each call.
   */
  public static void setSharedUserInfo(String userId, String sinfo) {
    if (TextUtils.isEmpty(userId)) {
      ShopCodebaseLog.i(TAG, "setSharedUserInfo failed ,userId is null");
      return;
    }
    String session = sinfo;
    ((KvStorage) ProviderRegistry.get(-1030474814)).putString4(SESSION_STORE_NAME, userId + USER_INFO_KEY_SUFFIX, session);
  }

  public static KSUserInfoBean getSharedUserInfo(String userId) {
    if (TextUtils.isEmpty(userId)) {
      ShopCodebaseLog.i(TAG, "setSharedUserInfo failed ,userId is null");
      return null;
    }
    String sinfo = ((KvStorage) ProviderRegistry.get(-1030474814)).getString8(SESSION_STORE_NAME, userId + USER_INFO_KEY_SUFFIX);
    return JsonUtils.fromJson(sinfo, KSUserInfoBean.class);
  }

  /**
   * 保存登录数据
   */
  public static void saveLoginInfo(LoginInfo loginInfo, String picbase64) {
    // Must run before updateMemoryData. updateVelvaraAccount reads its tokens back from
    // AccountHelper, not from loginInfo.
    AccountHelper.onLogin2(loginInfo, picbase64);

    updateMemoryData(loginInfo, picbase64);
  }

  // 更新内存中的数据和全局的状态
  public static void updateMemoryData(LoginInfo loginInfo, String picbase64) {
    // Skips a null login or one with an empty user ID. It also skips credentials equal to
    // currentLoginInfo under isSameLoginInfo, so listeners are not notified twice for the same
    // login.
    if (loginInfo == null || TextUtils.isEmpty(loginInfo.getUserID())) {
      ShopCodebaseLog.warn(TAG, "updateMemoryDataWhenLoginInfoChange loginInfo is null");
      return;
    }
    if (isSameLoginInfo(currentLoginInfo, loginInfo)) {
      ShopCodebaseLog.warn(TAG, "dup call updateMemoryDataWhenLoginInfoChange");
      return;
    }
    // currentLoginInfo is assigned before the Azeroth update and the listener notification. Any of
    // those steps that reads it therefore sees the new login.
    currentLoginInfo = loginInfo;
    updateVelvaraAccount(loginInfo);
    notifyLoginSuccess(loginInfo);
    ShopCodebaseLog.i(TAG, "updateMemoryDataWhenLoginInfoChange");
  }

  /**
   * Two logins are the same when they are the same reference, or when user ID, pass token,
   * security and service token all match under TextUtils.equals, which is null-safe. Example: same
   * user and pass token but a different service token gives false.
   */
  public static boolean isSameLoginInfo(@Nullable LoginInfo lhs, @Nullable LoginInfo rhs) {
    if (lhs == rhs) {
      return true;
    } else if (lhs == null || rhs == null) {
      return false;
    } else {
      return !TextUtils.equals(lhs.getUserID(), rhs.getUserID()) ? false
          : (
              !TextUtils.equals(lhs.getPassToken(), rhs.getPassToken()) ? false
                  : (
                      !TextUtils.equals(lhs.getSecurity(), rhs.getSecurity()) ? false
                          : TextUtils.equals(lhs.getServiceToken(),
                              rhs.getServiceToken())));
    }
  }

  public static void openMerchantOpenShopPage() {
    UrlRouter.openUrl(LoginHelper.getOpenShopUrl());
  }

  public static void openCrossBorderPage() {
    // The activity is started from the last created activity. If there is none, nothing is
    // started.
    Intent intent = new Intent(App.Companion.requireInstance().getApplication(), AccountCrossBorderActivity.class);
    Activity activity = App.Companion.requireInstance().getLastCreatedActivity();
    if (activity != null) {
      activity.startActivity(intent);
    }
    return;
  }

  // 对外的登录返回
  public static AccountInfo toAccountInfo(LoginInfo loginInfo) {
    // Copies the four credential fields into the AccountInfo type that listeners receive. A null
    // login gives null.
    if (loginInfo == null) {
      return null;
    }
    AccountInfo accountInfo = new AccountInfo();
    accountInfo.security = loginInfo.getSecurity();
    accountInfo.serviceToken = loginInfo.getServiceToken();
    accountInfo.userId = loginInfo.getUserID();
    accountInfo.userPassToken = loginInfo.getPassToken();
    return accountInfo;
  }

  // 通知监听者以及switchs模块
  public static void notifyLoginSuccess(LoginInfo loginInfo) {
    // 设置Azeroth
    Azeroth2.J.S();
    // 自动更新switchs
    SwitchConfigManagerImpl.getInstance().removeKey(AccountHelper.getLoginUserId());
    // A new AccountInfo is built for each listener, so no listener shares its object with another.
    synchronized (LoginHelper.class) {
      for (ILoginStatusChangeListener listener : listeners) {
        listener.onLoginInfoChange(LoginHelper.toAccountInfo(loginInfo));
      }
    }
    ShopCodebaseLog.i(TAG, "doWhenIdle report Login Status " + 200 + ", userId: "
        + loginInfo.getUserID());
  }


  // 更新Azeroth的登录账号
  public static void updateVelvaraAccount(LoginInfo loginInfo) {
    // The credentials come from AccountHelper, not from loginInfo. loginInfo is used only for its
    // user ID in the branch below.
    AzerothAccount velvaraAccount = new AzerothAccount();
    velvaraAccount.userId = AccountHelper.getLoginUserId();
    velvaraAccount.security = AccountHelper.getSecurity2();
    velvaraAccount.userPassToken = AccountHelper.getPassToken3();
    velvaraAccount.serviceToken = AccountHelper.getServiceToken3();
    // If Azeroth2.J.k() returns null, P gets the full account. If it returns an account for a
    // different user, d0 gets the full account. For the same user, T gets only the service token,
    // pass token and security.
    if (Azeroth2.J.k() != null) {
      if (!loginInfo.getUserID().equals(Azeroth2.J.k().userId)) {
        Azeroth2.J.d0(velvaraAccount);
      } else {
        Azeroth2.J.T(velvaraAccount.serviceToken, velvaraAccount.userPassToken,
            velvaraAccount.security);
      }
    } else {
      Azeroth2.J.P(velvaraAccount);
    }
  }

  /**
   * 注销之后清楚数据
   */
  public static void clearDataAfterLogout(String userId) {
    // An empty ID is ignored. The given user's stored profile and user info are erased. Full login
    // data is cleared as well when the user is the current one, or when there is no current user.
    // Example: with A current, clearing B erases only B's stored entries.
    ShopCodebaseLog.i(TAG, "clearDataAfterLogout " + userId);
    if (TextUtils.isEmpty(userId)) {
      return;
    }

    // 退出之前的账号
    String currentUserId = AccountHelper.getUserId();
    LoginHelper.setSharedProfileInfo(userId, "");
    LoginHelper.setSharedUserInfo(userId, "");
    // 退出的是当前账号，则清楚登录信息
    if (userId.equals(currentUserId) || TextUtils.isEmpty(currentUserId)) {
      ShopCodebaseLog.i(TAG, "clearDataAfterLogout " + userId + " is current login user");
      clearAllLoginData();
    }
  }

  @SuppressLint("RestrictedApi")
  public static void clearAllLoginData() {
    // Clears AccountHelper's login state, calls removeKey with an empty key, tells each listener
    // about the logout while holding the class lock, and turns sub-account mode off.
    AccountHelper.onLogout2();
    Azeroth2.J.Q();
    // 自动更新switchs
    SwitchConfigManagerImpl.getInstance().removeKey("");
    synchronized (LoginHelper.class) {
      for (ILoginStatusChangeListener listener : listeners) {
        listener.onLogout();
      }
    }

    MerchantPassportManager.INSTANCE.setSubAccountMode(false);
  }

  /**
   * As a static synchronized method it locks LoginHelper.class, the same lock the listener loops
   * hold, so the set is not changed while it is being iterated.
   */
  public static synchronized void addLoginStatusListener(ILoginStatusChangeListener listener) {
    listeners.add(listener);
  }

  public static void gotoLoginPage() {
    gotoLoginPageWithFrom(true);
  }

  /**
   * When coming from logout, App.launchActivity starts the page. Otherwise the last created
   * activity starts it. If there is no activity, the application context starts it with NEW_TASK
   * and CLEAR_TASK, because Android requires NEW_TASK when a non-activity context starts an
   * activity.
   */
  public static void gotoLoginPageWithFrom(boolean fromLogout) {
    new StringBuilder().append("gotoLoginPage execute").append(fromLogout);

    Intent intent = new Intent(App.Companion.requireInstance().getApplication(),
        LoginActivityV2.class);
    intent.putExtra(LOGIN_FROM_KEY, fromLogout);
    if (fromLogout) {
      App.Companion.requireInstance().launchActivity(intent);
    } else {
      Activity activity = App.Companion.requireInstance().getLastCreatedActivity();

      new StringBuilder().append("gotoLoginPage activity == null").append(activity == null);
      if (activity == null) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        App.Companion.requireInstance().getApplication().startActivity(intent);
      } else {
        activity.startActivity(intent);
      }
    }
  }

  /**
   * The extra JSON always has login_status and has error_message only when errorMsg is non-empty.
   * A JSONException is printed, and the event is still logged with whatever was built.
   */
  public static void reportLoginStatus(String pageName, String loginStatus, String errorMsg) {
    CommonParams params =
        CommonParams.builder().setCategory("KUAISHOU.KWAISHOP.COMMERCIAL").
                        setSubCategory("KUAISHOU.KWAISHOP.COMMERCIAL")
                        .build();
    JSONObject extraBuilder = new JSONObject();
    try {
      extraBuilder.put("login_status", loginStatus);
      if (!TextUtils.isEmpty(errorMsg)) {
        extraBuilder.put("error_message", errorMsg);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    TaskEvent2 event =
        TaskEvent2.builder()
            .setCommonParams(params)
            .setBizId(pageName)
            .setExtra(extraBuilder.toString())
            .setPriority(1)
            .setCategory("USER_OPERATION")
            .build();
    StatLogger2.logObject("SHOP_LOGIN_PAGE", event);
  }

  /**
   * A non-empty stored URL wins and is returned as it is. Otherwise the switch-configured path is
   * appended to merchantWebUrl. Example: with no stored URL and the switch unset, the result is
   * merchantWebUrl + "/page/kwaishop-seller-store-h5/settle/landing".
   */
  public static String getOpenShopUrl() {
    String path = ShopPrefs.getOpenShopUrl();
    if (!path.isEmpty()) {
      ShopCodebaseLog.warn(TAG, "path = " + path);
      return path;
    }
    path = SwitchConfigManagerImpl.getInstance().getStringValue("ksshopMerchantOpenShopUrl", "/page/kwaishop-seller-store-h5/settle/landing");
    ShopCodebaseLog.warn(TAG, "path = " + path);
    return UrlConfig.merchantWebUrl + path;
  }

  /**
   * On success the new login goes through refreshTokenInfo. On failure, only an
   * AzerothResponseException with RELOGIN_ERROR_CODE triggers a toast, cancels LoginManager tasks,
   * logs out every session and opens the login page.
   */
  public static void refreshToken() {
    MerchantPassportManager.INSTANCE.queryLoginInfo(new LoginCallback<LoginInfo>() {
      @Override
      public void onSuccess(LoginInfo loginInfo) {
        ShopCodebaseLog.i(TAG, "refresh token success");
        refreshTokenInfo(loginInfo);
      }

      @Override
      public void onFailed(Throwable throwable) {
        ShopCodebaseLog.e(TAG, "refresh token fail", throwable);
        if (throwable instanceof AzerothResponseException) {
          AzerothResponseException errorResponse = (AzerothResponseException) throwable;
          ShopCodebaseLog.errorFormatted(TAG, "refresh token fail", new Object[]{errorResponse.mErrorCode});
          if (((AzerothResponseException) throwable).mErrorCode != RELOGIN_ERROR_CODE) {
            return;
          }
          // try to re-login
          if (TextUtils.isEmpty(errorResponse.mErrorMessage)) {
            // When the server sends no message, a fallback string resource is shown instead.
            ToastUtils.show(App.Companion.requireInstance().getApplication().getString(ResourceStrings.reloginErrorMessage));
          } else {
            ToastUtils.show(errorResponse.mErrorMessage);
          }

          LoginManager.getInstance().cancelAllTasks();

          logoutAllUser();
          LoginHelper.gotoLoginPage();
        }
      }
    });
  }

  /**
   * A refresh for a different user is rejected when a local login user exists. With no local login
   * user it is accepted. The stored SNS type value is passed to saveLoginInfo as the second
   * argument.
   */
  public static void refreshTokenInfo(LoginInfo loginInfo) {
    if (!TextUtils.isEmpty(AccountHelper.getLoginUserId()) && !TextUtils.equals(
        AccountHelper.getLoginUserId(), loginInfo.getUserID())) {
      ShopCodebaseLog.i(TAG, "refresh token info , tokeninfo 's userId != local UserId");
      return;
    }
    String oldSnsType = AccountHelper.getSnsType2();
    saveLoginInfo(loginInfo, oldSnsType);
  }

  /**
   * 监听用户状态的变化
   */
  public static Observable<Integer> observeUserStatus() {
    // Subscribers never receive GO_TO_REOPEN_StATUS or BLOCK_USER_LOGIN directly. Those statuses
    // start startSwitchUserFlow, which emits OK_STATUS or USER_LOGOUT in their place.
    return Observable.create(emitter -> checkUserStatus(emitter));
  }

  private static void checkUserStatus(ObservableEmitter emitter) throws Exception {
    // Subscribing on the io scheduler keeps the blocking getAllUserTokens call inside
    // checkUserConsistency off the main thread.
    observeUserConsistency().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
        .subscribe(userStatus -> {
          if (userStatus == UserStatus.GO_TO_REOPEN_StATUS
              || userStatus == UserStatus.BLOCK_USER_LOGIN) {
            startSwitchUserFlow(emitter);
          } else {
            emitter.onNext(userStatus);
          }
        }, ErrorUtil::logThrowable);
  }
  /// <judge whether user is logined error>

  static class UserStatus {
    /**
     * These Integer codes are what observeUserConsistency and observeUserStatus emit.
     */
    static final int OK_STATUS = 0;
    static final int USER_LOGOUT = 1;
    static final int GO_TO_REOPEN_StATUS = 2;
    static final int BLOCK_USER_LOGIN = 3;
  }

  public static Observable<Integer> observeUserConsistency() {
    return Observable.create(emitter -> checkUserConsistency(emitter));
  }

  /**
   * 处理主子用户信息
   *
   */
  private static void checkUserConsistency(ObservableEmitter emitter) throws Exception {
    Map<String, TokenInfo> userMap = getAllUserTokens();
    // A passport with no tokens means nobody is logged in, so the result is USER_LOGOUT.
    if (userMap.size() <= 0) {
      ShopCodebaseLog.i(TAG, "get userId == null from zt , return");
      emitter.onNext(UserStatus.USER_LOGOUT);
      return;
    }
    // With one account, if the passport has no current user, the only token is stored under the
    // user ID of getPassportManagerByFlag(true). Then a passport ID equal to the local ID gives
    // OK. A mismatch with a non-empty local ID gives USER_LOGOUT. An empty local ID gives
    // GO_TO_REOPEN when getCanOpenShop is true, else BLOCK_USER_LOGIN.
    if (userMap.size() == 1) {
      // 统一处理一下做拷贝
      if (TextUtils.isEmpty(MerchantPassportManager.INSTANCE.getCurrentUserId())) {
        Collection<TokenInfo> result = userMap.values();
        TokenInfo[] arr = new TokenInfo[result.size()];
        result.toArray(arr);
        if (arr != null && arr.length >= 1 && arr[0] != null) {
          MerchantPassportManager.INSTANCE.putToken(MerchantPassportManager.INSTANCE.getPassportManagerByFlag(true).getUserId(), arr[0]);
          ShopCodebaseLog.i(TAG,
              "num == 1 ,copy loginInfo to zt storage, ugly fix ,waiting for  zt's fix!!! ");
        }
      }
      if (TextUtils.isEmpty(MerchantPassportManager.INSTANCE.getCurrentUserId())) {
        ShopCodebaseLog.i(TAG, "get userId == null from zt , logout");
        emitter.onNext(UserStatus.USER_LOGOUT);
      } else {
        String zTUserIdTemp = MerchantPassportManager.INSTANCE.getCurrentUserId();

        if (zTUserIdTemp.equals(AccountHelper.getUserId())) {
          ShopCodebaseLog.i(TAG, "single user logined , no error found great!");
          emitter.onNext(UserStatus.OK_STATUS);
        } else if (!TextUtils.isEmpty(AccountHelper.getUserId())) {
          ShopCodebaseLog.warn(TAG, "get user from zt num==1 && not match local userId, bad case , logout");
          emitter.onNext(UserStatus.USER_LOGOUT);
        } else if (ShopPrefs.getCanOpenShop()) {
          ShopCodebaseLog.warn(TAG, "get userId  from zt not match local userId && local userId == null , bad case , go to reopen");
          emitter.onNext(UserStatus.GO_TO_REOPEN_StATUS);
        } else {
          ShopCodebaseLog.warn(TAG, "num == 2 get userId  from zt not match local userId, bad case , go to BLOCK_USER_LOGIN");
          emitter.onNext(UserStatus.BLOCK_USER_LOGIN);
        }
      }
    } else if (userMap.size() >= 2) {
      if (TextUtils.isEmpty(MerchantPassportManager.INSTANCE.getCurrentUserId()) &&
          !TextUtils.isEmpty(AccountHelper.getUserId())
          && userMap.containsKey(AccountHelper.getUserId())) {
        MerchantPassportManager.INSTANCE.putToken(MerchantPassportManager.INSTANCE.getPassportManagerByFlag(true).getUserId(), AccountHelper.getTokenInfo2());
        ShopCodebaseLog.i(TAG, "num == 2,copy loginInfo to zt storage, ugly fix ,waiting for  zt's fix!!! ");
      }
      if (TextUtils.isEmpty(MerchantPassportManager.INSTANCE.getCurrentUserId())) {
        ShopCodebaseLog.i(TAG, "num==2 && get userId == null from zt , logout");
        emitter.onNext(UserStatus.USER_LOGOUT);
      } else {
        String zTUserIdTemp = MerchantPassportManager.INSTANCE.getCurrentUserId();

        if (!TextUtils.isEmpty(AccountHelper.getUserId()) && userMap.containsKey(AccountHelper.getUserId())) {
          String myUserIdTemp = AccountHelper.getUserId();
          if (myUserIdTemp != null && myUserIdTemp.equals(zTUserIdTemp)) {
            ShopCodebaseLog.i(TAG, "num == 2 , no error found great!");
            emitter.onNext(UserStatus.OK_STATUS);
          } else if (ShopPrefs.getCanOpenShop()) {
            ShopCodebaseLog.warn(TAG, "num == 2 get userId  from zt not match local userId, bad case , go to reopenPage page");
            emitter.onNext(UserStatus.GO_TO_REOPEN_StATUS);
          } else {
            ShopCodebaseLog.warn(TAG, "num == 2 get userId  from zt not match local userId, bad case , go to BLOCK_USER_LOGIN");
            emitter.onNext(UserStatus.BLOCK_USER_LOGIN);
          }
        } else {
          ShopCodebaseLog.i(TAG, "bad case , logout");
          emitter.onNext(UserStatus.USER_LOGOUT);
        }
      }
    }
  }

  /**
   * 切换至本地记录的用户，并注销中台当前的旧用户
   */
  public static void startSwitchUserFlow(ObservableEmitter<Integer> emitter) {
    {
      // The passport's current user is the old ID and the locally recorded user is the target, so
      // the passport is brought back to the local account.
      switchUser(emitter, getAllUserTokens(),
          MerchantPassportManager.INSTANCE.getCurrentUserId(),
          AccountHelper.getUserId());
    }
  }

  public static void switchUser(ObservableEmitter<Integer> emitter, Map<String, TokenInfo> userMap,
      @Nullable String oldUserId, @Nullable String newUserId) {
    // Both IDs empty gives USER_LOGOUT. An empty target only logs out the old user and emits OK
    // whether or not that succeeds. Otherwise the tokens are merged and the old user is logged
    // out; a merge failure gives USER_LOGOUT. A null emitter is allowed and simply receives
    // nothing.
    if (TextUtils.isEmpty(newUserId) && TextUtils.isEmpty(oldUserId)) {
      // 老的和新的都是空了
      ShopCodebaseLog.warn(TAG, "old userId and target userId is Null, logout all");
      if (emitter != null) {
        emitter.onNext(UserStatus.USER_LOGOUT);
      }
    } else if (TextUtils.isEmpty(newUserId)) {
      // 新的id为空， 注销老的id
      ShopCodebaseLog.warn(TAG, "target userId is null, just logout oldUser");
      logoutSpecifiedUsers(Collections.singletonList(oldUserId)).subscribe(
        aBoolean -> {
          if (emitter != null) {
            emitter.onNext(UserStatus.OK_STATUS);
          }
        },
        throwable -> {
          if (emitter != null) {
            emitter.onNext(UserStatus.OK_STATUS);
          }
        });
    } else {
      TokenInfo loginInfo = userMap.get(newUserId);
      TokenInfo oldLoginInfo = userMap.get(oldUserId);
      MerchantPassportManager.INSTANCE.mergeTokens(oldLoginInfo, loginInfo, new LoginCallback<TokenInfo>() {
        @Override
        @SuppressLint("CheckResult")
        public void onSuccess(TokenInfo tokenInfo) {
          final List<String> list = new ArrayList<>();
          list.add(oldUserId);

          // The subscription is made on the background executor, not on the merge callback's
          // thread. Both a successful and a failed logout end in OK_STATUS, because the switch
          // itself already succeeded.
          BackgroundExecutor.execute(() -> logoutSpecifiedUsers(list).subscribe((Boolean result) -> {
            if (emitter != null) {
              emitter.onNext(UserStatus.OK_STATUS);
            }
          }, throwable -> {
            ShopErrorLog.logError(TAG, "logoutSpecifiedUsers fail", throwable);
            if (emitter != null) {
              emitter.onNext(UserStatus.OK_STATUS);
            }
          }));
        }
        @Override
        public void onFailed(Throwable throwable) {
          ShopErrorLog.logError(TAG, "startSwitchUser fail", throwable);
          if (emitter != null) {
            emitter.onNext(UserStatus.USER_LOGOUT);
          }
        }
      });
    }
  }

  @NotNull
  public static Map<String, TokenInfo> getAllUserTokens() {
    // On the main thread, debug builds throw, and other builds log and still block.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (MerchantAppConfig.isDebugBuild()) {
        throw new IllegalStateException("this method can not run in mainThread");
      }
      ShopErrorLog.logMessage(TAG, "this method can not run in mainThread");
    }
    final Map<String, TokenInfo> tokens = new HashMap<>();
    final CountDownLatch countDownLatch = new CountDownLatch(1);
    // The latch waits for one addListener callback. A failure leaves the map empty, so callers get
    // an empty, never null, map that they own and may change.
    MerchantPassportManager.INSTANCE.addListener(new TokenLoadCallback() {
      @Override
      public void onLoaded(Map<String, TokenInfo> map) {
        tokens.putAll(map);
        countDownLatch.countDown();
      }
      @Override
      public void onFailed(String msg) {
        countDownLatch.countDown();
      }
    });
    try {
      countDownLatch.await();
    } catch (InterruptedException e) {
      ShopErrorLog.logError(TAG, "", e);
      Thread.currentThread().interrupt();
    }
    return tokens;
  }

  /**
   * A null or empty map gives an empty string. Entries with an empty key are dropped, and if every
   * entry is dropped the result is also an empty string. Example: {"a":"1", "":"x"} becomes
   * {"a":"1"}.
   */
  public static String mapToJson(Map<String, String> map) {
    String abTag = "";
    if (map != null && map.size() > 0) {
      JSONObject jsonObject = new JSONObject();
      try {
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
          Map.Entry<String, String> entry = iterator.next();
          if (!TextUtils.isEmpty(entry.getKey())) {
            jsonObject.put(entry.getKey(), entry.getValue());
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      if (jsonObject.length() > 0) {
        abTag = jsonObject.toString();
      }
    }
    return abTag;
  }
}
