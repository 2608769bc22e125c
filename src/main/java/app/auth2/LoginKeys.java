/*
 * Holds shared constants for the auth2 package: string keys naming request or result fields,
 * message texts, two negative error codes, two boolean flags and a few small ints. All are
 * compile-time constants, so code using them inlines the values and must be recompiled to pick up
 * a change.
 */
package app.auth2;

public interface LoginKeys {
    public static final String ACCESS_TOKEN = "accessToken";
    public static final String APP_ID = "appId";
    public static final String BIRTH = "birth";
    public static final String CODE = "code";
    public static final String COUNTRY_CODE = "countryCode";
    public static final String CONSTELLATION = "constellation";
    /**
     * Constants ending in _MESSAGE hold readable message texts, unlike the camel-case field keys
     * around them.
     */
    public static final String CONTEXT_NULL_MESSAGE = "context be null!";
    public static final String DID = "did";
    /**
     * Both error codes are negative ints whose names carry the absolute value.
     */
    public static final int ERROR_CODE_2001 = -2001;
    public static final int ERROR_CODE_401 = -401;
    public static final String EXTRA_MAP = "extraMap";
    /**
     * FLAG_DISABLED and FLAG_ENABLED are simply false and true under names.
     */
    public static final boolean FLAG_DISABLED = false;
    public static final boolean FLAG_ENABLED = true;
    public static final String GENDER = "gender";
    public static final String ICON_FILE = "iconFile";
    public static final String ICON_TOO_LARGE_MESSAGE = "icon file too large for uploading";
    public static final String INIT_CACHE_FAILED_MESSAGE = "init cache failed";
    public static final String INTRODUCTION = "introduction";
    public static final int INT_FIVE = 5;
    public static final int INT_ONE = 1;
    public static final int INT_THREE = 3;
    /**
     * INT_THREE_ALT has the same value as INT_THREE but is a separate constant, so editing one
     * leaves the other at 3.
     */
    public static final int INT_THREE_ALT = 3;
    public static final String KUAISHOU_AUTH = "kuaishouAuth";
    public static final String LOAD_DATA_FAILED_MESSAGE = "load data failed";
    public static final String LOCALE = "locale";
    public static final String MULTI_PASS_TOKEN = "multiPassToken";
    public static final String MULTI_USER_LOGOUT_FORBIDDEN_MESSAGE = "can not logout current user in multiuser mode";
    public static final String MULTI_USER_NOT_CONFIGURED_MESSAGE = "not config multi user";
    public static final String MULTI_USER_TOKEN = "multiUserToken";
    public static final String NICK_NAME = "nickName";
    public static final String NO_USER_DATA_MESSAGE = "no user data";
    public static final String OLD_PASS_TOKEN = "oldPassToken";
    public static final String ORIGIN_CODE = "originCode";
    public static final String PARAMS_NULL_MESSAGE = "params err null";
    public static final String PASSPORT = "passport";
    public static final String PASSWORD = "password";
    /**
     * PASS_TOKEN and PASS_TOKEN_KEY hold the same string, so either yields the same key; changing
     * only one makes them diverge.
     */
    public static final String PASS_TOKEN = "passToken";
    public static final String PASS_TOKEN_KEY = "passToken";
    public static final String PHONE = "phone";
    public static final String QUICK_LOGIN_TOKEN = "quickLoginToken";
    public static final String REASON = "reason";
    public static final String REGISTER_OPEN = "registerOpen";
    public static final String SID = "sid";
    public static final String SIGNATURE = "signature";
    public static final String SIZE = "size";
    public static final String SMS_CODE = "smsCode";
    public static final String ST_KEY = "_st";
    public static final String TARGET_USER_ID = "targetUserId";
    public static final String TOKEN = "token";
    public static final String TYPE = "type";
    public static final String USER_DEFINE_ID = "userDefineId";
    public static final String USER_ID = "userId";
    public static final String USER_LIMIT_EXCEEDED_MESSAGE = "user numbers exceed max!";
    public static final String USE_VOICE = "useVoice";
    /**
     * TokenStore prepends this to a user id that equals the configured channel, so that entry gets
     * its own map key, e.g. channel "c1" is stored as "visitor_c1".
     */
    public static final String VISITOR_PREFIX = "visitor_";
    public static final String VISITOR_SERVICE_ID_NULL_MESSAGE = "visitorServiceId null!";
    public static final String ZT_IDENTITY_CHECK_TOKEN = "ztIdentityVerificationCheckToken";
    public static final String ZT_IDENTITY_TYPE = "ztIdentityVerificationType";
}
