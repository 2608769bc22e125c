/*
 * Chain step that decides whether the logged-in account must choose among sub-accounts before
 * going on. It loads the friend list from the account plugin and keeps the ids of the other
 * sub-accounts. If there are any, or the login has expired, it waits for the stored tokens, builds
 * id and token pairs and passes them to VerifyManager. The verification callback ends the step in
 * one of three ways: it marks the state selected, stores the returned account data, or queues a
 * VerifyUserListChain as the next step. Build the step through create so that its input carries a
 * chain key.
 */
package com.kuaishou.biz_account.verifysubaccount.status

import android.annotation.SuppressLint
import app.account.AccountPlugin
import app.account2.AccountHelper
import app.callback.ResultCallback
import app.service2.ServiceRegistry
import app.verify.LoginAccountInfo
import app.verify.chain.BaseStatus
import app.verify.chain.VerifyUserListChain
import com.kuaishou.biz_account.passport.MerchantPassportManager
import com.kuaishou.biz_account.verifysubaccount.VerifyManager
import com.kuaishou.biz_account.verifysubaccount.network.model.LoginUserInfo
import com.kwai.middleware.login.model.TokenInfo
import com.velbeno.passport.UserTokenStore
import io.reactivex.schedulers.Schedulers

/**
 * 判断当前登陆账号是否为子账号，且需要选择子账户，直接预览主账号
 */
class AccountSelectStatus : BaseStatus<BaseStatus.ChainInput, AccountSelectStatus.AccountSelectState>() {
    /**
     * Output of the step; each finishing path creates a fresh state and sets only one of selected
     * or accountData.
     */
    class AccountSelectState : BaseStatus.ChainOutput() {
        /**
         * True when the step ends with no choice to make: either there are no sub-accounts or
         * verification ended through onFinish.
         */
        var selected: Boolean = false
        /**
         * Account data returned by verification on the path where a selection screen follows;
         * selected stays false there.
         */
        var accountData: LoginAccountInfo? = null
    }

    companion object {
        @JvmStatic
        fun create(chainKey: String): AccountSelectStatus {
            val status = AccountSelectStatus()
            val input = BaseStatus.ChainInput()
            input.chainKey = chainKey
            status.setInput(input)
            return status
        }
    }

    @SuppressLint("CheckResult")
    override fun execute() {
        //1 查看当前缓存的登陆账号下所有的子账号(获取缓存的登陆账号)
        if (input()?.chainKey != null) {
            // 1005742908 is the registry key of the account plugin
            val accountPlugin = ServiceRegistry.getService(1005742908) as AccountPlugin?
            if (accountPlugin == null) {
                // Without the plugin there is no friend list to read, so the step fails at once.
                this.fail("get Account Data error")
                return
            }
            // The friend-list handler runs on an IO scheduler thread, so the finish, fail and
            // setOutput calls made directly inside it run off the main thread.
            accountPlugin.friendList
                .observeOn(Schedulers.io())
                .subscribe({ friends ->
                    //2 缓存切账号的登陆账户下所有的子账号 2-4
                    val accountId = accountPlugin.userId
                    //3 判断是否有子账号
                    val userProfileInfos =
                        friends.filter { it.mUserId != accountId && it.isSubAccount }
                            .map { it.mUserId }
                    // Only sub-accounts other than the logged-in user count; for friends self,
                    // sub-account B and ordinary friend C, only B remains.
                    val hasSubAccount: Boolean = userProfileInfos.isNotEmpty()
                    // An expired login also takes the token path even with no sub-accounts; the
                    // list sent for verification may then hold only the caller's own entry.
                    if (hasSubAccount || accountPlugin.isExpired) {
                        MerchantPassportManager.addListener(object : UserTokenStore.TokenLoadCallback {
                            override fun onLoaded(userTokensMap: Map<String?, TokenInfo>?) {
                                if (userTokensMap == null) {
                                    // A null token map fails the step instead of verifying an
                                    // empty list.
                                    fail("寻找当前登陆token失败}")
                                    return
                                }
                                val users = ArrayList<LoginUserInfo>()
                                // Sub-account ids are used as token-map keys and then parsed to
                                // Long; ids with no stored token are skipped.
                                for (s in userProfileInfos) {
                                    val serviceTokenInfo = userTokensMap[s]
                                    if (serviceTokenInfo != null) {
                                        // A null service token is sent as an empty string rather
                                        // than dropping the account.
                                        users.add(
                                            LoginUserInfo(
                                                s.toLong(),
                                                serviceTokenInfo.serviceToken ?: ""
                                            )
                                        )
                                    }
                                }
                                // The logged-in account is appended last, after every sub-account
                                // that has a token.
                                val selfAccountToken = userTokensMap[AccountHelper.getLoginUserId()]
                                if (selfAccountToken != null)
                                    users.add(
                                        LoginUserInfo(
                                            AccountHelper.getLoginUserId().toLong(),
                                            selfAccountToken.serviceToken
                                        )
                                    )
                                val verifyManager =
                                    VerifyManager.getInstance()
                                verifyManager
                                    .verifyAccounts(users, object : ResultCallback<LoginAccountInfo> {
                                        override fun onFinish() {
                                            //5 跳过校验，进入主页面
                                            setOutput(createResult())
                                            output().selected = true
                                            //6 主账号直接预览
                                            finish()
                                        }

                                        override fun onResult(accountInfo: LoginAccountInfo) {
                                            //4 有多个账号，则让其去重新登陆，其为空说明查询到多个有效子账号
                                            if (accountInfo.isCurrentLoginNameEmpty()) {
                                                // Hands control to a VerifyUserListChain built from
                                                // the same chain key and the returned current-login
                                                // data; this step finishes without setting an
                                                // output.
                                                setNext(
                                                    VerifyUserListChain.createChain(
                                                        chainKey(),
                                                        accountInfo.mCurrentLogin!!
                                                    )
                                                )
                                                finish()
                                            } else {
                                                //跳转到选择登陆账户界面
                                                setOutput(createResult())
                                                output().accountData = accountInfo
                                                finish()
                                            }
                                        }

                                        override fun onError(e: Throwable) {
                                            fail(e.message)
                                        }

                                    })
                            }

                            override fun onFailed(errorMsg: String?) {
                                fail("寻找当前登陆token失败：" + errorMsg.orEmpty())
                            }
                        })
                        // Leaves the handler here; without this return, the no-sub-account branch
                        // below would also run and finish the step before the tokens load.
                        return@subscribe
                    }
                    //7 无子账号
                    setOutput(createResult())
                    output().selected = true
                    //8 主账号直接预览
                    finish()
                }, {
                    // Errors from the friend-list stream fail the step, with their message
                    // appended.
                    fail("查找当前登陆用户失败：" + it.message)
                })
        } else {
            this.fail("intput data error")
        }
    }

    /**
     * Returns a new empty state on each call, so every setOutput(createResult()) replaces any
     * earlier output.
     */
    override fun createResult(): AccountSelectState {
        return AccountSelectState()
    }

}
