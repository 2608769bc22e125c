package login2;

import com.kwai.middleware.login.model.BindResponse;
import com.kwai.middleware.login.model.LoginInfo;

/**
 * Every call reports through a LoginCallback instead of a return value. The login methods deliver
 * LoginInfo and the bind methods deliver BindResponse. loginByCode takes an int channelId where
 * the others take a String channel. bindPhone and rebindPhone take loginInfo as a String.
 */
public interface LoginService {

  /**
   * 登录
   *
   * @param clientId        ClientId
   * @param clientSecret    ClientSecret
   * @param loginChannel    LoginChannel
   * @param loginCallback   LoginCallback<LoginInfo>
   */
  void loginByAccount(String clientId, String clientSecret, String loginChannel,
      LoginCallback<LoginInfo> loginCallback);

  /**
   * 登录
   *
   * @param clientId        ClientId
   * @param clientSecret    ClientSecret
   * @param loginChannel    LoginChannel
   * @param loginCallback   LoginCallback<LoginInfo>
   */
  void loginByPassword(String clientId, String clientSecret, String loginChannel,
      LoginCallback<LoginInfo> loginCallback);

  /**
   * 验证码登录
   *
   * @param clientId             ClientId
   * @param channelId            channelId
   * @param identity             identity
   * @param code                 code
   * @param loginCallback        LoginCallback<LoginInfo>
   */
  void loginByCode(String clientId, int channelId, String identity, String code,
      LoginCallback<LoginInfo> loginCallback);

  /**
   * @param clientId           clientId
   * @param authToken          authToken
   * @param authChannel        authChannel
   * @param loginCallback  LoginCallback<BindResponse>
   */
  void bindThirdParty(String clientId, String authToken, String authChannel,
      LoginCallback<BindResponse> loginCallback);

  /**
   * 绑定手机号
   *
   * @param authToken             authToken
   * @param loginInfo         LoginInfo
   * @param loginCallback     LoginCallback<BindResponse>
   */
  void bindPhone(String authToken, String loginInfo,
      LoginCallback<BindResponse> loginCallback);

  /**
   * 绑定新手机号
   *
   * @param authToken        authToken
   * @param loginInfo            loginInfo
   * @param loginCallback    LoginCallback<BindResponse>
   */
  void rebindPhone(String authToken, String loginInfo,
      LoginCallback<BindResponse> loginCallback);
}
