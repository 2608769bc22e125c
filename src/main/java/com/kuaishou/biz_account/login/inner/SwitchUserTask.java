/*
 * Switches the signed-in account from one stored user to another. execute registers a token-load
 * listener, looks up the source and target user ids in the loaded token map, and asks the passport
 * manager to merge the two tokens. The merged token is wrapped in a LoginInfo and passed to
 * onLoginSuccess. onLoginSuccess then updates in-memory login data, publishes the result and, when
 * notifyKuaishou is set, chains a ShopUserJudgeTask. Each callback first checks isCompleted, so an
 * answer that arrives after completion only fails the task.
 */
package com.kuaishou.biz_account.login.inner;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kwai.chat.sdk.logreport.utils.GsonUtil;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account.PageViewModel;
import app.config9.MerchantAppConfig;
import app.log3.ShopCodebaseLog;
import app.service2.ServiceRegistry;
import login2.LoginCallback;

import com.velbeno.passport.UserTokenStore;

import java.util.Map;

/**
 * @Description: 切换账号
 */
public class SwitchUserTask extends LoginBaseTask<SwitchUserTask.SwitchUserParams> {
    public static final String TAG = "LoginSwitchUserTask";
    /**
     * sourceUserId and targetUserId are used as keys into the loaded token map. Both flags default
     * to true when the params are built directly rather than through create.
     */
    public static class SwitchUserParams extends LoginBaseTask.LoginParams {
        public String sourceUserId;
        public String targetUserId;
        public boolean notifyKuaishou = true;
        public boolean kuaishouAutoLogin = true;
    }

    public SwitchUserTask() {}

    public SwitchUserTask(SwitchUserParams input) {
        super(input);
    }

    /**
     * Only assembles the params; the switch itself starts in execute.
     */
    public static SwitchUserTask create(String chainKey, String sourceUserId, String targetUserId, boolean notifyKuaishou, boolean kuaishouAutoLogin) {
        if (PatchProxy.isSupport(SwitchUserTask.class)) {
            Object proxyResult = PatchProxy.apply(new Object[]{chainKey, sourceUserId, targetUserId, notifyKuaishou, kuaishouAutoLogin}, null, SwitchUserTask.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (SwitchUserTask) proxyResult;
            }
        }
        SwitchUserParams params = new SwitchUserParams();
        params.chainKey = chainKey;
        params.sourceUserId = sourceUserId;
        params.targetUserId = targetUserId;
        params.notifyKuaishou = notifyKuaishou;
        params.kuaishouAutoLogin = kuaishouAutoLogin;
        return new SwitchUserTask(params);
    }

    @Override
    public LoginResult createOutput() {
        Object proxyResult = PatchProxy.apply(null, this, SwitchUserTask.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (LoginResult) proxyResult;
        } else {
            return new LoginResult();
        }
    }

    @Override
    public void execute() {
        // Unlike the other methods, the proxy check is negated here: the body runs only when
        // applyVoid returns false. The base execute runs first, then the listener is registered,
        // and the switch continues only inside its callbacks.
        if (!PatchProxy.applyVoid(null, this, SwitchUserTask.class, "4")) {
            super.execute();
            MerchantPassportManager.INSTANCE.addListener(new UserTokenStore.TokenLoadCallback() {
                @Override
                public void onLoaded(Map<String, TokenInfo> map) {
                    if (PatchProxy.applyVoidOneRefs(map, this, getClass(), "1")) {
                        return;
                    }
                    if (SwitchUserTask.this.isCompleted()) {
                        ShopCodebaseLog.info(SwitchUserTask.this.getTaskName(), "return,job is Canceled");
                        SwitchUserTask.this.fail("job is Canceled!");
                    } else if (map == null || map.size() == 0) {
                        SwitchUserTask.this.fail("get illegal back data!");
                    } else {
                        TokenInfo tokenInfo = map.get(SwitchUserTask.this.getInput().targetUserId);
                        final TokenInfo tokenInfo2 = map.get(SwitchUserTask.this.getInput().sourceUserId);
                        // The target and the source must both have stored tokens; if either is
                        // missing, the merge is not attempted.
                        if (tokenInfo == null || tokenInfo2 == null) {
                            SwitchUserTask.this.fail("can not find oldTokenInfo or newTokenInfo!");
                        } else {
                            // mergeTokens receives the target token first and the source token
                            // second. The merged TokenInfo arrives in onSuccess, and its parameter
                            // shadows the outer target variable.
                            MerchantPassportManager.INSTANCE.mergeTokens(tokenInfo, tokenInfo2, new LoginCallback<TokenInfo>() {
                                @Override
                                public void onSuccess(TokenInfo tokenInfo) {
                                    if (PatchProxy.applyVoidOneRefs(tokenInfo, this, getClass(), "1")) {
                                        return;
                                    }
                                    if (SwitchUserTask.this.isCompleted()) {
                                        ShopCodebaseLog.info(SwitchUserTask.this.getTaskName(), "return,job is Canceled");
                                        SwitchUserTask.this.fail("job is Canceled!");
                                        return;
                                    }
                                    LoginInfo loginInfo = new LoginInfo();
                                    // If the merged token has no service token, the source user's
                                    // service token is copied into it before it is wrapped in a
                                    // new LoginInfo.
                                    if (tokenInfo.getServiceToken() == null) {
                                        tokenInfo.setServiceToken(tokenInfo2.getServiceToken());
                                    }
                                    loginInfo.setTokenInfo(tokenInfo);
                                    SwitchUserTask.this.onLoginSuccess(loginInfo, "PHONE");
                                }

                                @Override
                                public void onFailed(Throwable th) {
                                    if (PatchProxy.applyVoidOneRefs(th, this, getClass(), "2")) {
                                        return;
                                    }
                                    if (SwitchUserTask.this.isCompleted()) {
                                        ShopCodebaseLog.info(SwitchUserTask.this.getTaskName(), "return,job is Canceled");
                                        SwitchUserTask.this.fail("job is Canceled");
                                        return;
                                    }
                                    // Merge errors on a live task go through onLoginFailed.
                                    SwitchUserTask.this.onLoginFailed(th);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailed(String str) {
                    if (PatchProxy.applyVoidOneRefs(str, this, getClass(), "2")) {
                        return;
                    }
                    if (SwitchUserTask.this.isCompleted()) {
                        ShopCodebaseLog.info(SwitchUserTask.this.getTaskName(), "return,job is Canceled");
                        SwitchUserTask.this.fail("job is Canceled");
                        return;
                    }
                    // A token-load failure builds the error result by hand from the message string
                    // instead of calling onLoginFailed, then publishes it.
                    LoginResult loginResult = new LoginResult();
                    loginResult.error = new Throwable(str);
                    SwitchUserTask.this.onResult(loginResult);
                    SwitchUserTask.this.notifyResult();
                }
            });
        }
    }

    /**
     * Replaces the base success path. It logs the full JSON only in debug builds and updates
     * in-memory login data with the method string. It then records the result, chooses the next
     * task, resets the page badge for the new user id and notifies last.
     */
    @Override
    public void onLoginSuccess(LoginInfo loginInfo, String str) {
        if (PatchProxy.applyVoidTwoRefs(loginInfo, str, this, SwitchUserTask.class, "5")) {
            return;
        }
        if (MerchantAppConfig.isDebugBuild()) {
            ShopCodebaseLog.info(TAG, GsonUtil.toJson(loginInfo));
        } else {
            ShopCodebaseLog.info(TAG, loginInfo.getUserID() + " success");
        }
        LoginHelper.updateMemoryData(loginInfo, str);
        LoginResult result = new LoginResult();
        result.loginInfo = loginInfo;
        result.loginMethod = str;
        onResult(result);
        // With notifyKuaishou set, a ShopUserJudgeTask follows, with source KUAI_SHOU and canJump
        // taken from kuaishouAutoLogin. Otherwise the next task is cleared, so nothing is chained
        // after this one.
        if (getInput().notifyKuaishou) {
            ShopUserJudgeTask.JudgeParams judgeParams = new ShopUserJudgeTask.JudgeParams();
            judgeParams.loginInfo = loginInfo;
            judgeParams.canJump = getInput().kuaishouAutoLogin;
            judgeParams.source = "KUAI_SHOU";
            setNext(new ShopUserJudgeTask(judgeParams));
        } else {
            setNext(null);
        }
        ((PageViewModel) ServiceRegistry.getService(-1296014602)).updateBadge(0, loginInfo.getUserID());
        // notifyResult runs after the next task and the badge are set, so listeners see the final
        // state.
        notifyResult();
    }
}
