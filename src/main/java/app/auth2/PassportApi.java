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

  Observable requestCode(@NonNull String phone, @NonNull String type);

  Observable bindMobile(String phone, String code, LoginCallback<BindResponse> callback);

  Observable updateSwitch(int type, boolean enabled, LoginCallback<EmptyResponse> callback);

  Observable updateSetting(int type, String value, LoginCallback<EmptyResponse> callback);

  Observable logout();

  Observable bindThirdParty(String thirdPartyType,
                            String thirdPartyOpenid,
                            String thirdPartyToken,
                            String thirdPartyUserinfo,
                            LoginCallback<BindResponse> loginCallback);

  Observable loginWithType(String phone, int type, String code, String token, LoginCallback<LoginInfo> loginCallback);

  Observable getMultiUserProfiles(String userIds, String tokens, LoginCallback<MultiUserProfileResponse> callback);

  Observable getUploadTokens(int count, LoginCallback<UploadTokens> callback);

  Observable updateSettingWithOptions(int type, String key, String value, boolean enabled,
                                      LoginCallback<EmptyResponse> callback);

  Observable unbind(String type, LoginCallback<UnBindResponse> callback);

  Observable loginByPassword(String userName,
                             String password,
                             String spToken,
                             LoginCallback<LoginInfo> loginCallback);

  Observable loginByAccount(String mobilePhone,
                            String mobileCode,
                            String spToken,
                            LoginCallback<LoginInfo> loginCallback);

  Observable bindPhone(String phone,
                       String code,
                       String password,
                       LoginCallback<BindResponse> loginCallback);

  Observable refreshSession();

  Observable getUploadToken(LoginCallback<UploadToken> callback);

  Observable loginByThirdParty(String thirdPartyType, String thirdPartyOpenid, String thirdPartyToken,
                               String thirdPartyUserinfo, String spToken, LoginCallback<LoginInfo> loginCallback);

  Observable loginAsVisitor(LoginCallback<LoginInfo> loginCallback);

  Observable updateProfile(String userName, String gender, String birthday, String introduction, String country,
                           String province, String city, String school, String company, String extra,
                           LoginCallback<UserProfileResponse> callback);

  Observable bindAccount(String type, String openId, String token, LoginCallback<BindResponse> callback);

  Observable rebindPhone(String phone,
                         String code,
                         LoginCallback<BindResponse> loginCallback);

  Observable verifyCode(@NonNull String phone, @NonNull String code);

  Observable updateProfileWithAvatar(File avatar, String userName, String gender, String birthday,
                                     String introduction, String country, String province, String city,
                                     String school, String extra, LoginCallback<UserProfileResponse> callback);

  Observable changePassword(String oldPassword, String newPassword, String spToken,
                            LoginCallback<EmptyResponse> callback);

  Observable refreshToken(LoginCallback<TokenInfo> callback);

  Observable getUserProfile(LoginCallback<UserProfileResponse> callback);

  Observable requestCodeWithToken(@NonNull String phone, @NonNull String type, String spToken);

  Observable uploadAvatar(File avatar, LoginCallback<UserProfileResponse> callback);

  Observable loginByCode(String phone,
                         String code,
                         String token,
                         long timestamp,
                         String sign,
                         LoginCallback<LoginInfo> loginCallback);

  Observable loginByToken(String userId, String token, LoginCallback<LoginInfo> loginCallback);

  Observable register(String userName, String password, String phone, String code, String spToken,
                      LoginCallback<LoginInfo> loginCallback);

  Observable getBoundPhone(LoginCallback<BoundPhoneResponse> callback);

  Observable switchUser(String userId, LoginCallback<LoginInfo> loginCallback);

  Observable refreshServiceToken(String serviceId, LoginCallback<TokenInfo> callback);

  Observable loginByCodeWithParams(String phone, String code, String token, long timestamp, String sign,
                                   Map<String, String> params, LoginCallback<LoginInfo> loginCallback);

  Observable getBindList(LoginCallback<BindListResponse> callback);

  Observable bindByToken(String token, LoginCallback<BindResponse> callback);
}
