/*
 * Shared base for login tasks: a subclass runs the actual login in startLogin, then calls
 * onLoginSuccess or handleError. Each of those either sets a LoginResult or hands off to a captcha
 * task, and then finishes the task. A successful login updates in-memory login data, stores a JSON
 * user profile keyed by user id, starts a ShopUserJudgeTask and notifies a LiveDataHost. A server
 * error carrying a captcha URL goes to createCaptchaRequest, which subclasses override to build a
 * CaptchaRequest that re-runs the login. isLoginInfoValid and validateAccountStatus check a
 * returned LoginInfo and turn a bad account state into an error.
 */
package com.kuaishou.biz_account.login.inner;

import android.text.TextUtils;

import com.kuaishou.biz_account.loginv2.model.SelectShopBean;
import com.kuaishou.merchant.core.model.KSUserInfoBean;
import com.kwai.chat.sdk.logreport.utils.GsonUtil;
import com.kwai.middleware.azeroth.network.AzerothResponseException;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.UserInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;

import app.login.LoginHelper;
import app.plugin3.LiveDataHost;
import logging.Logger;
import response.ErrorBody;
import services.ServiceLocator;
import task.BaseTask;

public abstract class AbstractLoginRequest<T extends AbstractLoginRequest.LoginParams> extends BaseTask<T, AbstractLoginRequest.LoginResult> {

    public AbstractLoginRequest(T state) {
        super(state);
    }

    public AbstractLoginRequest() {
    }

    public void handleError(Throwable e) {
        // When PatchProxy handles the call it returns true and the body is skipped; the same guard
        // pattern recurs in the other methods.
        if (PatchProxy.applyVoidOneRefs(e, this, AbstractLoginRequest.class, "1")) {
            return;
        }
        // Stays empty unless the error is a response exception whose body is a LoginInfo carrying
        // a captcha URL.
        String captchaUrl = "";
        if (e instanceof AzerothResponseException) {
            ErrorBody<?> errorBody = ((AzerothResponseException) e).mResponse;
            if (errorBody.getBody() instanceof LoginInfo) {
                captchaUrl = ((LoginInfo) errorBody.getBody()).getCaptchaUrl();
            }
        }
        // 当出现风控时会跳转到captcha
        if (!TextUtils.isEmpty(captchaUrl)) {
            // The base version returns null, so without an override the task just finishes here
            // with no result set.
            CaptchaRequest captchaRequest = createCaptchaRequest(captchaUrl);
            if (captchaRequest != null) {
                startTask(captchaRequest);
            }
            finish();
            return;
        }
        // Any other error, including one whose captcha URL is empty, becomes the task's error
        // result.
        LoginResult result = new LoginResult();
        result.error = e;
        setResult(result);
        finish();
    }

    public void onLoginSuccess(LoginInfo loginInfo, String source) {
        if (PatchProxy.applyVoidTwoRefs(loginInfo, source, this, AbstractLoginRequest.class, "2")) {
            return;
        }
        Logger.info(getTag(), loginInfo.getUserID() + " success");
        LoginHelper.updateMemoryDataWhenLoginInfoChange(loginInfo, source);
        saveUserInfo(loginInfo);

        LoginResult result = new LoginResult();
        result.loginInfo = loginInfo;
        result.source = source;
        setResult(result);
        // The judge task always gets this fixed source value, not the source argument.
        ShopUserJudgeTask.ShopUserJudgeState shopUserJudgeState = new ShopUserJudgeTask.ShopUserJudgeState();
        shopUserJudgeState.loginInfo = loginInfo;
        shopUserJudgeState.loginSource = "KUAI_SHOU";
        startTask(new ShopUserJudgeTask(shopUserJudgeState));
        LiveDataHost liveDataHost = (LiveDataHost) ServiceLocator.get(-1296014602);
        liveDataHost.onResult(0, loginInfo.getUserID());
        finish();
    }

    public boolean isLoginInfoValid(LoginInfo loginInfo) {
        Object patchResult = PatchProxy.applyOneRefs(loginInfo, this, AbstractLoginRequest.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        // A single-user login needs all four values non-empty: pass token, service token, security
        // and user id. A multi-user login needs only the multi-user token.
        if (!loginInfo.isMultiUser()) {
            if (TextUtils.isEmpty(loginInfo.getPassToken()) || TextUtils.isEmpty(loginInfo.getServiceToken()) || TextUtils.isEmpty(loginInfo.getSecurity()) || TextUtils.isEmpty(loginInfo.getUserID())) {
                return false;
            }
        } else if (TextUtils.isEmpty(loginInfo.getMultiUserToken())) {
            return false;
        }
        return true;
    }

    public void validateAccountStatus(LoginInfo loginInfo) {
        if (PatchProxy.applyVoidOneRefs(loginInfo, this, AbstractLoginRequest.class, "5")) {
            return;
        }
        // Every path ends in handleError and only the message differs. A banned first user gets
        // the disabled-account message and a first user not in use gets the shop-closing message.
        // Anything else gets the generic retry message, including a multi-user login or an empty
        // user list.
        if (!loginInfo.isMultiUser()) {
            List<UserInfo> userInfos = loginInfo.getMultiUserInfos();
            if (userInfos != null && userInfos.size() >= 1 && userInfos.get(0) != null) {
                UserInfo userInfo = userInfos.get(0);
                SelectShopBean selectShopBean = SelectShopBean.newInstance(userInfo);
                if (selectShopBean.isBanned()) {
                    handleError(new Exception("当前账号已被停用"));
                    return;
                }
                if (!selectShopBean.isUsing()) {
                    handleError(new Exception("关店流程中，暂无法使用"));
                    return;
                }
            }
        }
        handleError(new Exception("账号状态异常，请重试"));
    }

    @Override
    public void startLogin() {
    }

    // 默认不跳转验证码，由子类提供
    public CaptchaRequest createCaptchaRequest(String captchaUrl) {
        return null;
    }

    public final void saveUserInfo(LoginInfo loginInfo) {
        if (PatchProxy.applyVoidOneRefs(loginInfo, this, AbstractLoginRequest.class, "3")) {
            return;
        }
        KSUserInfoBean userInfoBean = new KSUserInfoBean();
        userInfoBean.mUserId = loginInfo.getUserID();
        if (loginInfo.getMultiUserInfos() != null && loginInfo.getMultiUserInfos().size() > 0) {
            UserInfo userInfo = loginInfo.getMultiUserInfos().get(0);
            if (userInfo != null) {
                userInfoBean.mHeadUrl = userInfo.mHeadUrl;
                userInfoBean.mUserName = userInfo.mName;
            }
        }
        // The name falls back to the user id; for example, a first user with an empty name and
        // user id 123 is stored with name 123.
        if (TextUtils.isEmpty(userInfoBean.mUserName)) {
            userInfoBean.mUserName = userInfoBean.mUserId;
        }
        LoginHelper.setSharedUserInfo(userInfoBean.mUserId, GsonUtil.toJson(userInfoBean));
    }

    public static class LoginParams extends BaseTaskState {
        /**
         * Extra key/values sent with the login; a captcha retry fills them with the validated
         * data.
         */
        public HashMap<String, String> extras = new HashMap<>();
    }

    /**
     * error comes from the parent class; loginInfo and source are set only on success.
     */
    public static class LoginResult extends TaskErrorResult {
        public LoginInfo loginInfo;
        public String source;
    }
}
