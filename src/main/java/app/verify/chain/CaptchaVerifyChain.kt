/*
 * A chain step that asks VerifyManager for the account status of the input user ids and turns the
 * callback into a result or a hand-off. A success with a credential ends with code 1 and the
 * verify URL as chain key. A success without one passes on to a captcha page status built from the
 * input chain key, activity and URL. A failure yields code 0 with the error text, code 2 when an
 * invalid user is the logged-in one, otherwise code 3 with the whole invalid list. createChain2
 * fills the input that execute reads.
 */
package app.verify.chain

import app.account2.AccountHelper
import android.app.Activity
import callback.ResultCallback
import com.kuaishou.biz_account.verifysubaccount.VerifyManager
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo
import com.kuaishou.biz_account.verifysubaccount.status.CaptchaPageValidateStatus
import app.log3.ShopErrorLog
import app.verify.CredentialUserInfoList
import java.lang.ref.WeakReference

class CaptchaVerifyChain: BaseStatus<CaptchaVerifyChain.CaptchaInputData, BaseStatus.ChainOutput>() {

    /**
     * Input read by execute; the activity is held weakly, so this input does not keep it alive.
     */
    class CaptchaInputData: BaseStatus.ChainInput(){
        var userId: Long? = null
        var activity: WeakReference<Activity>? = null
        val uidList = ArrayList<Long>()
    }

    override fun createResult(): BaseStatus.ChainOutput = CaptchaResultData()

    class CaptchaResultData: BaseStatus.ChainOutput(){
        var resultCode: Int? = null // 0:有错误信息, 1:已有凭证, 2:命中当前登录用户, 3:返回用户列表
        var matchedUser: VerifyUserInfo? = null
        var userList: List<VerifyUserInfo>? = null
        var errorMessage = ""
        var chainKey = ""
        val uidList = ArrayList<Long>()
    }


    override fun execute() {
        val controller = getInputData()
        // With no input there are no ids to query, so the step reports an error and stops.
        if (controller == null) {
            onError("")
            return
        }
        VerifyManager.getInstance().queryAccountStatus(
            controller.uidList,
            controller.userId,
            object : ResultCallback<CredentialUserInfoList> {
                override fun onResult(data: CredentialUserInfoList) {
                    val result = data

                    if (result.isSuccess()) {
                        if (result.hasCredential()) {
                            val page = CaptchaResultData()
                            page.resultCode = 1
                            // Echoes the input uid list into the result; a missing verify URL
                            // becomes an empty chain key.
                            page.uidList.addAll(getInputData().uidList)
                            page.chainKey = result.verifyUrl ?: ""
                            onSuccess(page)
                            onFinish()
                        } else {
                            // activity?.get() is null when no activity was given or it has been
                            // collected.
                            next(CaptchaPageValidateStatus.create(getInputData().mChainKey, getInputData().activity?.get(), result.verifyUrl))
                            onFinish()
                        }
                    } else {
                        val page = CaptchaResultData()
                        val errorMessage = result.invalidCredentialInfo
                        // A non-empty error text takes priority over any invalid user list.
                        if (!errorMessage.isNullOrEmpty()) {
                            page.resultCode = 0
                            page.errorMessage = errorMessage
                        } else {
                            val currentaccountUid = AccountHelper.getLoginUserId()
                            // Picks the first invalid user whose id, as text, equals the logged-in
                            // id: ids [5, 7] with login "7" give user 7 and code 2. No match, or a
                            // null list, leads to code 3.
                            val matchedUser = result.invalidUserList?.firstOrNull() {
                                it.userId?.toString() == currentaccountUid
                            }
                            if (matchedUser != null) {
                                // 命中当前用户
                                page.matchedUser = matchedUser
                                page.resultCode = 2
                            } else {
                                page.userList = result.invalidUserList
                                page.resultCode = 3
                            }
                        }
                        onSuccess(page)
                        onFinish()
                    }
                }

                // Logs the failure, then passes only its message to the step's own onError;
                // onFinish is not called on this path.
                override fun onError(error: Throwable) {
                    ShopErrorLog.logException("APP_MscConfig", error)
                    this@CaptchaVerifyChain.onError(error.message)
                }
            })
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createChain2(mChainKey: String, uidList: List<Long>, activity: Activity?, userId: Long?): CaptchaVerifyChain {
            val chain = CaptchaVerifyChain()
            val input = CaptchaInputData()
            input.uidList.addAll(uidList)
            input.mChainKey = mChainKey
            input.userId = userId
            input.activity = WeakReference(activity)
            chain.setInputData(input)
            return chain
        }
    }
}
