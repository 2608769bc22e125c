/*
 * Declares the passport operations the login layer can call: password, SMS-code, token and
 * multi-user logins, phone and social-account binding and unbinding, SMS code requests and checks,
 * profile reads and updates, avatar and upload-token requests, token refresh and user switching.
 * Every method returns a raw Observable, so no element type is declared here, and typed result
 * models appear only in the LoginCallback parameter most methods take. Five methods take no
 * callback, so their outcome can only come through the returned Observable: switchUser,
 * refreshLoginInfo, loginWithCurrentSid, switchToUser and quickLogin.
 */
package app.auth2;

import com.kwai.middleware.login.model.BindListResponse;
import com.kwai.middleware.login.model.BindResponse;
import com.kwai.middleware.login.model.EmptyResponse;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.middleware.login.model.UnBindResponse;
import com.kwai.middleware.login.model.UploadToken;
import com.kwai.middleware.login.model.UploadTokens;
import com.velbeno.passport.model.BoundPhoneResponse;
import com.velbeno.passport.model.MultiUserProfileResponse;
import com.velbeno.passport.model.UserProfileResponse;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.Map;

import login2.LoginCallback;

public interface PassportApi {

  /**
   * Both arguments carry the RxJava NonNull annotation, as do those of switchToUser and the first
   * two arguments of quickLogin.
   */
  Observable switchUser(@NonNull String phone, @NonNull String type);

  Observable bindSocialAccount(String phone, String code, LoginCallback<BindResponse> callback);

  /**
   * Unlike requestSmsCode below, this takes no key and value strings. Both report through an
   * EmptyResponse callback, so success carries no payload model.
   */
  Observable requestUserSmsCode(int type, boolean enabled, LoginCallback<EmptyResponse> callback);

  Observable verifyUserSmsCode(int type, String value, LoginCallback<EmptyResponse> callback);

  Observable refreshLoginInfo();

  Observable bindPhoneWithOriginCode(String thirdPartyType,
                            String thirdPartyOpenid,
                            String thirdPartyToken,
                            String thirdPartyUserinfo,
                            LoginCallback<BindResponse> loginCallback);

  Observable loginByToken(String phone, int type, String code, String token, LoginCallback<LoginInfo> loginCallback);

  Observable getMultiUserProfiles(String userIds, String tokens, LoginCallback<MultiUserProfileResponse> callback);

  /**
   * count is passed with a request whose result is an UploadTokens. getUploadToken is the form
   * without a count and reports a single UploadToken.
   */
  Observable getUploadTokens(int count, LoginCallback<UploadTokens> callback);

  Observable requestSmsCode(int type, String key, String value, boolean enabled,
                                      LoginCallback<EmptyResponse> callback);

  Observable unbindAccount(String type, LoginCallback<UnBindResponse> callback);

  Observable loginByAuthCode(String userName,
                             String password,
                             String spToken,
                             LoginCallback<LoginInfo> loginCallback);

  Observable loginByAccessToken(String mobilePhone,
                            String mobileCode,
                            String spToken,
                            LoginCallback<LoginInfo> loginCallback);

  Observable bindPhoneNumber(String phone,
                       String code,
                       String password,
                       LoginCallback<BindResponse> loginCallback);

  Observable loginWithCurrentSid();

  Observable getUploadToken(LoginCallback<UploadToken> callback);

  Observable loginByPassword(String thirdPartyType, String thirdPartyOpenid, String thirdPartyToken,
                               String thirdPartyUserinfo, String spToken, LoginCallback<LoginInfo> loginCallback);

  Observable getLoginInfo(LoginCallback<LoginInfo> loginCallback);

  /**
   * Takes ten profile strings in a fixed positional order. Since all are String, swapping two
   * arguments still compiles, so callers must keep this order.
   */
  Observable updateProfile(String userName, String gender, String birthday, String introduction, String country,
                           String province, String city, String school, String company, String extra,
                           LoginCallback<UserProfileResponse> callback);

  Observable bindPhoneBySmsCode(String type, String openId, String token, LoginCallback<BindResponse> callback);

  Observable bindSocialByAccessToken(String phone,
                         String code,
                         LoginCallback<BindResponse> loginCallback);

  Observable switchToUser(@NonNull String phone, @NonNull String code);

  /**
   * Takes the avatar file plus the same profile strings as updateProfile except company, so extra
   * directly follows school here.
   */
  Observable uploadAvatarAndUpdateProfile(File avatar, String userName, String gender, String birthday,
                                     String introduction, String country, String province, String city,
                                     String school, String extra, LoginCallback<UserProfileResponse> callback);

  Observable unregisterAccount(String oldPassword, String newPassword, String spToken,
                            LoginCallback<EmptyResponse> callback);

  Observable getTokenInfo(LoginCallback<TokenInfo> callback);

  Observable getUserProfile(LoginCallback<UserProfileResponse> callback);

  Observable quickLogin(@NonNull String phone, @NonNull String type, String spToken);

  Observable uploadAvatar(File avatar, LoginCallback<UserProfileResponse> callback);

  /**
   * timestamp and sign are passed as given. The overload below adds a string map of extra
   * parameters just before the callback.
   */
  Observable loginMultiUser(String phone,
                         String code,
                         String token,
                         long timestamp,
                         String sign,
                         LoginCallback<LoginInfo> loginCallback);

  /**
   * Like loginByMultiPassToken, this reports a LoginInfo through the callback, but it also takes a
   * token alongside the userId.
   */
  Observable updatePassToken(String userId, String token, LoginCallback<LoginInfo> loginCallback);

  Observable loginBySmsCode(String userName, String password, String phone, String code, String spToken,
                      LoginCallback<LoginInfo> loginCallback);

  Observable getBoundPhone(LoginCallback<BoundPhoneResponse> callback);

  Observable loginByMultiPassToken(String userId, LoginCallback<LoginInfo> loginCallback);

  /**
   * Takes a serviceId and reports a TokenInfo, the same model getTokenInfo uses.
   */
  Observable refreshToken(String serviceId, LoginCallback<TokenInfo> callback);

  Observable loginMultiUser(String phone, String code, String token, long timestamp, String sign,
                                   Map<String, String> params, LoginCallback<LoginInfo> loginCallback);

  Observable getBindList(LoginCallback<BindListResponse> callback);

  Observable bindBySmsCode(String token, LoginCallback<BindResponse> callback);
}
