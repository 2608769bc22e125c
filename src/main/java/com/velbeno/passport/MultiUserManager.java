/*
 * Manages passport tokens for one or more accounts. Tokens are read and written in the shared
 * TokenStore and mirrored into PassportConfig. When multiUserStore is set, a per-user cache is
 * also kept, and config.getMaxAccounts() bounds how many accounts it holds. Network calls to
 * passportApi return RxJava Observables, each wrapped with a retry function and an error handler,
 * and the LoginInfo they yield goes back into putToken through saveLoginInfo. config must be
 * assigned before the token methods run, because getTokenStore and getUserId read it without null
 * checks. Most public methods first offer their arguments to PatchProxy and return its value
 * instead whenever that value is not the PatchProxyResult.class sentinel.
 */
package com.velbeno.passport;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import account.TokenRefreshErrorHandler;
import account.TokenRefreshRetryFunction;

import app.auth2.PassportApi;
import app.auth2.RequestSigner;
import app.auth2.TokenStore;

import com.kwai.middleware.login.model.BindResponse;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.passport.model.MultiUserProfileResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import login2.LoginCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MultiUserManager implements AccountManager {

  /**
   * Per-user refresh counters for refreshToken. An entry is reset to 0 when refreshToken receives
   * an app id equal to config.getVersionCode().
   */
  public Map<String, Integer> refreshCounts = new ConcurrentHashMap<>();
  /**
   * Supplies the context, channel, app id, account limit, load callback and refresh limit.
   * getTokenStore and getUserId dereference it directly.
   */
  public PassportConfig config;
  public PassportApi passportApi;
  /**
   * When null, the manager works in single-account mode: the multi-user operations report "not
   * config multi user", and putToken writes only to TokenStore and config.
   */
  public UserTokenStore multiUserStore;
  // 多账号模式下是否允许登出当前用户
  public boolean multiUserEnabled = false;
  /**
   * Built once in the constructor; nothing in this class submits work to it.
   */
  public ThreadPoolExecutor executor;

  public MultiUserManager() {
    // One worker thread with a one-minute keep-alive and an unbounded LinkedBlockingQueue, so
    // queued tasks wait for that single thread instead of being rejected for capacity.
    executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>(), r -> createThread(r));
    // Lets even the single core thread exit after a minute idle; the next task then creates a
    // fresh thread.
    executor.allowCoreThreadTimeOut(true);
  }

  private static Thread createThread(Runnable r) {
    // Each new thread goes into its own new ThreadGroup named "passport".
    return new Thread(new ThreadGroup("passport"), r);
  }

  public static MultiUserManager getInstance() {
    Object result = PatchProxy.apply(null, null, MultiUserManager.class, "1");
    if (result != PatchProxyResult.class) {
      return (MultiUserManager) result;
    }

    // The holder creates its instance eagerly when the holder class is first loaded.
    return SingletonHolder.getInstance();
  }

  public final TokenStore getTokenStore() {
    Object result = PatchProxy.apply(null, this, MultiUserManager.class, "42");
    if (result != PatchProxyResult.class) {
      return (TokenStore) result;
    }

    // The provider is set on every call, so the shared store points at the current config before
    // it is handed out.
    TokenStore.getInstance(config.getContext()).setProvider(config);
    return TokenStore.getInstance(config.getContext());
  }

  @Nullable
  public TokenInfo getTokenInfo(@NonNull String userId) {
    Object result = PatchProxy.applyOneRefs(userId, this, MultiUserManager.class, "44");
    if (result != PatchProxyResult.class) {
      return (TokenInfo) result;
    }

    // Reads only TokenStore, not the multiUserStore cache, so it sees only what storeToken or a
    // direct store write put there.
    return getTokenStore().getToken(userId);
  }

  @Override
  @SuppressLint("CheckResult")
  public void addUserListener(@NonNull String userId, UserTokenStore.TokenLoadCallback callback) {
    if (PatchProxy.applyVoidTwoRefs(userId, callback, this, MultiUserManager.class, "59")) {
      return;
    }

    // Both outcomes go through the callback, and a null callback is tolerated. On success the
    // token comes back as a one-entry map keyed by userId.
    if (multiUserStore == null) {
      if (callback != null) {
        callback.onFailed("not config multi user");
      }
    } else {
      multiUserStore.getTokenInfo(userId).subscribe(token -> {
        notifyTokenSuccess(callback, userId, token);
      }, throwable -> {
        // Only the throwable's message is passed on, which can be null.
        notifyTokenFailed(callback, throwable);
      });
    }
  }

  private static void notifyTokenSuccess(UserTokenStore.TokenLoadCallback callback, String userId, TokenInfo token) throws Exception {
    if (callback != null) {
      callback.onLoaded(Collections.singletonMap(userId, token));
    }
  }

  private static void notifyTokenFailed(UserTokenStore.TokenLoadCallback callback, Throwable throwable) throws Exception {
    if (callback != null) {
      callback.onFailed(throwable.getMessage());
    }
  }

  @Override
  @SuppressLint("CheckResult")
  public void addListener(UserTokenStore.TokenLoadCallback callback) {
    if (PatchProxy.applyVoidOneRefs(callback, this, MultiUserManager.class, "58")) {
      return;
    }

    if (multiUserStore == null) {
      if (callback != null) {
        callback.onFailed("not config multi user");
      }
    } else {
      // The map from getAllTokens reaches the callback unchanged.
      multiUserStore.getAllTokens().subscribe(map -> {
        notifyMapSuccess(callback, map);
      }, throwable -> {
        notifyMapFailed(callback, throwable);
      });
    }
  }

  private static void notifyMapSuccess(UserTokenStore.TokenLoadCallback callback, Map map) throws Exception {
    if (callback != null) {
      callback.onLoaded(map);
    }
  }

  private static void notifyMapFailed(UserTokenStore.TokenLoadCallback callback, Throwable throwable) throws Exception {
    if (callback != null) {
      callback.onFailed(throwable.getMessage());
    }
  }

  @Override
  @VisibleForTesting
  public boolean saveToken(@NonNull String userId, TokenInfo tokenInfo) {
    Object result = PatchProxy.applyTwoRefs(userId, tokenInfo, this, MultiUserManager.class, "60");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    // Returns false when there is no store or the userId is empty; otherwise it returns whatever
    // cacheToken reports.
    if (multiUserStore == null) {
      return false;
    }
    if (!TextUtils.isEmpty(userId)) {
      return multiUserStore.cacheToken(userId, tokenInfo);
    }
    return false;
  }

  public String getCurrentUserId() {
    Object result = PatchProxy.apply(null, this, MultiUserManager.class, "48");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    TokenInfo token = getToken();
    // Yields an empty string rather than null when no current token exists.
    return token != null ? token.getUserID() : "";
  }

  @Nullable
  @Override
  public TokenInfo getToken() {
    Object result = PatchProxy.apply(null, this, MultiUserManager.class, "47");
    if (result != PatchProxyResult.class) {
      return (TokenInfo) result;
    }

    // The current token is keyed by getUserId(), meaning the channel or the app id, not by a
    // user's own ID.
    return getTokenStore().getToken(getUserId());
  }

  @Override
  public void fetchToken(@NonNull String userId, @Nullable LoginCallback<TokenInfo> callback) {
    if (PatchProxy.applyVoidTwoRefs(userId, callback, this, MultiUserManager.class, "43")) {
      return;
    }

    // A stored token is returned synchronously with no network call; only a miss goes through
    // requestToken.
    TokenInfo token = getTokenInfo(userId);
    if (token != null) {
      if (callback != null) {
        callback.onSuccess(token);
      }
    } else {
      requestToken(userId, callback);
    }
  }

  public final TokenInfo getVisitorToken() {
    Object result = PatchProxy.apply(null, this, MultiUserManager.class, "45");
    if (result != PatchProxyResult.class) {
      return (TokenInfo) result;
    }

    // For example, channel "abc" gives the key "visitor_abc".
    String key = "visitor_" + config.getChannel();
    Map<String, TokenInfo> tokenInfoMap = getTokenStore().getTokenMap();
    // Returns null for a missing or empty map, as well as when the key is absent.
    if (tokenInfoMap == null || tokenInfoMap.isEmpty()) {
      return null;
    }
    return tokenInfoMap.get(key);
  }

  @Override
  public void setExtraParams(@NonNull String userId, @NonNull Map<String, String> params) {
    if (PatchProxy.applyVoidTwoRefs(userId, params, this, MultiUserManager.class, "53")) {
      return;
    }

    // "did" is always added, even when the method returns early below.
    params.put("did", config.getAccountId());
    String currentUserId = getCurrentUserId();
    if (!TextUtils.isEmpty(currentUserId)) {
      params.put("userId", currentUserId);
    }
    TokenInfo app = getTokenInfo(userId);
    // Without a token for userId, none of the token-derived entries are added, not even passToken
    // or the visitor token.
    if (app == null) {
      return;
    }
    if (!TextUtils.isEmpty(app.getServiceToken())) {
      // For example, userId "u1" adds the key "u1_st".
      params.put(userId + "_st", app.getServiceToken());
    }

    // The passToken comes from the entry stored under the app id, not from userId's entry.
    TokenInfo token = getTokenInfo(config.getAppId());
    if (token != null && !TextUtils.isEmpty(token.getPassToken())) {
      params.put("passToken", token.getPassToken());
    }

    TokenInfo visitorToken = getVisitorToken();
    // Added only when the visitor token and the channel are both non-empty; channel "abc" gives
    // the key "abc_st".
    if (visitorToken != null && !TextUtils.isEmpty(visitorToken.getServiceToken()) && !TextUtils.isEmpty(config.getChannel())) {
      params.put(config.getChannel() + "_st", visitorToken.getServiceToken());
    }
  }

  @Override
  public void putToken(@NonNull String userId, @Nullable TokenInfo newToken) {
    if (PatchProxy.applyVoidTwoRefs(userId, newToken, this, MultiUserManager.class, "50")) {
      return;
    }

    // Null tokens are ignored in both modes.
    if (newToken == null) {
      return;
    }

    if (multiUserStore == null) {
      // 单账号模式
      storeToken(userId, newToken);
    } else {
      // 多账号模式
      // 已达到最大账号数时, 仅更新已有账号
      if (multiUserStore.getUserCount() == config.getMaxAccounts()
          && !userId.equals(config.getChannel())) {

        // The cache update is keyed by newToken.getUserID(), not by userId. It only touches a user
        // the cache already holds, and TokenStore and config still receive the token under userId.
        multiUserStore.updateTokenIfExists(newToken.getUserID(), newToken);

        storeToken(userId, newToken);
        return;
      }
      // isLoggedIn() is false once the count reaches the maximum. For example, with a maximum of
      // 3, a count of 3 and userId equal to the channel, the call fails with "user numbers exceed
      // max!" and nothing is stored. A count of 2 proceeds.
      if (!isLoggedIn()) {
        UserTokenStore.TokenLoadCallback callback = config.getLoadCallback();
        if (callback != null) {
          callback.onFailed("user numbers exceed max!");
        }
        return;
      }
      storeToken(userId, newToken);

      // Tokens keyed by the channel stay out of the per-user cache. Every other token is cached
      // under its own user ID.
      if (config != null && userId.equals(config.getChannel())) {
        return;
      }

      saveToken(newToken.getUserID(), newToken);
    }
  }

  public final void storeToken(@NonNull String userId, @NonNull TokenInfo newToken) {
    if (PatchProxy.applyVoidTwoRefs(userId, newToken, this, MultiUserManager.class, "51")) {
      return;
    }

    // The shared store is written first, then config gets the same token when it is present.
    getTokenStore().saveToken(userId, newToken);
    if (config != null) {
      config.storeToken(userId, newToken);
    }
  }

  @Override
  public void fetchMultiUserProfiles(String passToken, LoginCallback<MultiUserProfileResponse> callback) {
    if (PatchProxy.applyVoidTwoRefs(passToken, callback, this, MultiUserManager.class, "61")) {
      return;
    }

    // Fails through the callback when no store is configured or the pass token is empty; otherwise
    // the profiles for the current user are requested.
    if (multiUserStore == null) {
      if (callback != null) {
        callback.onFailed(new Throwable("not config multi user"));
      }
    } else {
      if (TextUtils.isEmpty(passToken)) {
        if (callback != null) {
          callback.onFailed(new Throwable("params err null"));
        }
      } else {
        requestProfile(passToken, getCurrentUserId(), callback);
      }
    }
  }

  @Override
  public void mergeTokens(TokenInfo fromToken, TokenInfo toToken, LoginCallback<TokenInfo> callback) {
    if (PatchProxy.applyVoidThreeRefs(fromToken, toToken, callback, this, MultiUserManager.class, "62")) {
      return;
    }

    if (multiUserStore == null) {
      if (callback != null) {
        callback.onFailed(new Throwable("not config multi user"));
      }
    } else {
      if (fromToken == null || toToken == null) {
        if (callback != null) {
          callback.onFailed(new Throwable("params err null"));
        }
      } else {
        // Sends the pass tokens of both accounts to updatePassToken.
        loginByPassToken(fromToken.getPassToken(), toToken.getPassToken(), new LoginCallback<LoginInfo>() {
          @Override
          public void onSuccess(LoginInfo loginInfo) {
            if (PatchProxy.applyVoidOneRefs(loginInfo, this, getClass(), "1")) {
              return;
            }

            if (callback != null) {
              // The caller hears of success before the token is saved below.
              callback.onSuccess(loginInfo.getTokenInfo());
            }
            if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getPassToken())
                && !TextUtils.isEmpty(loginInfo.getUserID())) {
              // Saved under the app id through putToken, so the account limit applies, and only
              // when the login carries both a pass token and a user ID.
              putToken(getConfig().getAppId(), loginInfo.getTokenInfo());
            }
          }

          @Override
          public void onFailed(Throwable throwable) {
            if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "2")) {
              return;
            }

            if (callback != null) {
              callback.onFailed(throwable);
            }
          }
        });
      }
    }
  }

  /**
   * Adapts an Rx success value to LoginCallback.onSuccess; with a null callback the value is
   * dropped.
   */
  public static class SuccessConsumer<T> implements Consumer<T> {
    public LoginCallback<T> callback;

    public SuccessConsumer(LoginCallback<T> callback) {
      this.callback = callback;
    }

    @Override
    public void accept(final T t) throws Exception {
      if (PatchProxy.applyVoidOneRefs(t, this, SuccessConsumer.class, "1")) {
        return;
      }
      if (callback != null) {
        callback.onSuccess(t);
      }
    }
  }

  /**
   * Adapts an Rx error to LoginCallback.onFailed; with a null callback the error is dropped.
   */
  public static class ErrorConsumer implements Consumer<Throwable> {
    public LoginCallback callback;

    public ErrorConsumer(LoginCallback callback) {
      this.callback = callback;
    }

    @Override
    public void accept(final Throwable throwable) throws Exception {
      if (PatchProxy.applyVoidOneRefs(throwable, this, ErrorConsumer.class, "1")) {
        return;
      }

      if (callback != null) {
        callback.onFailed(throwable);
      }
    }
  }

  public final Disposable subscribeRequest(Observable observable, final LoginCallback callback) {
    Object result = PatchProxy.applyTwoRefs(observable, callback, this, MultiUserManager.class, "66");
    if (result != PatchProxyResult.class) {
      return (Disposable) result;
    }

    // A failure first goes to the retry function, which supplies the stream to continue with. An
    // error that still emerges is seen by the error handler, then delivered through ErrorConsumer.
    // Nothing is saved here, unlike the login methods that add doOnNext.
    return observable
        .onErrorResumeNext(createRetry(getUserId(), observable))
        .doOnError(createErrorHandler(getUserId()))
        .subscribe(new SuccessConsumer(callback),
            new ErrorConsumer(callback));
  }

  public final void saveLoginInfo(LoginInfo info) {
    if (PatchProxy.applyVoidOneRefs(info, this, MultiUserManager.class, "65")) {
      return;
    }

    // Null results and multi-user results are skipped; any other result is stored under the app
    // id.
    if (info != null && !info.isMultiUser()) {
      putToken(getConfig().getAppId(), info.getTokenInfo());
    }
  }

  @Override
  public boolean isLoggedIn() {
    Object result = PatchProxy.apply(null, this, MultiUserManager.class, "64");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    // True with no store, otherwise true only while the cache is below the maximum. With a maximum
    // of 3, a count of 2 gives true and a count of 3 gives false.
    return multiUserStore == null || multiUserStore.getUserCount() < config.getMaxAccounts();
  }

  @Override
  public void clear() {
    if (PatchProxy.applyVoid(null, this, MultiUserManager.class, "55")) {
      return;
    }

    // Only the visitor entry is dropped. The map is written back whenever it is non-empty, even if
    // that key was absent.
    Map<String, TokenInfo> tokenInfoMap = getTokenStore().getTokenMap();
    if (tokenInfoMap != null && !tokenInfoMap.isEmpty()) {
      String key = "visitor_" + config.getChannel();
      if (tokenInfoMap.containsKey(key)) {
        tokenInfoMap.remove(key);
      }

      getTokenStore().saveTokenMap(tokenInfoMap);
    }
  }

  @Override
  public String getUserId() {
    Object result = PatchProxy.apply(null, this, MultiUserManager.class, "49");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Outside debug mode, a channel "abc" is returned as the id. In debug mode, or with an empty
    // channel, the app id is returned.
    if (!config.isDebugMode() && !TextUtils.isEmpty(config.getChannel())) {
      return config.getChannel();
    } else {
      return config.getAppId();
    }
  }

  public void requestToken(String userId, final LoginCallback<TokenInfo> callback) {
    if (PatchProxy.applyVoidTwoRefs(userId, callback, this, MultiUserManager.class, "6")) {
      return;
    }

    // A refresh for the current id parses the response as LoginInfo and saves it through
    // saveLoginInfo. A refresh for any other id parses a raw response string into a TokenInfo for
    // that id.
    if (TextUtils.equals(userId, getUserId())) {
      Observable<LoginInfo> observable = passportApi.refreshToken(userId, callback);
      observable
          .onErrorResumeNext(createRetry(userId, observable))
          .doOnError(createErrorHandler(userId))
          .doOnNext(info -> {
            // Runs before the subscriber, so the token is stored before the caller's onSuccess
            // fires.
            onSwitchResult(info);
          })
          .subscribe(tokenInfo -> {
                notifyTokenLoginSuccess(callback, tokenInfo);
              },
              new ErrorConsumer(callback));
    } else {
      // 刷新其他账号
      Observable<String> observable = passportApi.refreshToken(userId, callback);
      observable
          .onErrorResumeNext(createRetry(userId, observable))
          .doOnError(createErrorHandler(userId))
          .map(response -> parseTokenInfo(userId, response))
          .doOnNext(tokenInfo -> {
            // Stored through putToken, so the multi-account limit and caching rules apply to other
            // users too.
            saveParsedToken(userId, tokenInfo);
          })
          .subscribe(new SuccessConsumer(callback),
              new ErrorConsumer(callback));
    }
  }

  private static void notifyTokenLoginSuccess(LoginCallback callback, LoginInfo tokenInfo) throws Exception {
    if (callback != null) {
      // Unwraps the TokenInfo from the LoginInfo, since callers of requestToken expect a
      // TokenInfo.
      callback.onSuccess(tokenInfo.getTokenInfo());
    }
  }

  private void onSwitchResult(LoginInfo info) throws Exception {
    saveLoginInfo(info);
  }

  private static TokenInfo parseTokenInfo(String userId, String response) throws Exception {
    return TokenInfo.parseTokenFromResponse(userId, response);
  }

  private void saveParsedToken(String userId, TokenInfo tokenInfo) throws Exception {
    putToken(userId, tokenInfo);
  }

  private void onLoginResult(LoginInfo info) throws Exception {
    saveLoginInfo(info);
  }

  private void onOneKeyLoginResult(LoginInfo info) throws Exception {
    saveLoginInfo(info);
  }

  private void onBindResult(LoginInfo info) throws Exception {
    saveLoginInfo(info);
  }

  /**
   * The store's map is ignored; the caller gets a fresh LoginInfo carrying error code 1.
   */
  private static void notifyBindSuccess(LoginCallback callback, Map map) throws Exception {
    LoginInfo info = new LoginInfo();
    info.setErrorCode(1);
    if (callback != null) {
      callback.onSuccess(info);
    }
  }

  private static void notifyBindFailed(LoginCallback callback, Throwable throwable) throws Exception {
    if (callback != null) {
      callback.onFailed(throwable);
    }
  }

  /**
   * Same reply as notifyBindSuccess, sent after the listed users' tokens are removed.
   */
  private static void notifyUnbindSuccess(LoginCallback callback, Map map) throws Exception {
    LoginInfo info = new LoginInfo();
    info.setErrorCode(1);
    if (callback != null) {
      callback.onSuccess(info);
    }
  }

  private static void notifyUnbindFailed(LoginCallback callback, Throwable throwable) throws Exception {
    if (callback != null) {
      callback.onFailed(throwable);
    }
  }

  public final <T> TokenRefreshRetryFunction<T> createRetry(String userId, Observable<T> observable) {
    Object result = PatchProxy.applyTwoRefs(userId, observable, this, MultiUserManager.class, "70");
    if (result != PatchProxyResult.class) {
      return (TokenRefreshRetryFunction) result;
    }

    // A new retry function is built per request, bound to the user id and to the observable it may
    // resubscribe.
    return new TokenRefreshRetryFunction<>(userId, observable);
  }

  public final TokenRefreshErrorHandler createErrorHandler(String userId) {
    Object result = PatchProxy.applyOneRefs(userId, this, MultiUserManager.class, "67");
    if (result != PatchProxyResult.class) {
      return (TokenRefreshErrorHandler) result;
    }

    return new TokenRefreshErrorHandler(userId);
  }

  public void requestLogin(String sessionKey, final LoginCallback<LoginInfo> callback) {
    if (PatchProxy.applyVoidTwoRefs(sessionKey, callback, this, MultiUserManager.class, "40")) {
      return;
    }

    // The login result is not stored here; callers drive what is saved.
    subscribeRequest(passportApi.loginByMultiPassToken(sessionKey,
        callback), callback);
  }

  public void requestProfile(String passTokens, String userId, final LoginCallback<MultiUserProfileResponse> callback) {
    if (PatchProxy.applyVoidThreeRefs(passTokens, userId, callback, this, MultiUserManager.class, "38")) {
      return;
    }

    subscribeRequest(passportApi.getMultiUserProfiles(passTokens, userId, callback), callback);
  }

  @Override
  @SuppressLint("CheckResult")
  public void loginWithTokens(List<TokenInfo> actualTokenList, LoginCallback<LoginInfo> callback) {
    if (PatchProxy.applyVoidTwoRefs(actualTokenList, callback, this, MultiUserManager.class, "63")) {
      return;
    }

    if (multiUserStore == null) {
      if (callback != null) {
        callback.onFailed(new Throwable("not config multi user"));
      }
    } else {
      // Fails through the callback when no store is configured or the list is null or empty.
      if (actualTokenList == null || actualTokenList.isEmpty()) {
        if (callback != null) {
          callback.onFailed(new Throwable("params err null"));
        }
      } else {
        // Checks whether any listed token belongs to the user currently stored under the app id.
        TokenInfo token = getTokenStore().getToken(config.getAppId());
        boolean has = false;
        if (token != null && !TextUtils.isEmpty(token.getUserID())) {
          for (TokenInfo info : actualTokenList) {
            if (info != null && !TextUtils.isEmpty(info.getUserID())
                && info.getUserID().equals(token.getUserID())) {
              has = true;
              break;
            }
          }
        }

        if (has) {
          // The flag must be true before setAutoRefresh, or its guard rejects the call while a
          // store exists. With a non-empty map, setAutoRefresh(false) keeps only the visitor entry
          // and resets the flag to false.
          multiUserEnabled = true;
          setAutoRefresh(false);
          // An empty callback discards this login's outcome; the caller hears only the result of
          // clearing the cache below.
          requestLogin(multiUserStore.getPassTokens(), new LoginCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
          });

          // The clear runs independently of the login request above, and its completion drives the
          // caller's callback.
          multiUserStore.clearAllTokensAsync().subscribe(map -> {
            notifyBindSuccess(callback, map);
          }, throwable -> {
            notifyBindFailed(callback, throwable);
          });

        } else {
          // Pass tokens of entries with a user ID are joined with commas, for example "p1,p2" for
          // two users. Entries with an empty user ID are left out of both the join and the
          // removal.
          StringBuilder passTokens = new StringBuilder();
          List<String> earsingUsers = new ArrayList<>(actualTokenList.size());
          for (int i = 0; i < actualTokenList.size(); i++) {
            final TokenInfo actualToken = actualTokenList.get(i);
            if (!TextUtils.isEmpty(actualToken.getUserID())) {
              // 先删除存在的ticket和passToken
              earsingUsers.add(actualToken.getUserID());
              if (passTokens.length() > 0) {
                passTokens.append(",");
              }
              passTokens.append(actualToken.getPassToken());
            }
          }
          // The removal and the login start independently; only the removal's outcome reaches the
          // caller.
          multiUserStore.removeTokensAsync(earsingUsers).subscribe(map -> {
            notifyUnbindSuccess(callback, map);
          }, throwable -> {
            notifyUnbindFailed(callback, throwable);
          });

          requestLogin(passTokens.toString(), new LoginCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
          });
        }
      }
    }
  }

  public void loginByPassToken(String userTokenInfo, String admin, final
  LoginCallback<LoginInfo> callback) {
    if (PatchProxy.applyVoidThreeRefs(userTokenInfo, admin, callback, this, MultiUserManager.class, "39")) {
      return;
    }

    // Goes through subscribeRequest, so the caller receives the raw LoginInfo and nothing is
    // stored here.
    subscribeRequest(passportApi.updatePassToken(userTokenInfo, admin,
        callback), callback);
  }


  @Override
  @NonNull
  public PassportApi getHttpClient() {
    return passportApi;
  }

  @Override
  public MultiUserManager withConfig(@NonNull PassportApi passportApi) {
    // Only passportApi is assigned; config is left as it is.
    this.passportApi = passportApi;
    return this;
  }

  @Override
  @NonNull
  public String signParams(@NonNull String userId, @NonNull String method, @NonNull String path, @Nullable Map<String, String> requestParams,
      @Nullable Map<String, String> postParams) {
    if (PatchProxy.isSupport(MultiUserManager.class)) {
      Object result = PatchProxy.apply(new Object[]{userId, method, path, requestParams, postParams}, this, MultiUserManager.class, "52");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
    }

    TokenInfo info = getTokenInfo(userId);
    // Returns an empty string when the user has no token or no security key; otherwise the request
    // is signed with that key.
    if (info == null || TextUtils.isEmpty(info.getSecurity())) {
      return "";
    }
    return RequestSigner.sign(method, path, requestParams, postParams, info.getSecurity());
  }

  @Override
  public PassportConfig getConfig() {
    return config;
  }

  @Override
  public void refreshToken(@NonNull final String userId, int appId, @Nullable final TokenRefreshListener refreshListener) {
    if (PatchProxy.isSupport(MultiUserManager.class) && PatchProxy.applyVoidThreeRefs(userId, appId, refreshListener, this, MultiUserManager.class, "54")) {
      return;
    }
    // For any other app id, no request is made and the listener hears onSuccess(false, ""). When
    // that id equals the version code, the user's counter is also reset to 0 first.
    if (appId != config.getPlatformId()) {
      if (appId == config.getVersionCode()) {
        refreshCounts.put(userId, 0);
      }

      if (refreshListener != null) {
        refreshListener.onSuccess(false, "");
      }
      return;
    }
    // 限制最大刷新次数
    Integer count;
    boolean underLimit;
    // The counter is taken when a refresh starts and given back if it fails, e.g. a limit of 3
    // allows three successful refreshes, and the fourth call fails without a request.
    synchronized (refreshCounts) {
      // Reading and bumping the counter happen in one synchronized block, so two concurrent calls
      // cannot both take the last slot. ConcurrentHashMap alone does not make get-then-put atomic.
      count = refreshCounts.get(userId);
      // The limit is whatever config.getLoginType(userId) returns.
      underLimit = count == null || count < config.getLoginType(userId);
      if (underLimit) {
        refreshCounts.put(userId, count == null ? 1 : count + 1);
      }
    }
    if (!underLimit) {
      if (refreshListener != null) {
        // For example, "u1 refreshCount 2 over max 2".
        refreshListener.onFailed(new Exception(userId + " refreshCount " + count + " over max " + config.getLoginType(userId)));
      }
      return;
    }
    requestToken(userId, new LoginCallback<TokenInfo>() {
      @Override
      public void onSuccess(TokenInfo tokenInfo) {
        if (PatchProxy.applyVoidOneRefs(tokenInfo, this, getClass(), "1")) {
          return;
        }

        // The refreshed token is also written under userId in TokenStore, but not to config. The
        // listener then gets true and the new service token.
        getTokenStore().saveToken(userId, tokenInfo);
        if (refreshListener != null) {
          refreshListener.onSuccess(true, tokenInfo.getServiceToken());
        }
      }

      @Override
      public void onFailed(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, this, getClass(), "2")) {
          return;
        }
        synchronized (refreshCounts) {
          Integer count = refreshCounts.get(userId);
          // A counter already at zero, for example after a reset, is not driven negative.
          if (count != null && count > 0) {
            refreshCounts.put(userId, count - 1);
          }
        }

        if (refreshListener != null) {
          refreshListener.onFailed(e);
        }
      }
    });
  }

  public void loginByCode(String mobile, int countryCode, String code, String ticket, final LoginCallback<LoginInfo> callback) {
    if (PatchProxy.isSupport(MultiUserManager.class) && PatchProxy.applyVoid(new Object[]{mobile, countryCode, code, ticket, callback}, this, MultiUserManager.class, "37")) {
      return;
    }

    // The result is stored through saveLoginInfo before the caller's callback runs.
    Observable<LoginInfo> observable = passportApi.loginByToken(mobile, countryCode, code, ticket, callback);
    observable
        .onErrorResumeNext(createRetry(getUserId(), observable))
        .doOnError(createErrorHandler(getUserId()))
        .doOnNext(info -> {
          onOneKeyLoginResult(info);
        })
        .subscribe(new SuccessConsumer(callback), new ErrorConsumer(callback));
  }

  public void loginByMobile(String mobile, String code, String ticket, final LoginCallback<LoginInfo> callback) {
    if (PatchProxy.applyVoidFourRefs(mobile, code, ticket, callback, this, MultiUserManager.class, "25")) {
      return;
    }

    // Same pipeline as loginByCode: retry, error handler, store, then callback.
    Observable<LoginInfo> observable = passportApi.loginByAuthCode(mobile, code, ticket, callback);
    observable
        .onErrorResumeNext(createRetry(getUserId(), observable))
        .doOnError(createErrorHandler(getUserId()))
        .doOnNext(info -> {
          onLoginResult(info);
        })
        .subscribe(new SuccessConsumer(callback), new ErrorConsumer(callback));
  }

  public void loginByPassword(String email, String password, String ticket, final LoginCallback<LoginInfo> callback) {
    if (PatchProxy.applyVoidFourRefs(email, password, ticket, callback, this, MultiUserManager.class, "26")) {
      return;
    }

    // Same pipeline; the LoginInfo is stored through saveLoginInfo before the caller is notified.
    Observable<LoginInfo> observable = passportApi.loginByAccessToken(email, password, ticket, callback);
    observable
        .onErrorResumeNext(createRetry(getUserId(), observable))
        .doOnError(createErrorHandler(getUserId()))
        .doOnNext(info -> {
          onBindResult(info);
        })
        .subscribe(new SuccessConsumer(callback), new ErrorConsumer(callback));
  }

  public void bindAccount(String mobile, String code, String ticket, final LoginCallback<BindResponse> callback) {
    if (PatchProxy.applyVoidFourRefs(mobile, code, ticket, callback, this, MultiUserManager.class, "20")) {
      return;
    }

    // Bind responses are passed through without storing any token.
    subscribeRequest(passportApi.bindPhoneNumber(mobile, code, ticket, callback), callback);
  }

  public void bindMobile(String type, String accessToken, final LoginCallback<BindResponse> callback) {
    if (PatchProxy.applyVoidThreeRefs(type, accessToken, callback, this, MultiUserManager.class, "27")) {
      return;
    }

    subscribeRequest(passportApi.bindSocialAccount(type, accessToken, callback), callback);
  }

  public void bindEmail(String openId, String accessToken, final LoginCallback<BindResponse> callback) {
    if (PatchProxy.applyVoidThreeRefs(openId, accessToken, callback, this, MultiUserManager.class, "28")) {
      return;
    }

    subscribeRequest(passportApi.bindSocialByAccessToken(openId, accessToken, callback), callback);
  }

  @Override
  public void setAutoRefresh(boolean needRefresh) {
    if (PatchProxy.isSupport(MultiUserManager.class) && PatchProxy.applyVoidOneRefs(needRefresh, this, MultiUserManager.class, "57")) {
      return;
    }

    // With a store present, the call is refused unless loginWithTokens has set multiUserEnabled,
    // and the load callback is told why.
    if (multiUserStore != null && !multiUserEnabled) {
      if (config.getLoadCallback() != null) {
        config.getLoadCallback().onFailed("can not logout current user in multiuser mode");
      }
      return;
    }

    Map<String, TokenInfo> tokenInfoMap = getTokenStore().getTokenMap();
    // With an empty or missing map nothing happens, and multiUserEnabled keeps its value.
    if (tokenInfoMap != null && !tokenInfoMap.isEmpty()) {
      Map<String, TokenInfo> newMap = new HashMap<>();
      if (needRefresh) {
        // needRefresh wipes every entry, the visitor token included.
        getTokenStore().saveTokenMap(newMap);
      } else {
        // 删除普通用户的ticket
        String key = "visitor_" + config.getChannel();
        if (tokenInfoMap.containsKey(key)) {
          newMap.put(key, tokenInfoMap.get(key));
        }
        getTokenStore().saveTokenMap(newMap);
        // The flag is cleared only on this path, so a later call with a store present is refused
        // again.
        multiUserEnabled = false;
      }
    }
  }

  @Override
  public void onLogout() {
    if (PatchProxy.applyVoid(null, this, MultiUserManager.class, "56")) {
      return;
    }

    // Logout keeps only the visitor token, subject to the multi-user guard in setAutoRefresh.
    setAutoRefresh(false);
  }

  public static final class SingletonHolder {
    /**
     * Created once when the holder class initializes.
     */
    public static MultiUserManager instance = new MultiUserManager();

    public static MultiUserManager getInstance() {
      return instance;
    }
  }


}
