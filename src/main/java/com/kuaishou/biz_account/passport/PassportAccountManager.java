/*
 * Keeps the app's login tokens for one or more signed-in accounts and runs every login, token
 * refresh and multi-account operation against a passport API. Tokens live in a shared TokenStore
 * under keys that can be the app id, the channel, "visitor_" plus the channel, or a user id; with
 * a dev build a UserTokenStore also tracks the accounts signed in together. Each network call
 * follows the same RxJava chain: retry fallback on error, error logging, an optional parse or
 * store step, then delivery to a LoginCallback. setupConfig and withConfig must run before any
 * other call, because nearly every method reads passportConfig or apiService.
 */
package com.kuaishou.biz_account.passport;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.kwai.middleware.login.model.EmptyResponse;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.middleware.login.model.UserProfile;
import com.velbeno.passport.AccountManager;
import com.velbeno.passport.PassportConfig;
import com.velbeno.passport.TokenRefreshListener;
import com.velbeno.passport.UserTokenStore;
import com.velbeno.passport.model.MultiUserProfileResponse;

import app.config2.SwitchConfigManagerImpl;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import json.GsonBuilderFactory;

import account.LoginInfoUtils;

import login2.LoginCallback;
import login2.LoginConfig;
import login2.LoginHolder;
import login2.LoginService;

import app.auth2.PassportApi;
import app.auth2.PassportLoginDelegate;
import app.auth2.RequestSigner;
import app.auth2.TokenStore;

import app.velvara.VelvaraConfig;
import app.velvara.LoginRepository;

/**
 * Account manager whose behaviour splits on whether multiUserManager exists: when it is null,
 * multi-user calls fail with "not config multi user" and putToken saves directly.
 */
public class PassportAccountManager implements AccountManager {
  public PassportApi apiService;
  public PassportConfig passportConfig;
  public GsonBuilderFactory appInfo;
  /**
   * Created only for dev builds in setupConfig; null means multi-user mode is off for every method
   * that checks it.
   */
  public UserTokenStore multiUserManager;
  /**
   * Refresh attempts per user id, counted up before each refresh request and given back when a
   * request fails; compound get-then-put updates lock on the map itself.
   */
  public final Map<String, Integer> refreshCounts = new ConcurrentHashMap<>();
  /**
   * Lets setAutoRefresh run once in multi-user mode; loginWithTokens sets it and the
   * partial-logout path of setAutoRefresh resets it.
   */
  public boolean multiLogoutAllowed = false;
  public boolean multiUserEnabled = false;
  /**
   * Single background thread that starts visitor-token fetches one after another in submission
   * order.
   */
  public final ExecutorService executor = Executors.newSingleThreadExecutor();

  /**
   * Only stores the flag; the manager is unusable until initWithConfig, or setupConfig and
   * withConfig, has run.
   */
  public PassportAccountManager(boolean multiUserEnabled) {
    this.multiUserEnabled = multiUserEnabled;
  }

  /**
   * Order matters: setupConfig sets passportConfig, which withConfig's repository and the
   * isAutoLogin check need, and the API must be set before loginAsVisitor queues a fetch. With
   * auto login on, a visitor token is fetched in the background with no callback.
   */
  public PassportAccountManager initWithConfig(@NonNull PassportConfig config,
      @NonNull VelvaraConfig velvaraConfig) {
    setupConfig(config);
    withConfig(new LoginRepository(velvaraConfig, config));

    if (passportConfig.isAutoLogin()) {
      loginAsVisitor(null);
    }
    return this;
  }

  @Override
  public String getUserId() {
    // Outside debug mode a non-empty channel wins, so the default token key is the channel. For
    // example, with channel "abc" this returns "abc", while in debug mode or with an empty channel
    // it returns the app id.
    if (!passportConfig.isDebugMode() && !TextUtils.isEmpty(passportConfig.getChannel())) {
      return passportConfig.getChannel();
    }
    return passportConfig.getAppId();
  }

  /**
   * passportConfig is assigned first because registerConfigProvider and the Gson lookup both read
   * it.
   */
  public final void setupConfig(@NonNull PassportConfig config) {
    this.passportConfig = config;
    registerConfigProvider();
    appInfo = passportConfig.getGsonBuilder();
    if (passportConfig.isDevBuild()) {
      multiUserManager = new UserTokenStore(passportConfig);
    }
  }

  /**
   * When multiUserEnabled, the global LoginHolder config is left untouched. The anonymous config
   * reads passportConfig on each call, so it reflects later changes, and each getLoginService call
   * builds a new PassportLoginDelegate.
   */
  public void registerConfigProvider() {
    if (multiUserEnabled) {
      return;
    }
    LoginHolder.getInstance().setConfig(new LoginConfig() {
      @NonNull
      @Override
      public String getAppId() {
        return passportConfig.getAppId();
      }

      @NonNull
      @Override
      public LoginService getLoginService() {
        return new PassportLoginDelegate();
      }

      @Override
      public GsonBuilderFactory getGsonBuilder() {
        return passportConfig.getGsonBuilder();
      }

      @Override
      public Class<? extends UserProfile> getProfileClass() {
        return passportConfig.getUserProfileClass();
      }
    });
  }

  @Override
  public void refreshToken(@NonNull String userId, int platformId,
      @Nullable TokenRefreshListener listener) {
    // A request for another platform is not refreshed; the listener gets success with false and an
    // empty token. If the platform id equals the config's version code, the user's count is first
    // reset to zero.
    if (platformId != passportConfig.getPlatformId()) {
      if (platformId == passportConfig.getVersionCode()) {
        refreshCounts.put(userId, 0);
      }
      if (listener != null) {
        listener.onSuccess(false, "");
      }
      return;
    }
    Integer refreshCount;
    boolean underLimit;
    // The check and the increment must happen under one lock, or two threads could both pass the
    // limit. For example, with a limit of 3 from getLoginType and a stored count of 2, this call
    // is allowed and stores 3; the next call sees 3, which is not below 3, and fails.
    synchronized (refreshCounts) {
      refreshCount = refreshCounts.get(userId);
      underLimit = refreshCount == null || refreshCount < passportConfig.getLoginType(userId);
      if (underLimit) {
        refreshCounts.put(userId, refreshCount == null ? 1 : refreshCount + 1);
      }
    }
    if (underLimit) {
      // The request result decides whether the attempt is kept: success leaves the count raised,
      // and failure gives the attempt back.
      fetchServiceToken(userId, new LoginCallback<TokenInfo>() {
        @Override
        public void onSuccess(TokenInfo token) {
          // Saved only into the TokenStore here; passportConfig.storeToken is not called on this
          // path.
          getTokenStorage().saveToken(userId, token);
          // The count was already taken when the refresh started.
          if (listener != null) {
            listener.onSuccess(true, token.getServiceToken());
          }
        }

        @Override
        public void onFailed(Throwable error) {
          // Decrements under the same lock and never below zero, so a count that was reset
          // meanwhile is not pushed negative.
          synchronized (refreshCounts) {
            Integer count = refreshCounts.get(userId);
            if (count != null && count > 0) {
              refreshCounts.put(userId, count - 1);
            }
          }
          if (listener != null) {
            listener.onFailed(error);
          }
        }
      });
    } else {
      if (listener != null) {
        // The error names the user, the current count and the limit so a log shows why the refresh
        // was refused.
        listener.onFailed(new Exception(userId + " refreshCount " + refreshCount
            + " over max " + passportConfig.getLoginType(userId)));
      }
    }
  }

  @Override
  public void mergeTokens(TokenInfo one, TokenInfo other, LoginCallback<TokenInfo> callback) {
    // Needs multi-user mode and both tokens; only their pass tokens are sent, and the server's
    // combined login is handled below.
    if (multiUserManager != null) {
      if (one == null || other == null) {
        if (callback != null) {
          callback.onFailed(new Throwable("params err null"));
        }
        return;
      }
      loginWithPassTokens(one.getPassToken(), other.getPassToken(),
          new LoginCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo token) {
              // Runs before the token is stored, so the sub-account mode matches multiUserEnabled
              // when putToken runs.
              MerchantPassportManager.INSTANCE.setSubAccountMode(multiUserEnabled);
              // The switch defaults to true, so this branch runs unless the switch is explicitly
              // turned off.
              if (SwitchConfigManagerImpl.getInstance().getBooleanValue("switchUserInfoFix", true)) {
                if (token == null) {
                  return;
                }
                // The response's own token is stored under the app id only when it carries both a
                // user id and a service token; otherwise the second input token is stored in its
                // place.
                if (!TextUtils.isEmpty(token.getUserID()) && !TextUtils.isEmpty(token.getServiceToken())) {
                  putToken(getConfig().getAppId(), token.getTokenInfo());
                } else {
                  putToken(getConfig().getAppId(), other);
                }
                if (callback != null) {
                  callback.onSuccess(token.getTokenInfo());
                }
              } else {
                // On this path the callback runs before anything more is stored (the chain has
                // stored the response's token), and it is stored again only when it lacks a pass
                // token or user id.
                if (callback != null) {
                  callback.onSuccess(token.getTokenInfo());
                }
                if (token == null || TextUtils.isEmpty(token.getPassToken())
                    || TextUtils.isEmpty(token.getUserID())) {
                  putToken(getConfig().getAppId(), token.getTokenInfo());
                }
              }
            }

            @Override
            public void onFailed(Throwable error) {
              if (callback != null) {
                callback.onFailed(error);
              }
            }
          });
    } else {
      if (callback != null) {
        callback.onFailed(new Throwable("not config multi user"));
      }
    }
  }

  @Override
  public void clear() {
    Map<String, TokenInfo> tokenMap = getTokenStorage().getTokenMap();
    if (tokenMap != null && !tokenMap.isEmpty()) {
      String visitorKey = "visitor_" + passportConfig.getChannel();
      if (tokenMap.containsKey(visitorKey)) {
        tokenMap.remove(visitorKey);
      }
      getTokenStorage().saveTokenMap(tokenMap);
    }
  }

  @Override
  public void onLogout() {
    // A normal logout is the partial form, which keeps the visitor token and every other account.
    setAutoRefresh(false);
  }

  @Override
  public void setAutoRefresh(boolean logoutAll) {
    // In multi-user mode this is refused unless loginWithTokens has just set multiLogoutAllowed;
    // the refusal goes to the config's load callback instead of throwing.
    if (multiUserManager != null && !multiLogoutAllowed) {
      if (passportConfig.getLoadCallback() != null) {
        passportConfig.getLoadCallback().onFailed("can not logout current user in multiuser mode");
      }
      return;
    }
    Map<String, TokenInfo> tokenMap = getTokenStorage().getTokenMap();
    if (tokenMap != null && !tokenMap.isEmpty()) {
      Map<String, TokenInfo> nMap = new HashMap<>();
      // Logging out of everything replaces the stored map with an empty one, including the visitor
      // token.
      if (logoutAll) {
        getTokenStorage().saveTokenMap(nMap);
      } else {
        // The new map starts with the visitor token. Other accounts are copied over only when the
        // app-id entry existed and was dropped; if there was no app-id entry, only the visitor
        // token is kept.
        String visitorKey = "visitor_" + passportConfig.getChannel();
        if (tokenMap.containsKey(visitorKey)) {
          nMap.put(visitorKey, tokenMap.get(visitorKey));
        }
        if (tokenMap.containsKey(passportConfig.getAppId())) {
          tokenMap.remove(passportConfig.getAppId());
          nMap.putAll(tokenMap);
        }
        getTokenStorage().saveTokenMap(nMap);
        // Resets only on the partial path, so multi-user mode needs a new loginWithTokens call
        // before the next logout.
        multiLogoutAllowed = false;
      }
    }
  }

  @Override
  public boolean isLoggedIn() {
    // Really a capacity check: true without multi-user mode, else true only while fewer than
    // getMaxAccounts users are stored. For example, with a maximum of 3 it returns true for 2
    // users and false for 3.
    return multiUserManager == null
        || multiUserManager.getUserCount() < passportConfig.getMaxAccounts();
  }

  @Override
  @SuppressLint("CheckResult")
  public void loginWithTokens(List<TokenInfo> tokens, LoginCallback<LoginInfo> callback) {
    // Takes away the given accounts in multi-user mode; the callback reports the result of the
    // store change, not of the follow-up login, whose callback does nothing.
    if (multiUserManager != null) {
      if (tokens == null || tokens.isEmpty()) {
        if (callback != null) {
          callback.onFailed(new Throwable("params err null"));
        }
        return;
      }
      boolean flag = containsCurrentUser(tokens);
      // If the current user is among them, every account goes: the local map is reduced, a login
      // with all the store's pass tokens is fired, and then the multi-user store is cleared.
      if (flag) {
        multiLogoutAllowed = true;
        setAutoRefresh(false);
        loginWithToken(multiUserManager.getPassTokens(), new LoginCallback<LoginInfo>() {
          @Override
          public void onSuccess(LoginInfo token) {}

          @Override
          public void onFailed(Throwable error) {}
        });
        multiUserManager.clearAllTokensAsync().subscribe(map -> notifyLogoutAllSuccess(callback, map),
            error -> notifyLogoutAllFailure(callback, error));
      } else {
        // Otherwise only tokens with a user id count. For tokens (uid 1, pass "x"), (no uid), (uid
        // 3, pass "z"), userIds becomes [1, 3] and passTokens becomes "x,z", sent as one
        // multi-token login after the removal is started.
        StringBuilder passTokens = new StringBuilder();
        ArrayList<String> userIds = new ArrayList<>(tokens.size());
        for (int i = 0; i < tokens.size(); i++) {
          TokenInfo token = tokens.get(i);
          if (!TextUtils.isEmpty(token.getUserID())) {
            userIds.add(token.getUserID());
            if (passTokens.length() > 0) {
              passTokens.append(",");
            }
            passTokens.append(token.getPassToken());
          }
        }
        multiUserManager.removeTokensAsync(userIds).subscribe(map -> notifyRemoveUsersSuccess(callback, map),
            error -> notifyRemoveUsersFailure(callback, error));
        loginWithToken(passTokens.toString(), new LoginCallback<LoginInfo>() {
          @Override
          public void onSuccess(LoginInfo token) {}

          @Override
          public void onFailed(Throwable error) {}
        });
      }
    } else {
      if (callback != null) {
        callback.onFailed(new Throwable("not config multi user"));
      }
    }
  }

  /**
   * Compares user ids with the token stored under the app id; returns false when that token is
   * missing or has no user id, and skips null or id-less list entries.
   */
  public boolean containsCurrentUser(List<TokenInfo> tokens) {
    TokenInfo appToken = getTokenStorage().getToken(passportConfig.getAppId());
    boolean flag = false;
    if (appToken != null && !TextUtils.isEmpty(appToken.getUserID())) {
      for (TokenInfo token : tokens) {
        if (token != null && !TextUtils.isEmpty(token.getUserID()) && token.getUserID()
            .equals(appToken.getUserID())) {
          flag = true;
          break;
        }
      }
    }
    return flag;
  }

  @Override
  @SuppressLint("CheckResult")
  public void addListener(UserTokenStore.TokenLoadCallback callback) {
    // Delivers the whole multi-user token map, or the error's message, through the static notify
    // helpers.
    if (multiUserManager != null) {
      multiUserManager.getAllTokens().subscribe(map -> notifyTokenMap(callback, map),
          error -> notifyTokenMapError(callback, error));
    } else {
      if (callback != null) {
        callback.onFailed("not config multi user");
      }
    }
  }

  @SuppressLint("CheckResult")
  @Override
  public void addUserListener(@NonNull String userId,
      UserTokenStore.TokenLoadCallback callback) {
    if (multiUserManager != null) {
      // The single loaded token is wrapped in a one-entry map keyed by the requested user id, so
      // the callback shape matches addListener.
      multiUserManager.getTokenInfo(userId).subscribe(token -> notifyUserToken(callback, userId, token),
          error -> notifyUserTokenError(callback, error));
    } else {
      if (callback != null) {
        callback.onFailed("not config multi user");
      }
    }
  }

  @Nullable
  public TokenInfo findToken(@NonNull String userId) {
    // Plain lookup in the shared TokenStore; the key can be a user id, the app id, the channel or
    // the visitor key.
    return getTokenStorage().getToken(userId);
  }

  // Blocks until the multi-user tokens are loaded or loading fails.
  public Map<String, TokenInfo> getAllTokens() {
    // Filled on the callback's thread and read after await; the latch's countDown before await
    // returns makes those writes visible here.
    Map<String, TokenInfo> tokens = new HashMap<>();
    final CountDownLatch latch = new CountDownLatch(1);
    // Without multi-user mode addListener calls onFailed at once, so this returns an empty map
    // without waiting.
    addListener(new UserTokenStore.TokenLoadCallback() {
      @Override
      public void onLoaded(Map<String, TokenInfo> map) {
        // Any result, including an empty or null map, releases the latch, as does a failure.
        if (map != null && map.size() != 0) {
          tokens.putAll(map);
        }
        latch.countDown();
      }

      @Override
      public void onFailed(String errorMsg) {
        latch.countDown();
      }
    });
    try {
      latch.await();
    } catch (InterruptedException e) {
      // On interruption the flag is restored and whatever has been collected so far, possibly
      // nothing, is returned.
      Thread.currentThread().interrupt();
    }
    return tokens;
  }

  @Override
  public void putToken(@NonNull String userId, @NonNull TokenInfo token) {
    // Without multi-user mode the token is only saved under the given key.
    if (multiUserManager == null) {
      saveToken(userId, token);
    } else {
      // At exactly the account limit, a non-channel key only updates a user the store already has
      // and still saves locally, so no new account is added.
      if (multiUserManager.getUserCount() == passportConfig.getMaxAccounts() && !userId.equals(
          passportConfig.getChannel())) {
        multiUserManager.updateTokenIfExists(token.getUserID(), token);
        saveToken(userId, token);
      } else if (isLoggedIn()) {
        saveToken(userId, token);
        // 过滤游客登录
        if (passportConfig != null && !userId.equals(passportConfig.getChannel())) {
          cacheToken(token.getUserID(), token);
        }
      } else {
        // Reached above the limit, or at the limit with the channel key: for example, with a
        // maximum of 3, three stored users and the channel as key, nothing is saved and the load
        // callback gets "user numbers exceed max!".
        UserTokenStore.TokenLoadCallback loadCallback =
            passportConfig.getLoadCallback();
        if (loadCallback != null) {
          loadCallback.onFailed("user numbers exceed max!");
        }
      }
    }
  }

  /**
   * Writes to both the TokenStore and the config's own storage; it always returns true.
   */
  public final boolean saveToken(@NonNull String userId, TokenInfo token) {
    getTokenStorage().saveToken(userId, token);
    if (passportConfig != null) {
      passportConfig.storeToken(userId, token);
    }
    return true;
  }

  @VisibleForTesting
  public boolean cacheToken(@NonNull String userId, TokenInfo token) {
    // Returns false without multi-user mode or for an empty user id; otherwise returns the store's
    // own result.
    if (multiUserManager == null) {
      return false;
    }
    if (!TextUtils.isEmpty(userId)) {
      return multiUserManager.cacheToken(userId, token);
    }
    return false;
  }

  @Override
  public void fetchToken(@NonNull String userId, @Nullable LoginCallback<TokenInfo> callback) {
    // Any stored entry is returned as is, whatever it contains; only a missing entry causes a
    // network fetch.
    TokenInfo token = findToken(userId);
    if (token != null) {
      if (callback != null) {
        callback.onSuccess(token);
      }
    } else {
      fetchServiceToken(userId, callback);
    }
  }

  public String getCurrentUserId() {
    TokenInfo token = getToken();
    // Empty string, not null, when no default token is stored.
    return token != null ? token.getUserID() : "";
  }

  @Nullable
  @Override
  public TokenInfo getToken() {
    // Keyed by getUserId, so outside debug mode this is the channel's token, not the app id's.
    return getTokenStorage().getToken(getUserId());
  }

  public final TokenInfo getVisitorToken() {
    // Returns null when the map is empty or has no visitor key.
    String visitorServiceId = "visitor_" + passportConfig.getChannel();
    Map<String, TokenInfo> map = getTokenStorage().getTokenMap();
    if (map != null && !map.isEmpty()) {
      return map.get(visitorServiceId);
    } else {
      return null;
    }
  }

  @NonNull
  @Override
  public String signParams(@NonNull String userId, @NonNull String method,
      @NonNull String path, @Nullable Map<String, String> params,
      @Nullable Map<String, String> headers) {
    TokenInfo token = findToken(userId);
    // Signing needs the user's security value; without a token or with an empty security value it
    // returns an empty string instead of throwing.
    if (token != null && !TextUtils.isEmpty(token.getSecurity())) {
      return RequestSigner.sign(method, path, params, headers, token.getSecurity());
    }
    return "";
  }

  @Override
  public void setExtraParams(@NonNull String userId, @NonNull Map<String, String> params) {
    // Fills the caller's map in place. "did" is always set and "userId" only when a current user
    // exists.
    params.put("did", passportConfig.getAccountId());
    String currentUid = getCurrentUserId();
    if (!TextUtils.isEmpty(currentUid)) {
      params.put("userId", currentUid);
    }
    TokenInfo userToken = findToken(userId);
    // Without a stored token for userId the method stops, so passToken and the visitor entry are
    // then not added.
    if (userToken == null) {
      return;
    }
    if (!TextUtils.isEmpty(userToken.getServiceToken())) {
      // The key is the user id plus "_st"; for user "svc" with service token "t", params gets
      // "svc_st" = "t".
      params.put(userId + "_st", userToken.getServiceToken());
    }

    // The pass token always comes from the app-id entry, not from the requested user's token.
    TokenInfo defToken = findToken(passportConfig.getAppId());
    if (defToken != null && !TextUtils.isEmpty(defToken.getPassToken())) {
      params.put("passToken", defToken.getPassToken());
    }

    TokenInfo visitorToken = getVisitorToken();
    if (visitorToken != null && !TextUtils.isEmpty(visitorToken.getServiceToken())
        && !TextUtils.isEmpty(passportConfig.getChannel())) {
      // The visitor service token is sent under the channel plus "_st", and only when a channel is
      // configured.
      params.put(passportConfig.getChannel() + "_st", visitorToken.getServiceToken());
    }
  }

  public static TokenInfo parseToken(String userId, String response) throws Exception {
    return TokenInfo.parseTokenFromResponse(userId, response);
  }

  /**
   * Used with onErrorResumeNext in every request chain, so a failed request can be replaced by the
   * function's own observable for that user.
   */
  public final <T> TokenRefreshRetryFunction<T> createErrorFallback(String userId,
      Observable<T> observable) {
    return new TokenRefreshRetryFunction<>(userId, observable, this);
  }

  /**
   * Used with doOnError after the fallback, so it only sees errors the fallback did not absorb.
   */
  public final TokenRefreshOnUnauthorized createErrorLogger(String userId) {
    return new TokenRefreshOnUnauthorized(userId, this);
  }

  public final void applyLoginInfo(LoginInfo loginInfo) {
    // Responses marked multi-user are not stored here; others set the sub-account mode and are
    // saved under the app id through putToken.
    if (loginInfo != null && !loginInfo.isMultiUser()) {
      MerchantPassportManager.INSTANCE.setSubAccountMode(multiUserEnabled);
      putToken(getConfig().getAppId(), loginInfo.getTokenInfo());
    }
  }

  public static void notifyTokenSuccess(LoginCallback<TokenInfo> callback, LoginInfo loginInfo) throws Exception {
    if (callback != null) {
      callback.onSuccess(loginInfo.getTokenInfo());
    }
  }

  private void onCurrentUserLoginInfo(LoginInfo loginInfo) throws Exception {
    applyLoginInfo(loginInfo);
  }

  private void onTicketLoginInfo(LoginInfo loginInfo) throws Exception {
    applyLoginInfo(loginInfo);
  }

  private void onRegisterLoginInfo(LoginInfo loginInfo) throws Exception {
    applyLoginInfo(loginInfo);
  }

  private void onPhoneLoginWithFlagInfo(LoginInfo loginInfo) throws Exception {
    // Stores only in multi-user mode and when LoginInfoUtils does not say to skip saving.
    if (multiUserEnabled && !LoginInfoUtils.shouldSkipTokenSave(loginInfo)) {
      applyLoginInfo(loginInfo);
    }
  }

  private void onPasswordLoginInfo(LoginInfo loginInfo) throws Exception {
    applyLoginInfo(loginInfo);
  }

  private void onLoginWithFlagInfo(LoginInfo loginInfo) throws Exception {
    if (multiUserEnabled && !LoginInfoUtils.shouldSkipTokenSave(loginInfo)) {
      applyLoginInfo(loginInfo);
    }
  }

  private void onThirdPartyLoginInfo(LoginInfo loginInfo) throws Exception {
    applyLoginInfo(loginInfo);
  }

  private void onExtrasLoginInfo(LoginInfo loginInfo) throws Exception {
    applyLoginInfo(loginInfo);
  }

  /**
   * Unlike the other flag handlers, this one checks only multiUserEnabled and not
   * shouldSkipTokenSave.
   */
  private void onExtrasFlagLoginInfo(LoginInfo loginInfo) throws Exception {
    if (multiUserEnabled) {
      applyLoginInfo(loginInfo);
    }
  }

  private void onCaptchaLoginInfo(LoginInfo loginInfo) throws Exception {
    applyLoginInfo(loginInfo);
  }

  /**
   * These static helpers adapt RxJava results to the callbacks and tolerate a null callback.
   */
  public static void notifyTokenMap(UserTokenStore.TokenLoadCallback callback, Map<String, TokenInfo> tokens) throws Exception {
    if (callback != null) {
      callback.onLoaded(tokens);
    }
  }

  public static void notifyTokenMapError(UserTokenStore.TokenLoadCallback callback, Throwable error) throws Exception {
    if (callback != null) {
      callback.onFailed(error.getMessage());
    }
  }

  public static void notifyUserToken(UserTokenStore.TokenLoadCallback callback, String userId, TokenInfo loadedToken) throws Exception {
    if (callback != null) {
      callback.onLoaded(Collections.singletonMap(userId, loadedToken));
    }
  }

  public static void notifyUserTokenError(UserTokenStore.TokenLoadCallback callback, Throwable error) throws Exception {
    if (callback != null) {
      callback.onFailed(error.getMessage());
    }
  }

  /**
   * The cleared map is ignored; success is reported as a new LoginInfo with error code 1.
   */
  public static void notifyLogoutAllSuccess(LoginCallback<LoginInfo> callback, Map<String, TokenInfo> tokens) throws Exception {
    LoginInfo loginInfo = new LoginInfo();
    loginInfo.setErrorCode(1);
    if (callback != null) {
      callback.onSuccess(loginInfo);
    }
  }

  public static void notifyLogoutAllFailure(LoginCallback<LoginInfo> callback, Throwable error) throws Exception {
    if (callback != null) {
      callback.onFailed(error);
    }
  }

  /**
   * Same shape as the logout-all result: the remaining map is ignored and error code 1 is
   * reported.
   */
  public static void notifyRemoveUsersSuccess(LoginCallback<LoginInfo> callback, Map<String, TokenInfo> tokens) throws Exception {
    LoginInfo loginInfo = new LoginInfo();
    loginInfo.setErrorCode(1);
    if (callback != null) {
      callback.onSuccess(loginInfo);
    }
  }

  public static void notifyRemoveUsersFailure(LoginCallback<LoginInfo> callback, Throwable error) throws Exception {
    if (callback != null) {
      callback.onFailed(error);
    }
  }

  /**
   * Bridges RxJava success to LoginCallback.onSuccess, and does nothing for a null callback.
   */
  public static class SuccessConsumer<T> implements Consumer<T> {
    public LoginCallback<T> callback;

    public SuccessConsumer(LoginCallback<T> callback) {
      this.callback = callback;
    }

    @Override
    public void accept(T t) throws Exception {
      if (callback != null) {
        callback.onSuccess(t);
      }
    }
  }

  /**
   * Bridges RxJava errors to LoginCallback.onFailed; raw-typed so one instance fits any result
   * type.
   */
  public static class ErrorConsumer implements Consumer<Throwable> {
    public LoginCallback callback;

    public ErrorConsumer(LoginCallback callback) {
      this.callback = callback;
    }

    @Override
    public void accept(Throwable t) throws Exception {
      if (callback != null) {
        callback.onFailed(t);
      }
    }
  }

  /**
   * Stores under getUserId, the channel outside debug mode, through putToken's account-limit
   * rules.
   */
  private void storeDefaultToken(TokenInfo token) throws Exception {
    putToken(getUserId(), token);
  }

  private TokenInfo parseTokenForCurrent(String response) throws Exception {
    return TokenInfo.parseTokenFromResponse(getUserId(), response);
  }

  /**
   * Errors thrown while parsing or storing reach ErrorConsumer, because map and doOnNext come
   * after doOnError and so are not logged by it. The token is stored before the callback sees it.
   */
  public void fetchTokenWithFallback(LoginCallback<TokenInfo> callback) {
    Observable<String> observable = apiService.getTokenInfo(callback);
    observable.onErrorResumeNext(createErrorFallback(getUserId(), observable))
        .doOnError(createErrorLogger(getUserId()))
        .map(this::parseTokenForCurrent)
        .doOnNext(this::storeDefaultToken)
        .subscribe(new SuccessConsumer<>(callback), new ErrorConsumer(callback));
  }

  private void fetchVisitorToken(String serviceId, LoginCallback<TokenInfo> callback) {
    TokenInfo existing = findToken(serviceId);
    // A stored token with a service token is reused without a network call. A fetched token is
    // stored under getUserId, which equals serviceId only when the channel is returned there.
    if (existing != null && !TextUtils.isEmpty(existing.getServiceToken())) {
      if (callback != null) {
        callback.onSuccess(existing);
      }
      return;
    }
    LoginCallback<TokenInfo> wrapperCallback = new VisitorTokenCallback(serviceId, callback);
    fetchTokenWithFallback(wrapperCallback);
  }

  private void storeCurrentUserToken(LoginInfo loginInfo) throws Exception {
    // Puts the response's token under the app id; used before the caller's callback in
    // loginWithPassTokens.
    putToken(passportConfig.getAppId(), loginInfo.getTokenInfo());
  }

  public void loginWithPassTokens(String passToken, String secondPassToken,
      LoginCallback<LoginInfo> callback) {
    Observable<LoginInfo> observable =
        apiService.updatePassToken(passToken, secondPassToken, callback);
    // doOnNext comes before subscribe, so the token is already stored when the callback receives
    // the LoginInfo.
    observable = observable.doOnNext(this::storeCurrentUserToken);
    subscribeWithCallback(observable, callback);
  }

  /**
   * Shared pipeline for calls with no storing step; the retry fallback and logger are keyed by
   * getUserId. It returns the Disposable so callers can cancel.
   */
  public final <T> Disposable subscribeWithCallback(Observable<T> observable, LoginCallback<T> callback) {
    return observable.onErrorResumeNext(createErrorFallback(getUserId(), observable))
        .doOnError(createErrorLogger(getUserId()))
        .subscribe(new SuccessConsumer<>(callback), new ErrorConsumer(callback));
  }

  public class VisitorTokenCallback implements LoginCallback<TokenInfo> {
    public final LoginCallback<TokenInfo> callback;
    public final String serviceId;

    public VisitorTokenCallback(@NonNull String serviceId, LoginCallback<TokenInfo> callback) {
      this.serviceId = serviceId;
      this.callback = callback;
    }

    @Override
    public void onSuccess(TokenInfo token) {
      if (this.callback != null) {
        this.callback.onSuccess(token);
      }
    }

    /**
     * Logs the failure under the "passport" tag before passing it on, so a failed visitor fetch is
     * recorded even when the callback is null.
     */
    @Override
    public void onFailed(Throwable error) {
      com.kwai.middleware.velvara.Velvara.get().getLogger().e("passport", "get visitor token failed on init", error);
      if (this.callback != null) {
        this.callback.onFailed(error);
      }
    }
  }

  public void loginAsVisitor(LoginCallback<TokenInfo> callback) {
    String serviceId = passportConfig.getChannel();
    // An empty channel fails at once on the caller's thread; otherwise the fetch is queued on the
    // executor.
    if (TextUtils.isEmpty(serviceId)) {
      if (callback != null) {
        callback.onFailed(new Throwable("visitorServiceId null!"));
      }
      return;
    }
    executor.execute(() -> fetchVisitorToken(serviceId, callback));
  }

  public void fetchServiceToken(String serviceId, LoginCallback<TokenInfo> callback) {
    // For the default key the response is a LoginInfo: it is stored under the app id through
    // applyLoginInfo, which skips multi-user responses, and the callback gets its TokenInfo.
    if (TextUtils.equals(serviceId, getUserId())) {
      Observable observable = apiService.refreshToken(serviceId, callback);
      observable.onErrorResumeNext(createErrorFallback(serviceId, observable))
          .doOnError(createErrorLogger(serviceId))
          .doOnNext(loginInfo -> onCurrentUserLoginInfo((LoginInfo) loginInfo))
          .subscribe(loginInfo -> notifyTokenSuccess(callback, (LoginInfo) loginInfo), new ErrorConsumer(callback));
    } else {
      // For any other key the response is a String parsed into a TokenInfo for that key and stored
      // under the same key through putToken, so account-limit rules apply.
      Observable observable = apiService.refreshToken(serviceId, callback);
      observable.onErrorResumeNext(createErrorFallback(serviceId, observable))
          .doOnError(createErrorLogger(serviceId))
          .map((response) -> parseToken(serviceId, (String) response))
          .doOnNext(tokenInfo -> storeTokenFor(serviceId, (TokenInfo) tokenInfo))
          .subscribe(new SuccessConsumer<>(callback), new ErrorConsumer(callback));
    }
  }

  private void storeTokenFor(String serviceId, TokenInfo tokenInfo) throws Exception {
    putToken(serviceId, tokenInfo);
  }

  public void loginWithSession(@Nullable LoginCallback<LoginInfo> callback) {
    Observable<LoginInfo> observable = apiService.getLoginInfo(callback);
    // Stores the session result through onTicketLoginInfo before the callback sees it.
    observable.onErrorResumeNext(createErrorFallback(getUserId(), observable))
        .doOnError(createErrorLogger(getUserId()))
        .doOnNext(this::onTicketLoginInfo)
        .subscribe(new SuccessConsumer<>(callback), new ErrorConsumer(callback));
  }

  public void loginWithToken(String token, LoginCallback<LoginInfo> callback) {
    // Nothing is stored here; the result goes only to the callback.
    Observable<LoginInfo> observable = apiService.loginByMultiPassToken(token, callback);
    subscribeWithCallback(observable, callback);
  }

  public void loginWithPassword(String userId, String password, String channel,
      String countryCode, LoginCallback<LoginInfo> callback) {
    Observable<LoginInfo> observable = apiService.loginByPassword(userId,
        password, channel, countryCode, "", callback);
    observable.onErrorResumeNext(createErrorFallback(getUserId(), observable))
        .doOnError(createErrorLogger(getUserId()))
        .doOnNext(this::onPasswordLoginInfo)
        .subscribe(new SuccessConsumer<>(callback), new ErrorConsumer(callback));
  }

  public void loginWithPasswordAndFlag(String userId, String password, String channel,
      String countryCode, boolean flag, LoginCallback<LoginInfo> callback) {
    // Storing after this login also depends on multi-user mode and shouldSkipTokenSave.
    String isT = flag ? "true" : "false";
    Observable<LoginInfo> observable = apiService.loginByPassword(userId,
        password, channel, countryCode, isT, callback);
    observable.onErrorResumeNext(createErrorFallback(getUserId(), observable))
        .doOnError(createErrorLogger(getUserId()))
        .doOnNext(this::onLoginWithFlagInfo)
        .subscribe(new SuccessConsumer<>(callback), new ErrorConsumer(callback));
  }

  public void loginWithExtras(String userId, String password, String channel, long maxAge,
      Map<String, String> extras, LoginCallback<LoginInfo> callback) {
    // Always stored unless the response is multi-user, because onExtrasLoginInfo has no gate.
    Observable<LoginInfo> observable = apiService.loginMultiUser(
        userId, password, channel, maxAge, "", extras, callback);
    observable.onErrorResumeNext(createErrorFallback(getUserId(), observable))
        .doOnError(createErrorLogger(getUserId()))
        .doOnNext(this::onExtrasLoginInfo)
        .subscribe(new SuccessConsumer<>(callback), new ErrorConsumer(callback));
  }

  public void loginWithExtrasAndFlag(String userId, String password, String channel, long maxAge,
      boolean flag, Map<String, String> extras, LoginCallback<LoginInfo> callback) {
    String isT = flag ? "true" : "false";
    Observable<LoginInfo> observable = apiService.loginMultiUser(
        userId, password, channel, maxAge, isT, extras, callback);
    // Stored only when multiUserEnabled.
    observable.onErrorResumeNext(createErrorFallback(getUserId(), observable))
        .doOnError(createErrorLogger(getUserId()))
        .doOnNext(this::onExtrasFlagLoginInfo)
        .subscribe(new SuccessConsumer<>(callback), new ErrorConsumer(callback));
  }

  public void loginByPhone(String userId, String password,
      String channel, String countryCode, LoginCallback<LoginInfo> callback) {
    Observable<LoginInfo> observable = apiService.loginBySmsCode(userId, password, channel, countryCode, "",
        callback);
    observable.onErrorResumeNext(createErrorFallback(getUserId(), observable))
        .doOnError(createErrorLogger(getUserId()))
        .doOnNext(this::onRegisterLoginInfo)
        .subscribe(new SuccessConsumer<>(callback), new ErrorConsumer(callback));
  }

  public void loginByPhoneAndFlag(String userId, String password,
      String channel, String countryCode, boolean isMyself,
      LoginCallback<LoginInfo> callback) {
    // With the flag, storing needs multi-user mode and no skip from LoginInfoUtils.
    String isT = isMyself ? "true" : "false";
    Observable<LoginInfo> observable = apiService.loginBySmsCode(userId, password, channel, countryCode, isT,
        callback);
    observable.onErrorResumeNext(createErrorFallback(getUserId(), observable))
        .doOnError(createErrorLogger(getUserId()))
        .doOnNext(this::onPhoneLoginWithFlagInfo)
        .subscribe(new SuccessConsumer<>(callback), new ErrorConsumer(callback));
  }

  public void loginByThirdParty(String openId, String token,
      String channel, LoginCallback<LoginInfo> callback) {
    Observable<LoginInfo> observable = apiService.loginByAccessToken(openId, token, channel, callback);
    observable.onErrorResumeNext(createErrorFallback(getUserId(), observable))
        .doOnError(createErrorLogger(getUserId()))
        .doOnNext(this::onThirdPartyLoginInfo)
        .subscribe(new SuccessConsumer<>(callback), new ErrorConsumer(callback));
  }

  public void loginByCaptcha(String userId, String captcha,
      LoginCallback<LoginInfo> callback) {
    // Unlike the other logins, the callback is not passed to quickLogin; it only receives the
    // chain's result.
    Observable<LoginInfo> observable = apiService.quickLogin(userId, captcha, "");
    observable.onErrorResumeNext(createErrorFallback(getUserId(), observable))
        .doOnError(createErrorLogger(getUserId()))
        .doOnNext(this::onCaptchaLoginInfo)
        .subscribe(new SuccessConsumer<>(callback), new ErrorConsumer(callback));
  }

  public void sendSecurityCode(int mode, String info, String countryCode, boolean isMyself,
      LoginCallback<EmptyResponse> callback) {
    // Passes countryCode before info to requestSmsCode, unlike this method's own parameter order.
    subscribeWithCallback(apiService.requestSmsCode(mode, countryCode, info, isMyself, callback), callback);
  }

  @NonNull
  @Override
  public PassportApi getHttpClient() {
    return apiService;
  }

  @Override
  public PassportAccountManager withConfig(@NonNull PassportApi api) {
    this.apiService = api;
    return this;
  }

  @Override
  public PassportConfig getConfig() {
    return passportConfig;
  }

  public String getAppId() {
    return passportConfig.getAppId();
  }

  public void saveAppToken(TokenInfo token) {
    // Saves only into the TokenStore; unlike saveToken, passportConfig.storeToken is not called.
    getTokenStorage().saveToken(getAppId(), token);
  }

  public final TokenStore getTokenStorage() {
    // The provider is set again on every access so the shared store always uses the current
    // config; passportConfig must already be set.
    TokenStore.getInstance(this.passportConfig.getContext()).setProvider(this.passportConfig);
    return TokenStore.getInstance(this.passportConfig.getContext());
  }

  /**
   * No mode or input checks; fetchMultiUserProfiles is the checked entry point.
   */
  public void fetchMultiUserProfile(String userIds, String currentUserId,
      LoginCallback<MultiUserProfileResponse> callback) {
    Observable<MultiUserProfileResponse> observable = apiService
        .getMultiUserProfiles(userIds, currentUserId, callback);
    subscribeWithCallback(observable, callback);
  }

  @Override
  public void fetchMultiUserProfiles(String userIds,
      LoginCallback<MultiUserProfileResponse> callback) {
    // Needs multi-user mode and non-empty ids; the current user id sent along may be an empty
    // string.
    if (multiUserManager == null) {
      if (callback != null) {
        callback.onFailed(new Throwable("not config multi user"));
      }
      return;
    }
    if (TextUtils.isEmpty(userIds)) {
      if (callback != null) {
        callback.onFailed(new Throwable("params err null"));
      }
      return;
    }
    fetchMultiUserProfile(userIds, getCurrentUserId(), callback);
  }

}
