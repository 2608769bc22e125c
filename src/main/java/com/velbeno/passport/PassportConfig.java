/*
 * Supplies the settings an account component reads: app, platform and device identity, the Android
 * Context, debug flags, a Gson builder, the account limit, and the token callback and storage
 * hooks.
 */
package com.velbeno.passport;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.middleware.login.model.UserProfile;

import app.auth2.LoginEndpoints;
import json.GsonBuilderFactory;

public interface PassportConfig {

  @NonNull
  String getAppId();

  int getPlatformId();

  String getDeviceId();

  @NonNull
  LoginEndpoints getLogger();

  @Nullable
  String getChannel();

  boolean isDebugMode();

  int getVersionCode();

  @NonNull
  String getAccountId();

  Context getContext();

  Class<? extends UserProfile> getUserProfileClass();

  int getLoginType(String authType);

  boolean isAutoLogin();

  /**
   * UserTokenStore.cacheToken rejects a new user id once its cache already holds this many
   * entries.
   */
  int getMaxAccounts();

  boolean isDevBuild();

  /**
   * May return null; cacheToken checks for null before reporting an over-limit failure to it.
   */
  UserTokenStore.TokenLoadCallback getLoadCallback();

  void storeToken(String userId, TokenInfo tokenInfo);

  GsonBuilderFactory getGsonBuilder();
}
