/*
 * Supplies the login settings: LoginHolder.setConfig reads the service and Gson builder from it,
 * and GsonProvider reads the app id.
 */
package login2;

import androidx.annotation.NonNull;

import com.kwai.middleware.login.model.UserProfile;

import json.GsonBuilderFactory;

public interface LoginConfig {

  @NonNull
  String getAppId();

  @NonNull
  LoginService getLoginService();

  GsonBuilderFactory getGsonBuilder();

  Class<? extends UserProfile> getProfileClass();
}
