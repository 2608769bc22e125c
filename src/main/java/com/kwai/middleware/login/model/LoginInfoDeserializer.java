/*
 * Turns a login response JSON object into a LoginInfo, reading each field by hand instead of
 * relying on reflection alone. Token data is read either from a nested "tokenInfo" object or from
 * the top level, and in the top-level case the service token comes from a key built from the
 * configured prefix. Extra tokens are gathered by key suffix into a map. The user profile is
 * deserialized into the class taken from the global LoginHolder config. All values are then
 * written into a new LoginInfo through its setters.
 */
package com.kwai.middleware.login.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jsonutils.JsonUtils;
import login2.LoginHolder;

public class LoginInfoDeserializer implements JsonDeserializer<LoginInfo> {

    /**
     * Combined with "_st" to form the key holding the service token in flat responses.
     */
    public String serviceTokenPrefix;

    public LoginInfoDeserializer(String serviceTokenPrefix) {
        this.serviceTokenPrefix = serviceTokenPrefix;
    }

    @Override
    public LoginInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Object result = PatchProxy.applyThreeRefs(json, typeOfT, context, this, LoginInfoDeserializer.class, "1");
        if (result != PatchProxyResult.class) {
            return (LoginInfo) result;
        }
        // A non-object element such as an array makes this cast throw ClassCastException.
        JsonObject jsonObject = (JsonObject) json;
        boolean isNewUser = JsonUtils.getBoolean(jsonObject, LoginInfo.KEY_IS_NEW_USER, false);
        JsonElement snsProfileJson = JsonUtils.getElement(jsonObject, LoginInfo.KEY_SNS_PROFILE);

        // The target class comes from LoginHolder's config rather than a fixed type, so the
        // profile object can be an app-specific class.
        UserProfile userProfile =
                context.deserialize(JsonUtils.getElement(jsonObject, LoginInfo.KEY_USER_PROFILE),
                        LoginHolder.getInstance().getConfig().getProfileClass());

        TokenInfo tokenInfo;
        // Example with prefix "abc": {"tokenInfo":{...}} is read as a nested object, while
        // {"userId":"7","abc_st":"t"} is read flat and ends with service token "t".
        if (jsonObject.has(LoginInfo.KEY_TOKEN_INFO)) {
            tokenInfo = context.deserialize(JsonUtils.getElement(jsonObject, LoginInfo.KEY_TOKEN_INFO), TokenInfo.class);
        } else {
            // Token fields sit at the top level; the service token is keyed by "<prefix>_st"
            tokenInfo = context.deserialize(jsonObject, TokenInfo.class);
            // In the flat case this replaces any "serviceToken" value Gson mapped, and sets ""
            // when the prefixed key is missing.
            tokenInfo.setServiceToken(JsonUtils.getString(jsonObject, serviceTokenPrefix + "_st", ""));
        }

        // A missing "result" key counts as SUCCESS_CODE (1).
        int errorCode = JsonUtils.getInt(jsonObject, LoginInfo.KEY_ERRORCODE, LoginInfo.SUCCESS_CODE);
        List<UserInfo> multiUserInfos =
                context.deserialize(JsonUtils.getElement(jsonObject, LoginInfo.KEY_USERINFOS), new TypeToken<List<UserInfo>>() {
                }.getType());
        String multiUserToken = JsonUtils.getString(jsonObject, LoginInfo.KEY_MULTIUSERTOKEN, "");
        String captchaUrl = JsonUtils.getString(jsonObject, LoginInfo.KEY_CAPTCHAURL, "");

        // 支持token
        Map<String, String> map = new HashMap<>();
        // Every top-level key is scanned; {"a.mt":"x","b.at":"y","c":"z"} yields
        // {"a.mt":"x","b.at":"y"}, and with no match the map is empty, never null.
        Set<String> keys = jsonObject.keySet();
        for (String key : keys) {
            if (key.endsWith(".mt") || key.endsWith(".at")) {
                String token = JsonUtils.getString(jsonObject, key, "");
                map.put(key, token);
            }
        }
        String bUserId = JsonUtils.getString(jsonObject, LoginInfo.BUSERID, "");

        // Fields without a setter call below, such as the trace id and the extra map, keep their
        // defaults.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setErrorCode(errorCode);
        loginInfo.setMultiUserInfos(multiUserInfos);
        loginInfo.setMultiUserToken(multiUserToken);
        loginInfo.setCaptchaUrl(captchaUrl);
        loginInfo.setIsNewUser(isNewUser);
        loginInfo.setTokenInfo(tokenInfo);
        // The sns profile is kept as its JSON text; a missing key becomes "".
        loginInfo.setSnsProfileJson(snsProfileJson != null ? snsProfileJson.toString() : "");
        loginInfo.setUserProfile(userProfile);
        loginInfo.setMultiTokenMap(map);
        loginInfo.setBUserId(bUserId);
        return loginInfo;
    }
}
