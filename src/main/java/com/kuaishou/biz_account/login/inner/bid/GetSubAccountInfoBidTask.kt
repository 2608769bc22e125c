/*
 * Turns a multi-account token into the list of sub-account users and then hands off to a
 * user-selection step. execute checks the input and requests the sub-account info for the token. A
 * non-null user list goes to handleMultiUserLogin, while a null list or a network error fails the
 * task. handleMultiUserLogin wraps the users and token in a LoginInfo, sets it as output, binds a
 * SelectTargetUserTask built from the same input, and finally calls notifyResult.
 */
package com.kuaishou.biz_account.login.inner.bid

import app.account.api.AccountInfoApi
import android.app.Activity
import android.text.TextUtils
import com.kuaishou.biz_account.api.bean.SubAccountUserInfo
import com.kuaishou.biz_account.login.inner.LoginBaseTask
import com.kuaishou.biz_account.login.inner.LoginBaseTask.LoginParams
import com.kuaishou.biz_account.login.inner.LoginBaseTask.LoginResult
import com.kuaishou.biz_account.login.inner.LoginUserTaskBase
import com.kwai.middleware.login.model.LoginInfo
import com.kwai.middleware.login.model.UserInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.retrofit.consumer.ResponseConsumer
import app.log3.ShopCodebaseLog
import app.login.task.SelectTargetUserTask
import io.reactivex.functions.Consumer
import api.config.NetworkUtils
import login.setKshopApiToken
import java.lang.ref.WeakReference

class GetSubAccountInfoBidTask(inputDataBundle: GetSubAccountInfoBidTask.SubAccountBidInput) :
    LoginBaseTask<GetSubAccountInfoBidTask.SubAccountBidInput>(inputDataBundle) {

    override fun createOutput(): LoginResult {
        // When PatchProxy returns anything other than the PatchProxyResult class, that value is
        // cast and returned; otherwise the output starts as an empty LoginResult.
        val patchProxyResult = PatchProxy.apply(null, this, GetSubAccountInfoBidTask::class.java, "3")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as LoginResult
        }
        return LoginResult()
    }

    fun handleMultiUserLogin(userInfo: List<UserInfo>) {
        if (PatchProxy.applyVoidOneRefs(
                userInfo,
                this,
                GetSubAccountInfoBidTask::class.java,
                "2"
            )
        ) {
            return
        }

        ShopCodebaseLog.info(TAG2, "#onMultiUserLogin")
        val loginInfo = LoginInfo()
        loginInfo.multiUserInfos = userInfo

        // input!! throws if input is null; in the shown path this is only reached from execute,
        // which rejects a null input first.
        loginInfo.setKshopApiToken(input!!.multiToken)
        // The output is set before the next task is bound and before notifyResult runs at the end,
        // so it already carries these users and the token.
        setOutput(LoginResult(loginInfo, "PHONE"))

        // The selection task reuses the phone, token and activity reference from this task's
        // input, and the login method is copied on the next line.
        val data = LoginUserTaskBase.LoginInputData(
            input!!.phone,
            "",
            input!!.multiToken,
            input!!.activityRef
        )
        data.loginMethod = input!!.loginMethod
        bindTo(SelectTargetUserTask(data))

        notifyResult()
    }


    override fun execute() {
        if (PatchProxy.applyVoid(null, this, GetSubAccountInfoBidTask::class.java, "1")) {
            return
        }
        // multiToken is a non-null String, so this check in practice catches an empty token; fail
        // plus return keeps the network call from running.
        if (input == null || TextUtils.isEmpty(input!!.multiToken)) {
            ShopCodebaseLog.errorFormatted(TAG2, "illegal input data")
            fail("illegal data")
            return
        }

        NetworkUtils.getService(AccountInfoApi::class.java)
            .getSubAccountInfo("kshop.api", input!!.multiToken)
            .map<SubAccountUserInfo>(ResponseConsumer())
            .subscribe(
                Consumer { subAccountUserInfo: SubAccountUserInfo? ->
                    val multiUserInfos = subAccountUserInfo?.multiUserInfos
                    // Only a null list fails the task; an empty but non-null list still goes to
                    // handleMultiUserLogin.
                    if (multiUserInfos != null) {
                        handleMultiUserLogin(multiUserInfos)
                    } else {
                        //error
                        ShopCodebaseLog.info(TAG2, "multiUserInfos is emtpy")
                        fail("multiUserInfo is empty")
                    }
                },
                Consumer { throwable: Throwable ->
                    ShopCodebaseLog.infoWithThrowable(TAG2, "network err", throwable)
                    // Transport or response errors take this path instead of fail, passing the
                    // throwable on to onLoginFailed.
                    onLoginFailed(throwable)
                }
            )
    }

    /**
     * activityRef may be null and is passed unchanged into the selection task's input.
     */
    class SubAccountBidInput(
        val phone: String,
        val multiToken: String,
        val activityRef: WeakReference<Activity>?
    ) :
        LoginParams()

    companion object {
        const val TAG2 = "GetSubAccountInfoTask"
    }
}
