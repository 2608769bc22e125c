/*
 * Builds endpoint URLs for login, phone, SMS, social-account, profile and multi-user calls by
 * appending a fixed path to getBaseUrl(). Each endpoint method first asks PatchProxy for a
 * replacement; when PatchProxy returns the PatchProxyResult.class sentinel the method falls back
 * to its built-in path, otherwise it casts the returned object to String. refreshTokenUrl is the
 * one method that branches, reading MultiUserManager's config. No fields are kept, so the methods
 * can be called in any order.
 */
package app.auth2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.passport.MultiUserManager;

public class LoginUrlBuilder implements LoginEndpoints {
    /**
     * Every endpoint path is appended to this value, so a subclass overriding it relocates all
     * thirty-five endpoints at once; unlike them, it does not consult PatchProxy.
     */
    public String getBaseUrl() {
        return "";
    }

    // The configured app uses the pass token login instead of the plain refresh endpoint.
    @Override
    public String refreshTokenUrl(String appId) {
        // The last string is this method's patch id; ids run from "1" to "35" in declaration order
        // and each method has its own.
        Object applyOneRefs = PatchProxy.applyOneRefs(appId, this, LoginUrlBuilder.class, "1");
        // The config is fetched on every call, and equals is invoked on appId, so a null appId
        // throws NullPointerException. When the pass-token branch is taken, passTokenLoginUrl runs
        // its own PatchProxy check with id "2" as well.
        return applyOneRefs != PatchProxyResult.class ? (String) applyOneRefs : appId.equals(MultiUserManager.getInstance().getConfig().getAppId()) ? passTokenLoginUrl() : getBaseUrl() + "/refreshToken";
    }

    @Override
    public String passTokenLoginUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "2");
        // This path is also what refreshTokenUrl returns for the configured app, so changing it
        // changes both results.
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/login/passToken";
    }

    @Override
    public String visitorLoginUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "3");
        // Zero-argument methods call PatchProxy.apply with null for the arguments, while
        // refreshTokenUrl uses applyOneRefs to pass its single argument.
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/visitor/login";
    }

    @Override
    public String mobileCodeLoginUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "4");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/login/mobileCode";
    }

    @Override
    public String mobilePasswordLoginUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "5");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/login/mobilePassword";
    }

    @Override
    public String multiUserTokenUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "6");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/login/multiUserToken";
    }

    @Override
    public String phoneGetUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "7");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/phone/get";
    }

    @Override
    public String phoneRebindOriginUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "8");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/phone/rebind/origin";
    }

    @Override
    public String phoneRebindNewUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "9");
        // phoneRebindOriginUrl and phoneRebindNewUrl share the "/phone/rebind" prefix; only the
        // final segment tells them apart.
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/phone/rebind/new";
    }

    @Override
    public String phoneBindUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "10");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/phone/bind";
    }

    @Override
    public String phoneForceBindUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "11");
        // Bind and force-bind are separate paths under "/phone"; nothing here chooses between
        // them, the caller does by picking the method.
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/phone/forceBind";
    }

    @Override
    public String smsCodeUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "12");
        // smsCodeUrl is the plain "/sms/code" path, while the by-user send and verify methods
        // below have their own paths.
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/sms/code";
    }

    @Override
    public String smsSendByUserUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "13");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/sms/sendByUser";
    }

    @Override
    public String smsVerifyByUserUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "14");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/sms/verifyByUser";
    }

    @Override
    public String snsLoginAccessTokenUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "15");
        // The sns methods form code and access-token pairs for login and for bind, e.g.
        // "/sns/login/accessToken" next to "/sns/login/code".
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/sns/login/accessToken";
    }

    @Override
    public String snsLoginCodeUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "16");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/sns/login/code";
    }

    @Override
    public String snsBindCodeUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "17");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/sns/bind/code";
    }

    @Override
    public String snsBindAccessTokenUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "18");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/sns/bind/accessToken";
    }

    @Override
    public String snsUnbindUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "19");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/sns/unbind";
    }

    @Override
    public String snsInfoUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "20");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/sns/info";
    }

    @Override
    public String getUploadTokenUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "21");
        // Both upload-token paths sit under "/profile", as do the get, multiGet, update and
        // updateV2 paths.
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/profile/getUploadToken";
    }

    @Override
    public String batchGetUploadTokenUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "22");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/profile/batchGetUploadToken";
    }

    @Override
    public String profileGetUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "23");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/profile/get";
    }

    @Override
    public String profileUpdateV2Url() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "24");
        // updateV2 and update are distinct paths; the caller selects the endpoint by method,
        // nothing switches between versions here.
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/profile/updateV2";
    }

    @Override
    public String profileUpdateUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "25");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/profile/update";
    }

    @Override
    public String mobileQuickLoginUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "26");
        // Patch id "26" comes after the profile ids because ids follow declaration order, not path
        // grouping.
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/login/mobileQuick";
    }

    @Override
    public String profileMultiGetUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "27");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/profile/multiGet";
    }

    @Override
    public String switchUserUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "28");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/login/switchUser";
    }

    @Override
    public String multiLogoutUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "29");
        // "/multiLogout", "/delAccountV2" and "/logout" sit directly under the base with no group
        // segment, unlike most other paths.
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/multiLogout";
    }

    @Override
    public String deleteAccountV2Url() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "30");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/delAccountV2";
    }

    @Override
    public String multiTokenLoginUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "31");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/login/multiTokenLogin";
    }

    @Override
    public String multiAccountChangeTokenUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "32");
        // The two multiAccountChange paths differ only in their Token or Login suffix.
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/login/multiAccountChangeToken";
    }

    @Override
    public String multiAccountChangeLoginUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "33");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/login/multiAccountChangeLogin";
    }

    @Override
    public String logoutUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "34");
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/logout";
    }

    @Override
    public String snsQuickLoginByKsAuthUrl() {
        Object apply = PatchProxy.apply(null, this, LoginUrlBuilder.class, "35");
        // "35" is the highest patch id in use.
        return apply != PatchProxyResult.class ? (String) apply : getBaseUrl() + "/sns/quickLoginByKsAuth";
    }
}
