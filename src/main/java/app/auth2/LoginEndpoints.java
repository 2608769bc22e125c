/*
 * Declares the passport API endpoint addresses as plain strings: an implementation returns one
 * address per abstract method, and each default method returns one of those same values under a
 * second name. Both name sets therefore resolve to one set of addresses unless a default is
 * overridden, which then splits that name from its counterpart. No method here builds or sends a
 * request.
 */
package app.auth2;

/**
 * Addresses of the passport (sign-in) API. Implementations give the endpoint of each call; the
 * second group of names, used by the login repository, defaults to the matching endpoint of the
 * first.
 */
public interface LoginEndpoints {

    /**
     * The only method taking an argument; what the app id changes in the address is up to the
     * implementation.
     */
    String refreshTokenUrl(String appId);

    String passTokenLoginUrl();

    /**
     * visitorLoginUrl, phoneRebindNewUrl, multiLogoutUrl, multiAccountChangeLoginUrl, logoutUrl
     * and snsQuickLoginByKsAuthUrl have no default alias, so they are reachable only under their
     * own names.
     */
    String visitorLoginUrl();

    String mobileCodeLoginUrl();

    String mobilePasswordLoginUrl();

    String multiUserTokenUrl();

    String phoneGetUrl();

    String phoneRebindOriginUrl();

    String phoneRebindNewUrl();

    String phoneBindUrl();

    String phoneForceBindUrl();

    String smsCodeUrl();

    String smsSendByUserUrl();

    String smsVerifyByUserUrl();

    String snsLoginAccessTokenUrl();

    String snsLoginCodeUrl();

    String snsBindCodeUrl();

    String snsBindAccessTokenUrl();

    String snsUnbindUrl();

    String snsInfoUrl();

    String getUploadTokenUrl();

    String batchGetUploadTokenUrl();

    String profileGetUrl();

    String profileUpdateV2Url();

    String profileUpdateUrl();

    String mobileQuickLoginUrl();

    String profileMultiGetUrl();

    String switchUserUrl();

    String multiLogoutUrl();

    String deleteAccountV2Url();

    String multiTokenLoginUrl();

    String multiAccountChangeTokenUrl();

    String multiAccountChangeLoginUrl();

    String logoutUrl();

    String snsQuickLoginByKsAuthUrl();

    default String bindByAccessTokenUrl() {
        return snsBindAccessTokenUrl();
    }

    default String bindByAuthCodeUrl() {
        return snsBindCodeUrl();
    }

    default String bindBySmsCodeUrl() {
        return phoneBindUrl();
    }

    default String bindListUrl() {
        return snsInfoUrl();
    }

    default String bindPhoneBySmsCodeUrl() {
        return phoneBindUrl();
    }

    /**
     * Maps to the force-bind endpoint, whereas bindBySmsCodeUrl and bindPhoneBySmsCodeUrl both use
     * phoneBindUrl.
     */
    default String bindPhoneUrl() {
        return phoneForceBindUrl();
    }

    default String bindPhoneWithOriginUrl() {
        return phoneRebindOriginUrl();
    }

    default String boundPhoneUrl() {
        return phoneGetUrl();
    }

    default String changePassTokenUrl() {
        return multiAccountChangeTokenUrl();
    }

    default String loginByAccessTokenUrl() {
        return snsLoginAccessTokenUrl();
    }

    default String loginByAuthCodeUrl() {
        return snsLoginCodeUrl();
    }

    default String loginByMultiPassTokenUrl() {
        return multiTokenLoginUrl();
    }

    default String loginByPasswordUrl() {
        return mobilePasswordLoginUrl();
    }

    default String loginBySmsCodeUrl() {
        return mobileCodeLoginUrl();
    }

    /**
     * passTokenLoginUrl backs three names, loginByTokenUrl, loginInfoUrl and loginWithSidUrl, so
     * overriding it moves all three at once.
     */
    default String loginByTokenUrl() {
        return passTokenLoginUrl();
    }

    default String loginInfoUrl() {
        return passTokenLoginUrl();
    }

    /**
     * loginMultiUserUrl and tokenInfoUrl both resolve to multiUserTokenUrl.
     */
    default String loginMultiUserUrl() {
        return multiUserTokenUrl();
    }

    default String loginWithSidUrl() {
        return passTokenLoginUrl();
    }

    default String multiUserProfilesUrl() {
        return profileMultiGetUrl();
    }

    default String quickLoginUrl() {
        return mobileQuickLoginUrl();
    }

    /**
     * Passes an empty app id, so this name yields whatever refreshTokenUrl returns for that
     * argument.
     */
    default String refreshLoginUrl() {
        return refreshTokenUrl("");
    }

    default String sendSmsCodeUrl() {
        return smsCodeUrl();
    }

    default String sendUserSmsCodeUrl() {
        return smsSendByUserUrl();
    }

    default String switchToUserUrl() {
        return switchUserUrl();
    }

    default String tokenInfoUrl() {
        return multiUserTokenUrl();
    }

    default String unbindUrl() {
        return snsUnbindUrl();
    }

    /**
     * unregisterUrl points at the V2 delete-account endpoint.
     */
    default String unregisterUrl() {
        return deleteAccountV2Url();
    }

    /**
     * updateProfileUrl uses the V2 profile endpoint, while uploadIconUrl below uses the
     * unversioned profileUpdateUrl.
     */
    default String updateProfileUrl() {
        return profileUpdateV2Url();
    }

    default String uploadIconUrl() {
        return profileUpdateUrl();
    }

    default String uploadTokenUrl() {
        return getUploadTokenUrl();
    }

    default String uploadTokensUrl() {
        return batchGetUploadTokenUrl();
    }

    default String userProfileUrl() {
        return profileGetUrl();
    }

    default String verifyUserSmsCodeUrl() {
        return smsVerifyByUserUrl();
    }
}
