/*
 * Drives a login screen through an auth flow by publishing state into three LiveData fields: a
 * loading flag, a (code, message) result pair, and the user list when several accounts come back.
 * kwaiLogin checks connectivity, marks loading and the in-progress code, and starts LoginManager's
 * auth flow. It maps success to code 1 or 2 and any error to code 4 with a message.
 * checkAccountChange listens for user status changes and reloads the in-memory login data on each
 * one. Both subscriptions are handed to addDisposable.
 */
package com.kuaishou.biz_account.loginv2.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.kuaishou.biz_account.login.LoginHelper
import com.kuaishou.biz_account.login.LoginManager
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.middleware.login.model.LoginInfo
import com.kwai.middleware.login.model.UserInfo
import com.kwai.robust.PatchProxy
import com.velbeno.retrofit.model.KwaiException
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import nz.BaseViewModel
import api.config.NetworkUtils
import app.account2.AccountHelper

class AccountKwaiAuthViewModel : BaseViewModel() {

    private val tag = "AccountKwaiAuthViewModel"

    //result event = 1-success 2-multiUser 3-logging in 4-failed
    var resultLiveData = MutableLiveData(Pair(0, ""))
        private set
    var multiUserLiveData = MutableLiveData<ArrayList<UserInfo>>()
        private set
    var loadingLiveData = MutableLiveData(false)
        private set

    fun kwaiLogin() {
        if (PatchProxy.applyVoid(null, this, AccountKwaiAuthViewModel::class.java, "4")) {
            return
        }
        // With no network the method shows a toast and returns without touching any LiveData, so
        // the loading and result values stay as they were.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show("似乎已断开和互联网的连接")
            return
        }

        // LiveData.setValue must run on the main thread, so kwaiLogin is expected to be called
        // from it.
        loadingLiveData.value = true
        resultLiveData.value = Pair(3, "")
        LoginManager.getInstance().setLoginMethod(10)

        val disposable = LoginManager.getInstance().startKwaiAuth()
            .subscribe(Consumer { loginInfo: LoginInfo ->
                ShopCodebaseLog.debug(tag, "userid = " + loginInfo.userID)
                loadingLiveData.value = false
                // The list is copied into a new ArrayList and published before code 2, so an
                // observer reacting to code 2 can already read it.
                if (loginInfo.isMultiUser) {
                    multiUserLiveData.value =
                        ArrayList(loginInfo.mMultiUserInfos)
                    resultLiveData.value = Pair(2, "")
                } else {
                    resultLiveData.value = Pair(1, "")
                }
            }, Consumer { throwable: Throwable ->
                loadingLiveData.setValue(false)
                // Token info is synced on every failure, before the error code is published.
                LoginManager.getInstance().syncTokenInfo()
                ShopCodebaseLog.warn(tag, "kwaiLogin faled " + throwable.message)
                // A KwaiException uses mErrorMessage unless it is empty, and any other throwable
                // uses its message unless it is null; otherwise the fixed fallback text is used.
                // For example, a KwaiException with an empty mErrorMessage yields Pair(4,
                // fallback).
                if (throwable is KwaiException) {
                    val ex: KwaiException = throwable
                    resultLiveData.setValue(
                        Pair(
                            4,
                            if (!TextUtils.isEmpty(ex.mErrorMessage)) ex.mErrorMessage!! else "登陆失败"
                        )
                    )
                } else {
                    resultLiveData.setValue(
                        Pair(
                            4,
                            throwable.message ?: "登陆失败"
                        )
                    )
                }
            })
        addDisposable(disposable)

    }

    fun checkAccountChange() {
        if (PatchProxy.applyVoid(null, this, AccountKwaiAuthViewModel::class.java, "5")) {
            return
        }
        ShopCodebaseLog.debug(tag, "onAccountChangeCheck")
        // Status is observed on an io thread and delivered on the main thread; the emitted code
        // itself is ignored, and each emission reloads the memory data from AccountHelper's login
        // info and sns type.
        val disposable =
            LoginHelper.observeUserStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { updateCode: Int? ->
                    LoginHelper.updateMemoryData(
                        AccountHelper.getLoginInfo(),
                        AccountHelper.getSnsType2()
                    )
                }, Consumer { throwable: Throwable? ->
                    //account changed error
                    ShopErrorLog.logError(tag, "", throwable)

                })
        addDisposable(disposable)
    }


}
