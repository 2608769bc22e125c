/*
 * Implements LoginService by handing each call, with its callback unchanged, to the
 * MultiUserManager singleton. Results and errors therefore reach the caller only through that
 * callback, and the class keeps no state. Each method first offers its arguments to PatchProxy and
 * returns at once when PatchProxy reports the call handled. Several targets differ from the method
 * names: loginByAccount calls loginByMobile, rebindPhone calls bindMobile, bindThirdParty calls
 * bindAccount, and bindPhone calls bindEmail.
 */
package app.auth2;

import com.kwai.middleware.login.model.BindResponse;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.robust.PatchProxy;
import com.velbeno.passport.MultiUserManager;

import login2.LoginCallback;
import login2.LoginService;

/**
 * PassportLoginDelegate（登录接口实现）
 * <p>把登录、绑定相关请求转发给 MultiUserManager，结果通过 LoginCallback 回调。
 */
public class PassportLoginDelegate implements LoginService {

    /**
         * 账号+密码登录。
         *
         * @param username     用户名或手机号（登录账号）
         * @param password     账号口令
         * @param spToken      附带的令牌
         * @param loginCallback 登录回调（返回 LoginInfo 或错误）
         */
        @Override
        public void loginByPassword(String username, String password, String spToken, LoginCallback<LoginInfo> loginCallback) {
            // A true result means PatchProxy handled the call. MultiUserManager is then skipped,
            // and the callback is not invoked from here.
            if (PatchProxy.applyVoidFourRefs(username, password, spToken, loginCallback, this, PassportLoginDelegate.class, "2")) return;

            MultiUserManager.getInstance()
                    .loginByPassword(username, password, spToken, loginCallback);
        }


    /**
         * 手机号+验证码登录。
         *
         * @param phone        手机号
         * @param verifyCode   验证码
         * @param spToken      附带的令牌
         * @param loginCallback 登录回调
         */
        @Override
        public void loginByAccount(String phone, String verifyCode, String spToken, LoginCallback<LoginInfo> loginCallback) {
            if (PatchProxy.applyVoidFourRefs(phone, verifyCode, spToken, loginCallback, this, PassportLoginDelegate.class, "1")) return;

            MultiUserManager.getInstance()
                    .loginByMobile(phone, verifyCode, spToken, loginCallback);
        }


    /**
         * 验证码登录（带类型）。
         *
         * @param phone         手机号
         * @param type          类型
         * @param verifyCode    验证码
         * @param spToken       附带的令牌
         * @param loginCallback 登录回调（成功：拿到 LoginInfo；失败：错误处理）
         */
        @Override
        public void loginByCode(String phone, int type, String verifyCode, String spToken, LoginCallback<LoginInfo> loginCallback) {
            // This method has five arguments, with the int type boxed into the Object array, so it
            // uses the isSupport check and the array form of applyVoid.
            if (PatchProxy.isSupport(PassportLoginDelegate.class)
                    && PatchProxy.applyVoid(new Object[]{phone, type, verifyCode, spToken, loginCallback}, this, PassportLoginDelegate.class, "3")) return;

            // Unlike the other login methods, this also forwards the int type, in the same
            // position.
            MultiUserManager.getInstance()
                    .loginByCode(phone, type, verifyCode, spToken, loginCallback);
        }

    /**
     * 手机号改绑，转发给 MultiUserManager.bindMobile。
     */
    @Override
    public void rebindPhone(String phone, String verifyCode, LoginCallback<BindResponse> loginCallback) {
        // Forwards to bindMobile with the arguments in their given order.
        if (PatchProxy.applyVoidThreeRefs(phone, verifyCode, loginCallback, this, PassportLoginDelegate.class, "5")) return;

        MultiUserManager.getInstance()
                .bindMobile(phone, verifyCode, loginCallback);
    }

    /**
     * 第三方账号绑定，转发给 MultiUserManager.bindAccount。
     */
    @Override
    public void bindThirdParty(String oauthCode, String nickname, String spToken, LoginCallback<BindResponse> loginCallback) {
        if (PatchProxy.applyVoidFourRefs(oauthCode, nickname, spToken, loginCallback, this, PassportLoginDelegate.class, "6")) return;

        // Forwards to bindAccount with the three strings in their given order.
        MultiUserManager.getInstance()
                .bindAccount(oauthCode, nickname, spToken, loginCallback);
    }

    /**
     * 绑定邮箱，转发给 MultiUserManager.bindEmail。
     */
    @Override
    public void bindPhone(String email, String verifyCode, LoginCallback<BindResponse> loginCallback) {
        // The first argument is passed as the email of bindEmail, despite the method name.
        if (PatchProxy.applyVoidThreeRefs(email, verifyCode, loginCallback, this, PassportLoginDelegate.class, "4")) return;

        MultiUserManager.getInstance()
                .bindEmail(email, verifyCode, loginCallback);
    }

}
