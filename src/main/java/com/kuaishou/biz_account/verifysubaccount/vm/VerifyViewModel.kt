/*
 * Drives the first verify screen from the launching Intent and from VerifyManager's account-select
 * stream, exposing the outcome as LiveData flags. handleIntent picks a branch by the status extra.
 * Status 0 calls startLoading, which fills currentUser and userList or pendingUsers. It then posts
 * countState, errorState or retryState depending on what arrives.
 */
package com.kuaishou.biz_account.verifysubaccount.vm

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.verify.chain.VerifyUserListChain
import com.kuaishou.biz_account.verifysubaccount.VerifyManager
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo
import com.kuaishou.biz_account.verifysubaccount.status.AccountSelectStatus
import com.kwai.library.widget.popup.toast.Toasts
import com.kwai.performance.monitor.base.e
import app.config9.AppConfig
import json.JsonUtils
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import verify.VerifyUtil

class VerifyViewModel : BaseViewModel() {

    companion object {
        const val TAG = "AccountSelectViewModel"
    }

    var currentUser: VerifyUserInfo? = null
    var userList: List<VerifyUserInfo>? = null
    var pendingUsers: List<VerifyUserInfo>? = null
    var statusText: String? = null

    var loadingState = MutableLiveData<Boolean>()

    var errorState = MutableLiveData<Boolean>()

    var countState = MutableLiveData<Int>()

    val uidList = ArrayList<Long>()

    val toastState = MutableLiveData<Boolean>()

    var retryState = MutableLiveData<Boolean>()

    /**
     * A null intent gives a null status, which matches no branch, so only uidList is cleared;
     * status 1 does nothing either.
     */
    fun handleIntent(intent: Intent?) {
        uidList.clear()
        val status = intent?.getIntExtra("status", 0)
        when (status) {
            0 -> {
                startLoading()
            }

            1 -> {

            }

            2 -> {
                try {
                    val uidJson = intent?.getStringExtra("uidList") ?: ""
                    // The local uidList hides the field, hence this.uidList below; the string is
                    // parsed as a list of longs, the form getUidListJson builds.
                    val uidList: List<Long>? = JsonUtils.fromJson(uidJson, VerifyUtil.UID_LIST_TYPE)
                    this.uidList.addAll(uidList ?: mutableListOf())
                } catch (e: Exception) {
                    ShopCodebaseLog.debug(TAG, "json parse error: ${e.message}")
                }
                // The toast flag is posted even when parsing failed and uidList stayed empty.
                toastState.postValue(true)
            }
        }
    }

    fun startLoading() {
        loadingState.postValue(true)
        // The subscription is registered through addDisposable; each emission and any error clears
        // loadingState.
        addDisposable(VerifyManager.getInstance().startAccountSelect().subscribe({
            ShopCodebaseLog.debug(TAG, it.toString())
            if (it is VerifyUserListChain.UserListResult) {
                currentUser = it.currentUser
                userList = it.userList
                statusText = it.pageCursor
                // countState 1 marks a user-list result and 0 an unselected account-select state,
                // telling observers which fields were filled.
                countState.postValue(1)
            }
            if (it is AccountSelectStatus.AccountSelectState) {
                if (it.selected) {
                    //已经选过
                    errorState.postValue(true)
                } else {
                    //未选择
                    currentUser = it.accountData?.mCurrentLogin
                    pendingUsers = it.accountData?.mChangeLoginList
                    countState.postValue(0)
                }
            }
            loadingState.postValue(false)
        }, {
            if (AppConfig.isDebugBuild) {
                e {
                    Toasts.error(it.message ?: "")
                }
            }
            ShopErrorLog.logException(TAG, it)
            // retryState is posted for every error, while the toast is shown only in debug builds.
            retryState.postValue(true)
            loadingState.postValue(false)
        }))
    }
}
