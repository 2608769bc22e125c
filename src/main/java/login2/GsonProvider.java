/*
 * Builds a GsonBuilderFactory with a LoginInfo deserializer bound to the config's app id, so
 * config must be non-null; getProfileClass returns UserProfile.class.
 */
package login2;

import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.LoginInfoDeserializer;
import com.kwai.middleware.login.model.UserProfile;

import json.GsonBuilderFactory;

public final class GsonProvider {

  public static GsonBuilderFactory createGson(LoginConfig config) {
    return new GsonBuilderFactory()
        .registerTypeAdapter(LoginInfo.class, new LoginInfoDeserializer(config.getAppId()))
        .configure();
  }

  public static Class getProfileClass(LoginConfig config) {
    return UserProfile.class;
  }
}
