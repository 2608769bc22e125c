/*
 * A chain step that fetches verify user info and builds a result holding the current login user
 * and the other accounts. execute needs an input carrying currentLoginInfo, which createChain
 * sets. When the callback succeeds, it calls onSuccess with a new result, fills the output data,
 * then calls onFinish. On failure, only the error message is passed on.
 */
package app.verify.chain

import app.account2.AccountHelper
import callback.ResultCallback
import com.kuaishou.biz_account.verifysubaccount.VerifyManager
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo
import app.verify.VerifyUserInfoList

class VerifyUserListChain : BaseStatus<VerifyUserListChain.UserListInput, VerifyUserListChain.UserListResult>() {
    override fun execute() {
        val inputData = getInputData()
        // Both the input and its login info must be present before fetching.
        if (inputData == null || inputData.currentLoginInfo == null) {
            onError("inputData为null")
            return
        }
        VerifyManager.getInstance().fetchVerifyInfo(object : ResultCallback<VerifyUserInfoList> {
            override fun onResult(data: VerifyUserInfoList) {
                onSuccess(createResult())
                getOutputData().currentUser = getInputData().currentLoginInfo
                // 过滤当前登录账户
                getOutputData().userList = data.userList?.filter {
                    it.userId.toString() != AccountHelper.getLoginUserId()
                }
                // pageCursor receives the response warningMessage unchanged.
                getOutputData().pageCursor = data.warningMessage
                onFinish()
            }

            override fun onError(error: Throwable) {
                this@VerifyUserListChain.onError(error.message)
            }
        })
    }

    // 重写创建方法
    override fun createResult(): UserListResult = UserListResult()

    class UserListInput : BaseStatus.ChainInput() {
        var currentLoginInfo: VerifyUserInfo? = null
    }

    class UserListResult : BaseStatus.ChainOutput() {
        var currentUser: VerifyUserInfo? = null
        var userList: List<VerifyUserInfo>? = null
        var pageCursor: String? = null
    }

    companion object {
        @JvmStatic
        fun createChain(chainKey: String, currentLoginInfo: VerifyUserInfo): VerifyUserListChain {
            val chain = VerifyUserListChain()
            val input = UserListInput()
            input.mChainKey = chainKey
            input.currentLoginInfo = currentLoginInfo
            chain.setInputData(input)
            return chain
        }
    }
}
