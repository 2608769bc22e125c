/*
 * Declares the account-session contract: login state and user id queries, token get, put, save,
 * refresh, fetch and merge operations that report through LoginCallback or TokenRefreshListener,
 * registration of UserTokenStore.TokenLoadCallback listeners globally or per user id, and request
 * signing over optional parameter maps. getConfig exposes the PassportConfig in use, and
 * withConfig takes a PassportApi and returns an AccountManager.
 */
package com.velbeno.passport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;
import com.velbeno.passport.model.MultiUserProfileResponse;

import java.util.List;
import java.util.Map;

import login2.LoginCallback;

import app.auth2.PassportApi;

public interface AccountManager {

  boolean isLoggedIn();

  String getUserId();

  void onLogout();

  TokenInfo getToken();

  void clear();

  void setAutoRefresh(boolean autoRefresh);

  String signParams(@NonNull String sidSecretFormat, @NonNull String sidFormat,
      @NonNull String signSecretFormat, @Nullable Map<String, String> params, @Nullable Map<String, String> kps);

  void setExtraParams(@NonNull String key, @NonNull Map<String, String> params);

  void addListener(UserTokenStore.TokenLoadCallback callback);

  void addUserListener(@NonNull String userId, UserTokenStore.TokenLoadCallback callback);

  void mergeTokens(TokenInfo originalTokenInfo, TokenInfo mergedTokenInfo,
                   LoginCallback<TokenInfo> parent);

  void refreshToken(@NonNull String appId, int requestCode, @Nullable TokenRefreshListener listener);

  void fetchToken(@NonNull String userId, @Nullable LoginCallback<TokenInfo> listener);

  void putToken(@NonNull String userId, @NonNull TokenInfo tokenInfo);

  void loginWithTokens(List<TokenInfo> tokens, LoginCallback<LoginInfo> callback);

  void fetchMultiUserProfiles(String ssecurity, LoginCallback<MultiUserProfileResponse> callback);

  boolean saveToken(@NonNull String userId, TokenInfo token);

  PassportConfig getConfig();

  PassportApi getHttpClient();

  /**
   * Returns an AccountManager rather than void, so the call can be chained with the methods of the
   * returned instance.
   */
  AccountManager withConfig(@NonNull PassportApi client);
}
