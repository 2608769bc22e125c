/*
 * Implements PassportApi by turning each account operation (password, SMS, token and multi-user
 * logins, phone and social binding, profile and avatar edits, SMS codes, token and upload-token
 * lookups, user switching and unregistering) into a lazily run RxJava Observable that sends one
 * request through the client in VelvaraClientHolder. Each public method other than the constructor
 * first offers its arguments to PatchProxy and returns what it yields unless that is the
 * PatchProxyResult.class sentinel. Otherwise it may run a local precheck, then usually wraps a
 * private helper in Observable.create. The helpers build a parameter map or multipart form, mostly
 * keyed by the sid from getSid(), pick a URL from getEndpoints(), and pass an EmitterCallback so a
 * response becomes onNext plus onComplete and a failure becomes onError. Both sid and endpoints
 * come from the shared PassportConfig, and the repository keeps no per-request state of its own.
 */
package app.velvara;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwai.middleware.login.model.BindListResponse;
import com.kwai.middleware.login.model.BindResponse;
import com.kwai.middleware.login.model.EmptyResponse;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.middleware.login.model.UnBindResponse;
import com.kwai.middleware.login.model.UploadToken;
import com.kwai.middleware.login.model.UploadTokens;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.passport.BitmapUtil;
import com.velbeno.passport.MultiUserManager;
import com.velbeno.passport.PassportConfig;
import com.velbeno.passport.model.BoundPhoneResponse;
import com.velbeno.passport.model.MultiUserProfileResponse;
import com.velbeno.passport.model.UserProfileResponse;

import app.auth2.LoginEndpoints;
import app.auth2.PassportApi;
import app.auth2.Rc4Cipher;
import login2.LoginCallback;
import network.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressLint("CheckResult")
public class LoginRepository implements PassportApi {

    /**
     * Built once in the constructor from the VelvaraConfig; every helper sends its request through
     * client.getClient(), so replacing this field redirects all later subscriptions.
     */
    public VelvaraClientHolder client;
    /**
     * Source of the sid (getAppId) and of the endpoint set (getLogger) used by every request;
     * getTokenInfo also reads getAppId directly instead of going through getSid().
     */
    public PassportConfig accountManager;

    /**
     * A new VelvaraClientHolder is created per repository, so two repositories built from the same
     * options do not share a holder instance.
     */
    public LoginRepository(VelvaraConfig options, PassportConfig accountManager) {
        this.client = new VelvaraClientHolder(options);
        this.accountManager = accountManager;
    }

    /**
     * Binds a phone while passing an origin code. Only the phone number goes through
     * Rc4Cipher.encryptAndWrap; the SMS code and origin code are sent as given. Because this runs
     * inside Observable.create, an exception thrown here, including one from the cipher, reaches
     * the subscriber as onError instead of escaping to the caller.
     */
    private void bindPhoneWithOrigin(String countryCode, String phone, String smsCode, String origin, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("countryCode", countryCode);
        params.put("phone", Rc4Cipher.encryptAndWrap(phone));
        params.put("smsCode", smsCode);
        params.put("originCode", origin);
        // The EmitterCallback ties the client's result to this subscription's emitter;
        // BindResponse is the type the client is asked to produce from the body.
        client.getClient().post(getEndpoints().bindPhoneWithOriginUrl(), params, BindResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Same form as bindPhoneWithOrigin without originCode, posted to bindPhoneUrl; the authCode
     * argument travels under the smsCode key.
     */
    private void bindPhone(String countryCode, String phone, String authCode, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("countryCode", countryCode);
        params.put("phone", Rc4Cipher.encryptAndWrap(phone));
        params.put("smsCode", authCode);
        client.getClient().post(getEndpoints().bindPhoneUrl(), params, BindResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Binds a third-party account by its authorization code; no phone data is involved, so no
     * cipher call is made.
     */
    private void bindAuthCode(String appId, String code, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("appId", appId);
        params.put("code", code);
        client.getClient().post(getEndpoints().bindByAuthCodeUrl(), params, BindResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Access-token counterpart of bindAuthCode, posting to bindByAccessTokenUrl with the token
     * under accessToken instead of code.
     */
    private void bindSocialWithAccessToken(String appId, String accessToken, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("appId", appId);
        params.put("accessToken", accessToken);
        client.getClient().post(getEndpoints().bindByAccessTokenUrl(), params, BindResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Builds the identical map to bindPhone but sends it to bindPhoneBySmsCodeUrl; which endpoint
     * is used depends only on whether bindPhoneBySmsCode or bindPhoneNumber was called.
     */
    private void bindPhoneWithCode(String countryCode, String phone, String smsCode, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("countryCode", countryCode);
        params.put("phone", Rc4Cipher.encryptAndWrap(phone));
        params.put("smsCode", smsCode);
        client.getClient().post(getEndpoints().bindPhoneBySmsCodeUrl(), params, BindResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Queries the phone bound to the current sid; the sid is the only parameter.
     */
    private void fetchBoundPhone(ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        client.getClient().post(getEndpoints().boundPhoneUrl(), params, BoundPhoneResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Lists bound accounts for the current sid, parsed as BindListResponse.
     */
    private void fetchBindList(ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        client.getClient().post(getEndpoints().bindListUrl(), params, BindListResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Uses the client's get rather than post, so the sid is handed to a GET call; how the map is
     * encoded is left to the client.
     */
    private void fetchUploadToken(ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        client.getClient().get(getEndpoints().uploadTokenUrl(), params, UploadToken.class, new EmitterCallback<>(emitter));
    }

    /**
     * Also a GET; returns the profile for the current sid as UserProfileResponse.
     */
    private void fetchUserProfile(ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        client.getClient().get(getEndpoints().userProfileUrl(), params, UserProfileResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Password login: only the phone goes through the cipher, the password is placed in the map as
     * passed. The extraMap argument is a single string value here, not a map, and is stored under
     * one key.
     */
    private void loginWithPassword(String countryCode, String phone, String password, String extraMap, String source, ObservableEmitter emitter) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("sid", getSid());
        map.put("countryCode", countryCode);
        map.put("phone", Rc4Cipher.encryptAndWrap(phone));
        map.put("password", password);
        map.put("extraMap", extraMap);
        // The source argument is stored under this auth key unchanged; a null source becomes a
        // null map value, which HashMap accepts.
        map.put("kuaishouAuth", source);
        client.getClient().post(getEndpoints().loginByPasswordUrl(), map, LoginInfo.class, new EmitterCallback<>(emitter));
    }

    /**
     * Mirrors loginWithPassword with smsCode in place of password, posted to loginBySmsCodeUrl.
     */
    private void loginWithSms(String countryCode, String phone, String smsCode, String extraMap, String source, ObservableEmitter emitter) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("sid", getSid());
        map.put("countryCode", countryCode);
        map.put("phone", Rc4Cipher.encryptAndWrap(phone));
        map.put("smsCode", smsCode);
        map.put("extraMap", extraMap);
        map.put("kuaishouAuth", source);
        client.getClient().post(getEndpoints().loginBySmsCodeUrl(), map, LoginInfo.class, new EmitterCallback<>(emitter));
    }

    /**
     * Third-party login by authorization code; unlike the phone logins it carries no source entry
     * and no phone.
     */
    private void loginWithAuthCode(String appId, String code, String extraMap, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("appId", appId);
        params.put("code", code);
        params.put("extraMap", extraMap);
        client.getClient().post(getEndpoints().loginByAuthCodeUrl(), params, LoginInfo.class, new EmitterCallback<>(emitter));
    }

    /**
     * Access-token form of loginWithAuthCode with the same keys, except accessToken replaces code.
     */
    private void loginWithAccessToken(String appId, String accessToken, String extraMap, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("appId", appId);
        params.put("accessToken", accessToken);
        params.put("extraMap", extraMap);
        client.getClient().post(getEndpoints().loginByAccessTokenUrl(), params, LoginInfo.class, new EmitterCallback<>(emitter));
    }

    /**
     * Logs in one of several users tied to a phone. The fixed keys are written first and the extra
     * entries last, so putAll replaces any fixed key of the same name: an extra map holding sid
     * overrides the value from getSid(), and one holding phone replaces the encrypted phone.
     */
    private void postLoginMultiUser(String countryCode, String phone, String multiUserToken, long targetUserId, String source, Map<String, String> extra, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("countryCode", countryCode);
        params.put("phone", Rc4Cipher.encryptAndWrap(phone));
        params.put("multiUserToken", multiUserToken);
        // String concatenation renders the long in decimal, so 42L is sent as "42" and a negative
        // id keeps its minus sign.
        params.put("targetUserId", "" + targetUserId);
        params.put("kuaishouAuth", source);
        // A null or empty extra map adds nothing; the 6-argument loginMultiUser passes a new empty
        // HashMap, so its requests carry only the fixed keys.
        if (extra != null && !extra.isEmpty()) {
            params.putAll(extra);
        }
        client.getClient().post(getEndpoints().loginMultiUserUrl(), params, LoginInfo.class, new EmitterCallback<>(emitter));
    }

    /**
     * Login by the stored sid alone; the map is sized for its single entry.
     */
    private void loginWithSid(ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>(1);
        params.put("sid", getSid());
        client.getClient().post(getEndpoints().loginWithSidUrl(), params, LoginInfo.class, new EmitterCallback<>(emitter));
    }

    /**
     * The int type becomes its decimal text. String.valueOf on a null token or code yields the
     * four-letter text "null", so those keys are always present rather than omitted.
     */
    private void loginWithToken(String appId, int type, String token, String code, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("appId", appId);
        params.put("type", String.valueOf(type));
        params.put("token", String.valueOf(token));
        params.put("code", String.valueOf(code));
        client.getClient().post(getEndpoints().loginByTokenUrl(), params, LoginInfo.class, new EmitterCallback<>(emitter));
    }

    /**
     * Switches to a target user using the multi-user token; the initial capacity of 1 is only a
     * sizing hint and the map still grows to hold three entries.
     */
    private void postSwitchToUser(String targetUserId, String multiUserToken, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>(1);
        params.put("sid", getSid());
        params.put("targetUserId", targetUserId);
        params.put("multiUserToken", multiUserToken);
        client.getClient().post(getEndpoints().switchToUserUrl(), params, LoginInfo.class, new EmitterCallback<>(emitter));
    }

    /**
     * Refreshes login state for the current sid; the answer is parsed as LoginInfo.
     */
    private void refreshLogin(ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>(1);
        params.put("sid", getSid());
        client.getClient().post(getEndpoints().refreshLoginUrl(), params, LoginInfo.class, new EmitterCallback<>(emitter));
    }

    /**
     * Optional fields are added only when TextUtils.isEmpty is false, so null and "" are both left
     * out and the request may carry the sid alone.
     */
    private void getMultiUserProfile(String userId, String multiPassToken, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(multiPassToken)) {
            params.put("multiPassToken", multiPassToken);
        }
        client.getClient().post(getEndpoints().multiUserProfilesUrl(), params, MultiUserProfileResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * A null or empty pass token is omitted rather than sent blank, leaving a sid-only request.
     */
    private void loginWithMultiPassToken(String multiPassToken, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        if (!TextUtils.isEmpty(multiPassToken)) {
            params.put("multiPassToken", multiPassToken);
        }
        client.getClient().post(getEndpoints().loginByMultiPassTokenUrl(), params, LoginInfo.class, new EmitterCallback<>(emitter));
    }

    /**
     * Differs from postSwitchToUser in the key name (userId rather than targetUserId) and in the
     * endpoint (switchUserUrl).
     */
    private void postSwitchUser(String userId, String multiUserToken, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>(3);
        params.put("sid", getSid());
        params.put("userId", userId);
        params.put("multiUserToken", multiUserToken);
        client.getClient().post(getEndpoints().switchUserUrl(), params, LoginInfo.class, new EmitterCallback<>(emitter));
    }

    /**
     * The reason is optional. Phone and code are tied together: the code is included only when a
     * phone is present, and then even when the code itself is null or empty; a code given without
     * a phone is dropped.
     */
    private void postUnregister(String reason, String phone, String code, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        if (!TextUtils.isEmpty(reason)) {
            params.put("reason", reason);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", Rc4Cipher.encryptAndWrap(phone));
            params.put("code", code);
        }
        client.getClient().post(getEndpoints().unregisterUrl(), params, EmptyResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Unlike most helpers this uses the sid passed in, not getSid(). registerOpen is dropped when
     * null or empty; sid and quickLoginToken are always present, even if null.
     */
    private void postQuickLogin(String sid, String quickLoginToken, String registerOpen, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>(3);
        params.put("sid", sid);
        params.put("quickLoginToken", quickLoginToken);
        if (registerOpen != null && !registerOpen.isEmpty()) {
            params.put("registerOpen", registerOpen);
        }
        client.getClient().post(getEndpoints().quickLoginUrl(), params, LoginInfo.class, new EmitterCallback<>(emitter));
    }

    /**
     * Same endpoint and result type as getLoginInfoBySid, but with the configured sid read at
     * subscription time.
     */
    private void fetchLoginInfo(ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        client.getClient().post(getEndpoints().loginInfoUrl(), params, LoginInfo.class, new EmitterCallback<>(emitter));
    }

    /**
     * Asks loginInfoUrl about an arbitrary sid and parses the answer as LoginInfo; refreshToken
     * picks this path when the sid equals the current one.
     */
    private void getLoginInfoBySid(String sid, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        client.getClient().post(getEndpoints().loginInfoUrl(), params, LoginInfo.class, new EmitterCallback<>(emitter));
    }

    /**
     * Same request as getLoginInfoBySid, but the client is asked for String, so the subscriber
     * receives the body without parsing.
     */
    private void getLoginInfoStringBySid(String sid, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        client.getClient().post(getEndpoints().loginInfoUrl(), params, String.class, new EmitterCallback<>(emitter));
    }

    /**
     * Requests a code for a phone given directly, so no sid is added. Example: type 3 and useVoice
     * true are sent as type="3" and useVoice="true".
     */
    private void sendSmsCode(int type, String countryCode, String phone, boolean useVoice, ObservableEmitter emitter) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("countryCode", countryCode);
        map.put("phone", Rc4Cipher.encryptAndWrap(phone));
        map.put("useVoice", "" + useVoice);
        client.getClient().post(getEndpoints().sendSmsCodeUrl(), map, EmptyResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Code request for the signed-in user: no phone is sent, only the sid identifies the account,
     * with the same type and useVoice text encoding as sendSmsCode.
     */
    private void sendUserSmsCode(int type, boolean useVoice, ObservableEmitter emitter) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("useVoice", "" + useVoice);
        map.put("sid", getSid());
        client.getClient().post(getEndpoints().sendUserSmsCodeUrl(), map, EmptyResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Each token is included only when non-empty, so a call with both empty posts just the sid;
     * the answer is parsed as LoginInfo.
     */
    private void changePassToken(String oldPassToken, String passToken, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        if (!TextUtils.isEmpty(oldPassToken)) {
            params.put("oldPassToken", oldPassToken);
        }
        if (!TextUtils.isEmpty(passToken)) {
            params.put("passToken", passToken);
        }
        client.getClient().post(getEndpoints().changePassTokenUrl(), params, LoginInfo.class, new EmitterCallback<>(emitter));
    }

    /**
     * The type string is sent as given to choose which binding to remove; a null type becomes a
     * null map value.
     */
    private void postUnbind(String type, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("type", type);
        client.getClient().post(getEndpoints().unbindUrl(), params, UnBindResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Single-file icon upload carrying the sid and the file under iconFile, with the file's own
     * name as the part's filename. OkHttp reads a File body when the request is written, so the
     * file must still exist then.
     */
    private void uploadIcon(File file, ObservableEmitter emitter) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.addFormDataPart("sid", getSid());
        bodyBuilder.addFormDataPart("iconFile", file.getName(), body);

        client.getClient().postMultipart(getEndpoints().uploadIconUrl(), null, null, bodyBuilder.build(),
            UserProfileResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Text-only profile update; the form comes from buildProfileForm and goes to updateProfileUrl.
     */
    private void postProfileUpdate(String nickName, String gender, String constellation, String signature, String birth, String locale, String introduction, String userDefineId, String extraMap, ObservableEmitter emitter) throws Exception {
        MultipartBody.Builder bodyBuilder = buildProfileForm(nickName, gender, constellation, signature, birth, locale, introduction, userDefineId, extraMap);
        client.getClient().postMultipart(getEndpoints().updateProfileUrl(), null, null, bodyBuilder.build(),
            UserProfileResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Combined update: the same form as postProfileUpdate with the icon part appended, posted to
     * uploadIconUrl and parsed as UserProfileResponse.
     */
    private void updateProfileWithIcon(File iconFile, String nickName, String gender, String constellation, String signature, String birth, String locale, String introduction, String userDefineId, String extraMap, ObservableEmitter emitter) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), iconFile);
        MultipartBody.Builder bodyBuilder = buildProfileForm(nickName, gender, constellation, signature, birth, locale, introduction, userDefineId, extraMap);
        // Added after the text fields, so iconFile is the last part of the form.
        bodyBuilder.addFormDataPart("iconFile", iconFile.getName(), body);

        client.getClient().postMultipart(getEndpoints().uploadIconUrl(), null, null, bodyBuilder.build(),
            UserProfileResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Posts only the sid and the SMS code to bindBySmsCodeUrl; bindBySmsCode reaches the server
     * through this helper.
     */
    private void verifySmsCode(String smsCode, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("smsCode", smsCode);
        client.getClient().post(getEndpoints().bindBySmsCodeUrl(), params, BindResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Checks a code for the signed-in user; type is sent as decimal text just as in
     * sendUserSmsCode.
     */
    private void verifyPhoneCode(int type, String smsCode, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("sid", getSid());
        params.put("smsCode", smsCode);
        client.getClient().post(getEndpoints().verifyUserSmsCodeUrl(), params, EmptyResponse.class, new EmitterCallback<>(emitter));
    }

    /**
     * Looks up token info for the given sid; the body is requested as String even though
     * getTokenInfo's callback is typed with TokenInfo.
     */
    private void fetchTokenInfo(String sid, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        client.getClient().post(getEndpoints().tokenInfoUrl(), params, String.class, new EmitterCallback<>(emitter));
    }

    /**
     * GET for a batch of upload tokens; size is sent as decimal text, so 0 or a negative value
     * reaches the server unchanged.
     */
    private void fetchUploadTokens(int size, ObservableEmitter emitter) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("size", "" + size);
        client.getClient().get(getEndpoints().uploadTokensUrl(), params, UploadTokens.class, new EmitterCallback<>(emitter));
    }

    /**
     * Nothing is posted until the returned Observable is subscribed, and each new subscription
     * posts again; when PatchProxy supplies a value the request is skipped entirely.
     */
    @Override
    public Observable switchUser(@NonNull String userId, @NonNull String multiUserToken) {
        Object result = PatchProxy.applyTwoRefs(userId, multiUserToken, this, LoginRepository.class, "35");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> postSwitchUser(userId, multiUserToken, emitter));
    }

    /**
     * The callback is handed only to PatchProxy; the bind result arrives through the returned
     * Observable.
     */
    @Override
    public Observable bindSocialAccount(String appId, String code, LoginCallback<BindResponse> callback) {
        Object result = PatchProxy.applyThreeRefs(appId, code, callback, this, LoginRepository.class, "18");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> bindAuthCode(appId, code, emitter));
    }

    /**
     * Here the PatchProxy lookup runs only when isSupport reports true for this class; otherwise
     * the request path is taken directly.
     */
    @Override
    public Observable requestUserSmsCode(int type, boolean useVoice, LoginCallback<EmptyResponse> callback) {
        if (PatchProxy.isSupport(LoginRepository.class)) {
            Object result = PatchProxy.applyThreeRefs(type, useVoice, callback, this, LoginRepository.class, "14");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        return Observable.create(emitter -> sendUserSmsCode(type, useVoice, emitter));
    }

    /**
     * Wraps verifyPhoneCode; as with requestUserSmsCode, the callback goes only to PatchProxy and
     * the outcome is delivered by the Observable.
     */
    @Override
    public Observable verifyUserSmsCode(int type, String smsCode, LoginCallback<EmptyResponse> callback) {
        if (PatchProxy.isSupport(LoginRepository.class)) {
            Object result = PatchProxy.applyThreeRefs(type, smsCode, callback, this, LoginRepository.class, "15");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        return Observable.create(emitter -> verifyPhoneCode(type, smsCode, emitter));
    }

    /**
     * Lazy wrapper around refreshLogin; takes no arguments, so PatchProxy receives null in place
     * of an argument array.
     */
    @Override
    public Observable refreshLoginInfo() {
        Object result = PatchProxy.apply(null, this, LoginRepository.class, "36");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> refreshLogin(emitter));
    }

    /**
     * The five arguments are passed to PatchProxy as an Object array in declaration order, after
     * the isSupport check.
     */
    @Override
    public Observable bindPhoneWithOriginCode(String countryCode, String phone, String smsCode, String originCode, LoginCallback<BindResponse> callback) {
        if (PatchProxy.isSupport(LoginRepository.class)) {
            Object result = PatchProxy.apply(new Object[]{countryCode, phone, smsCode, originCode, callback}, this, LoginRepository.class, "10");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        return Observable.create(emitter -> bindPhoneWithOrigin(countryCode, phone, smsCode, originCode, emitter));
    }

    /**
     * Returns null, not an Observable, when checkUserCount fails, after that check has told the
     * callback if one was given; callers must test for null before subscribing. The int type is
     * boxed into the PatchProxy array.
     */
    @Override
    public Observable loginByToken(String appId, int type, String token, String code, @Nullable LoginCallback<LoginInfo> callback) {
        if (PatchProxy.isSupport(LoginRepository.class)) {
            Object result = PatchProxy.apply(new Object[]{appId, type, token, code, callback}, this, LoginRepository.class, "30");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        if (!checkUserCount(callback)) {
            return null;
        }
        return Observable.create(emitter -> loginWithToken(appId, type, token, code, emitter));
    }

    @Override
    public Observable getMultiUserProfiles(String multiPassToken, String userId, LoginCallback<MultiUserProfileResponse> callback) {
        Object result = PatchProxy.applyThreeRefs(multiPassToken, userId, callback, this, LoginRepository.class, "31");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // The request helper takes the user id first, then the pass token.
        return Observable.create(emitter -> getMultiUserProfile(userId, multiPassToken, emitter));
    }

    /**
     * size is boxed for PatchProxy and later sent as decimal text by fetchUploadTokens.
     */
    @Override
    public Observable getUploadTokens(int size, LoginCallback<UploadTokens> callback) {
        if (PatchProxy.isSupport(LoginRepository.class)) {
            Object result = PatchProxy.applyTwoRefs(size, callback, this, LoginRepository.class, "23");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        return Observable.create(emitter -> fetchUploadTokens(size, emitter));
    }

    /**
     * No sid check or user-count gate; the request identifies the user only by country code and
     * phone.
     */
    @Override
    public Observable requestSmsCode(int type, String countryCode, String phone, boolean useVoice, LoginCallback<EmptyResponse> callback) {
        if (PatchProxy.isSupport(LoginRepository.class)) {
            Object result = PatchProxy.apply(new Object[]{type, countryCode, phone, useVoice, callback}, this, LoginRepository.class, "13");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        return Observable.create(emitter -> sendSmsCode(type, countryCode, phone, useVoice, emitter));
    }

    /**
     * Lazy wrapper around postUnbind; the callback is not passed to the request path.
     */
    @Override
    public Observable unbindAccount(String type, LoginCallback<UnBindResponse> callback) {
        Object result = PatchProxy.applyTwoRefs(type, callback, this, LoginRepository.class, "20");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> postUnbind(type, emitter));
    }

    /**
     * The user-count check runs before the Observable is built, so a failing check returns null at
     * call time rather than emitting an error later.
     */
    @Override
    public Observable loginByAuthCode(String appId, String code, String extraMap, LoginCallback<LoginInfo> callback) {
        Object result = PatchProxy.applyFourRefs(appId, code, extraMap, callback, this, LoginRepository.class, "17");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        if (!checkUserCount(callback)) {
            return null;
        }
        return Observable.create(emitter -> loginWithAuthCode(appId, code, extraMap, emitter));
    }

    /**
     * Gated by checkUserCount in the same way as loginByAuthCode, returning null when it fails.
     */
    @Override
    public Observable loginByAccessToken(String appId, String accessToken, String extraMap, LoginCallback<LoginInfo> callback) {
        Object result = PatchProxy.applyFourRefs(appId, accessToken, extraMap, callback, this, LoginRepository.class, "16");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        if (!checkUserCount(callback)) {
            return null;
        }
        return Observable.create(emitter -> loginWithAccessToken(appId, accessToken, extraMap, emitter));
    }

    /**
     * Routes to bindPhoneUrl through bindPhone; bindPhoneBySmsCode sends the same map to a
     * different endpoint.
     */
    @Override
    public Observable bindPhoneNumber(String countryCode, String phone, String smsCode, LoginCallback<BindResponse> callback) {
        Object result = PatchProxy.applyFourRefs(countryCode, phone, smsCode, callback, this, LoginRepository.class, "11");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> bindPhone(countryCode, phone, smsCode, emitter));
    }

    /**
     * Not gated by checkUserCount, and takes no callback; the only input is the sid read when
     * subscribed.
     */
    @Override
    public Observable loginWithCurrentSid() {
        Object result = PatchProxy.apply(null, this, LoginRepository.class, "38");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> loginWithSid(emitter));
    }

    /**
     * Lazy wrapper around the GET in fetchUploadToken.
     */
    @Override
    public Observable getUploadToken(LoginCallback<UploadToken> callback) {
        Object result = PatchProxy.applyOneRefs(callback, this, LoginRepository.class, "22");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> fetchUploadToken(emitter));
    }

    /**
     * Unlike loginBySmsCode, no checkUserCount gate is applied before building the Observable.
     */
    @Override
    public Observable loginByPassword(String countryCode, String phone, String password, String extraMap, String source, LoginCallback<LoginInfo> callback) {
        if (PatchProxy.isSupport(LoginRepository.class)) {
            Object result = PatchProxy.apply(new Object[]{countryCode, phone, password, extraMap, source, callback}, this, LoginRepository.class, "5");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        return Observable.create(emitter -> loginWithPassword(countryCode, phone, password, extraMap, source, emitter));
    }

    /**
     * Fetches login info for the configured sid; see fetchLoginInfo.
     */
    @Override
    public Observable getLoginInfo(LoginCallback<LoginInfo> callback) {
        Object result = PatchProxy.applyOneRefs(callback, this, LoginRepository.class, "2");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> fetchLoginInfo(emitter));
    }

    /**
     * The first parameter is forwarded only to PatchProxy; the request uses the nine remaining
     * fields, and any null field is left out of the form by buildProfileForm.
     */
    @Override
    public Observable updateProfile(String unused, String nickName, String gender, String constellation, String signature, String birth, String locale, String introduction, String userDefineId, String extraMap, @Nullable LoginCallback<UserProfileResponse> callback) {
        if (PatchProxy.isSupport(LoginRepository.class)) {
            Object result = PatchProxy.apply(new Object[]{unused, nickName, gender, constellation, signature, birth, locale, introduction, userDefineId, extraMap, callback}, this, LoginRepository.class, "25");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        return Observable.create(emitter ->
            postProfileUpdate(nickName, gender, constellation, signature, birth, locale, introduction, userDefineId, extraMap, emitter)
        );
    }

    /**
     * Routes to bindPhoneBySmsCodeUrl through bindPhoneWithCode; the map matches
     * bindPhoneNumber's.
     */
    @Override
    public Observable bindPhoneBySmsCode(String countryCode, String phone, String smsCode, LoginCallback<BindResponse> callback) {
        Object result = PatchProxy.applyFourRefs(countryCode, phone, smsCode, callback, this, LoginRepository.class, "12");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> bindPhoneWithCode(countryCode, phone, smsCode, emitter));
    }

    /**
     * Lazy wrapper around bindSocialWithAccessToken.
     */
    @Override
    public Observable bindSocialByAccessToken(String appId, String accessToken, LoginCallback<BindResponse> callback) {
        Object result = PatchProxy.applyThreeRefs(appId, accessToken, callback, this, LoginRepository.class, "19");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> bindSocialWithAccessToken(appId, accessToken, emitter));
    }

    /**
     * Wraps postSwitchToUser; compare switchUser, which uses a different key and endpoint.
     */
    @Override
    public Observable switchToUser(@NonNull String targetUserId, @NonNull String multiUserToken) {
        Object result = PatchProxy.applyTwoRefs(targetUserId, multiUserToken, this, LoginRepository.class, "37");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> postSwitchToUser(targetUserId, multiUserToken, emitter));
    }

    /**
     * Returns false and calls onFailed when MultiUserManager's isLoggedIn reports false; with a
     * null callback the refusal is silent and only the false result remains. The login methods
     * that call this return null on false.
     */
    public final boolean checkUserCount(LoginCallback<LoginInfo> callback) {
        Object result = PatchProxy.applyOneRefs(callback, this, LoginRepository.class, "40");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (!MultiUserManager.getInstance().isLoggedIn()) {
            if (callback != null) {
                callback.onFailed(new Throwable("user numbers exceed max!"));
            }
            return false;
        }
        return true;
    }

    /**
     * Three outcomes: a readable file that BitmapUtil.isValidImageFile accepts gives the combined
     * upload; a readable file it rejects gives null after onFailed; a null, missing or unreadable
     * file falls back to updateProfile with the same fields.
     */
    @Override
    public Observable uploadAvatarAndUpdateProfile(File file, String nickName, String gender, String constellation, String signature, String birth, String locale, String introduction, String userDefineId, String extraMap, LoginCallback<UserProfileResponse> callback) {
        if (PatchProxy.isSupport(LoginRepository.class)) {
            Object result = PatchProxy.apply(new Object[]{file, nickName, gender, constellation, signature, birth, locale, introduction, userDefineId, extraMap, callback}, this, LoginRepository.class,
                    "26");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        if (file != null && file.exists() && file.canRead()) {
            if (!BitmapUtil.isValidImageFile(file)) {
                if (callback != null) {
                    callback.onFailed(new Throwable("icon file too large for uploading"));
                }
                return null;
            }
            // The file is only checked here; it is used again when the request is built after
            // subscription, so its state may differ by then.
            return Observable.create(emitter -> updateProfileWithIcon(file, nickName, gender, constellation, signature, birth, locale, introduction, userDefineId, extraMap, emitter));
        }
        // Without a readable icon file only the profile observable is built and returned.
        return updateProfile(null, nickName, gender, constellation, signature, birth, locale, introduction, userDefineId, extraMap, callback);
    }

    /**
     * Builds a FORM-type multipart body starting with the sid; every other field is added only
     * when non-null, so an empty string is still sent. Example: nickName "a" with all others null
     * yields two parts, sid and nickName. The builder is returned unbuilt so callers can append
     * parts before build().
     */
    public final MultipartBody.Builder buildProfileForm(String nickName, String gender, String constellation, String signature, String birth, String locale, String introduction, String userDefineId, String extraMap) {
        if (PatchProxy.isSupport(LoginRepository.class)) {
            Object result = PatchProxy.apply(new Object[]{nickName, gender, constellation, signature, birth, locale, introduction, userDefineId, extraMap}, this, LoginRepository.class, "29");
            if (result != PatchProxyResult.class) {
                return (MultipartBody.Builder) result;
            }
        }
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        bodyBuilder.addFormDataPart("sid", getSid());
        if (nickName != null) {bodyBuilder.addFormDataPart("nickName", nickName);}
        if (gender != null) {bodyBuilder.addFormDataPart("gender", gender);}
        if (constellation != null) {bodyBuilder.addFormDataPart("constellation", constellation);}
        if (signature != null) {bodyBuilder.addFormDataPart("signature", signature);}
        if (birth != null) {bodyBuilder.addFormDataPart("birth", birth);}
        if (locale != null) {bodyBuilder.addFormDataPart("locale", locale);}
        if (introduction != null) {bodyBuilder.addFormDataPart("introduction", introduction);}
        if (userDefineId != null) {bodyBuilder.addFormDataPart("userDefineId", userDefineId);}
        if (extraMap != null) {bodyBuilder.addFormDataPart("extraMap", extraMap);}
        return bodyBuilder;
    }

    /**
     * Arguments arrive as phone, code, reason and are reordered to reason, phone, code for
     * postUnregister.
     */
    @Override
    public Observable unregisterAccount(String phone, String code, String reason, LoginCallback<EmptyResponse> callback) {
        Object result = PatchProxy.applyFourRefs(phone, code, reason, callback, this, LoginRepository.class, "34");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> postUnregister(reason, phone, code, emitter));
    }

    /**
     * The sid is read once at call time straight from accountManager.getAppId(), not through
     * getSid() inside the lambda, so a later change to the config does not affect an Observable
     * already created.
     */
    @Override
    public Observable getTokenInfo(LoginCallback<TokenInfo> callback) {
        Object result = PatchProxy.applyOneRefs(callback, this, LoginRepository.class, "3");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        String sid = accountManager.getAppId();
        return Observable.create(emitter -> fetchTokenInfo(sid, emitter));
    }

    /**
     * Lazy wrapper around the GET in fetchUserProfile.
     */
    @Override
    public Observable getUserProfile(LoginCallback<UserProfileResponse> callback) {
        Object result = PatchProxy.applyOneRefs(callback, this, LoginRepository.class, "24");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> fetchUserProfile(emitter));
    }

    /**
     * The sid comes from the caller and is passed through unchanged instead of being read from the
     * config.
     */
    @Override
    public Observable quickLogin(String sid, String quickLoginToken, String registerOpen) {
        Object result = PatchProxy.applyThreeRefs(sid, quickLoginToken, registerOpen, this, LoginRepository.class, "39");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> postQuickLogin(sid, quickLoginToken, registerOpen, emitter));
    }

    /**
     * Returns null when checkIconValid fails; for a null, missing or unreadable file that happens
     * without any callback, while a rejected image also triggers onFailed.
     */
    @Override
    public Observable uploadAvatar(File file, LoginCallback<UserProfileResponse> callback) {
        Object result = PatchProxy.applyTwoRefs(file, callback, this, LoginRepository.class, "27");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        if (checkIconValid(file, callback)) {
            return Observable.create(emitter -> uploadIcon(file, emitter));
        }
        return null;
    }

    /**
     * Delegates with a fresh empty extra map; the user-count check and the request happen in the
     * 7-argument overload, whose own PatchProxy lookup also runs.
     */
    @Override
    public Observable loginMultiUser(String countryCode, String phone, String multiUserToken, long targetUserId, String source, LoginCallback<LoginInfo> callback) {
        if (PatchProxy.isSupport(LoginRepository.class)) {
            Object result = PatchProxy.apply(new Object[]{countryCode, phone, multiUserToken, targetUserId, source, callback}, this, LoginRepository.class, "6");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        return loginMultiUser(countryCode, phone, multiUserToken, targetUserId, source, new HashMap<>(), callback);
    }

    /**
     * Lazy wrapper around changePassToken; empty tokens are omitted there.
     */
    @Override
    public Observable updatePassToken(String oldPassToken, String passToken, LoginCallback<LoginInfo> callback) {
        Object result = PatchProxy.applyThreeRefs(oldPassToken, passToken, callback, this, LoginRepository.class, "32");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> changePassToken(oldPassToken, passToken, emitter));
    }

    /**
     * Gated by checkUserCount: when it fails, null is returned and no request is made.
     */
    @Override
    public Observable loginBySmsCode(String countryCode, String phone, String smsCode, String extraMap, String source, LoginCallback<LoginInfo> callback) {
        if (PatchProxy.isSupport(LoginRepository.class)) {
            Object result = PatchProxy.apply(new Object[]{countryCode, phone, smsCode, extraMap, source, callback}, this, LoginRepository.class, "4");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        if (!checkUserCount(callback)) {
            return null;
        }
        return Observable.create(emitter -> loginWithSms(countryCode, phone, smsCode, extraMap, source, emitter));
    }

    /**
     * Lazy wrapper around fetchBoundPhone.
     */
    @Override
    public Observable getBoundPhone(LoginCallback<BoundPhoneResponse> callback) {
        Object result = PatchProxy.applyOneRefs(callback, this, LoginRepository.class, "8");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> fetchBoundPhone(emitter));
    }

    /**
     * Lazy wrapper around loginWithMultiPassToken; not gated by checkUserCount.
     */
    @Override
    public Observable loginByMultiPassToken(String multiPassToken, LoginCallback<LoginInfo> callback) {
        Object result = PatchProxy.applyTwoRefs(multiPassToken, callback, this, LoginRepository.class, "33");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> loginWithMultiPassToken(multiPassToken, emitter));
    }

    @Override
    public Observable refreshToken(String sid, @Nullable LoginCallback<TokenInfo> callback) {
        Object result = PatchProxy.applyTwoRefs(sid, callback, this, LoginRepository.class, "1");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // The current sid is answered as LoginInfo, any other sid as a raw string.
        if (TextUtils.equals(sid, getSid())) {
            return Observable.create(emitter -> getLoginInfoBySid(sid, emitter));
        }
        return Observable.create(emitter -> getLoginInfoStringBySid(sid, emitter));
    }

    /**
     * True only for an existing, readable file that BitmapUtil accepts; the callback hears only
     * about the rejected-image case, not about a null or unreadable file.
     */
    public final boolean checkIconValid(File file, LoginCallback<UserProfileResponse> callback) {
        Object result = PatchProxy.applyTwoRefs(file, callback, this, LoginRepository.class, "28");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (file != null && file.exists() && file.canRead()) {
            if (!BitmapUtil.isValidImageFile(file)) {
                if (callback != null) {
                    callback.onFailed(new Throwable("icon file too large for uploading"));
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * The extra map is captured now and merged into the form only when the Observable is
     * subscribed, so changes made to it in between are sent.
     */
    @Override
    public Observable loginMultiUser(String countryCode, String phone, String multiUserToken, long targetUserId, String source, Map<String, String> extraMap, LoginCallback<LoginInfo> callback) {
        if (PatchProxy.isSupport(LoginRepository.class)) {
            Object result = PatchProxy.apply(new Object[]{countryCode, phone, multiUserToken, targetUserId, source, extraMap, callback}, this, LoginRepository.class, "7");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        if (!checkUserCount(callback)) {
            return null;
        }
        return Observable.create(emitter -> postLoginMultiUser(countryCode, phone, multiUserToken, targetUserId, source, extraMap, emitter));
    }

    /**
     * Read on each call, so a helper invoked inside Observable.create picks up the value current
     * at subscription time.
     */
    public final String getSid() {
        Object result = PatchProxy.apply(null, this, LoginRepository.class, "43");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return accountManager.getAppId();
    }

    @Override
    public Observable getBindList(LoginCallback<BindListResponse> callback) {
        Object result = PatchProxy.applyOneRefs(callback, this, LoginRepository.class, "21");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> fetchBindList(emitter));
    }

    /**
     * The endpoint set is accountManager.getLogger(); each helper calls this at subscription time
     * to get its URL.
     */
    public final LoginEndpoints getEndpoints() {
        Object result = PatchProxy.apply(null, this, LoginRepository.class, "42");
        if (result != PatchProxyResult.class) {
            return (LoginEndpoints) result;
        }
        return accountManager.getLogger();
    }

    /**
     * Lazy wrapper around verifySmsCode, which posts to bindBySmsCodeUrl.
     */
    @Override
    public Observable bindBySmsCode(String smsCode, LoginCallback<BindResponse> callback) {
        Object result = PatchProxy.applyTwoRefs(smsCode, callback, this, LoginRepository.class, "9");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> verifySmsCode(smsCode, emitter));
    }

    /**
     * Adapts the client's ResultCallback to an Observable emitter; each request creates its own
     * instance, bound to one subscription.
     */
    public static class EmitterCallback<T> implements ResultCallback<T> {
        public ObservableEmitter<T> emitter;

        public EmitterCallback(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        /**
         * When PatchProxy reports the call as handled, the emitter is left untouched and no error
         * is emitted.
         */
        @Override
        public void onFailure(Throwable throwable) {
            if (PatchProxy.applyVoidOneRefs(throwable, this, EmitterCallback.class, "2")) {
                return;
            }
            emitter.onError(throwable);
        }

        /**
         * Same rule as onFailure: a handled call leaves the stream without an item or completion.
         */
        @Override
        public void onSuccess(T o) {
            if (PatchProxy.applyVoidOneRefs(o, this, EmitterCallback.class, "1")) {
                return;
            }
            // onComplete directly after onNext makes each Observable here a single-value stream; a
            // subscriber sees one item and then completion.
            emitter.onNext(o);
            emitter.onComplete();
        }
    }
}
