/*
 * Drives a sub-account confirmation screen. parseBundle turns the bundle's data JSON into
 * verifyItems, and goVerify sends every listed user id to goVerifyStatus with no quota. Each
 * handled result updates userInfoList, or uidList together with key, and then posts a status code
 * to statusLiveData. parseBundle must run first, because goVerify builds its uid list from
 * verifyItems.
 */
package com.kuaishou.biz_account.verifysubaccount.vm

import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import app.config9.AppConfig
import app.log3.ShopCodebaseLog
import app.verify.chain.BaseStatus
import app.verify.chain.CaptchaVerifyChain
import cn.lorverel.VerifyInfoViewModel
import com.kuaishou.biz_account.verifysubaccount.VerifyManager
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo
import com.kuaishou.biz_account.verifysubaccount.status.CaptchaPageValidateStatus
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.performance.monitor.base.runOnMainThread
import com.kwai.robust.PatchProxy
import base.BaseViewModel
import json.JsonUtils
import util.VerifyUtil

class SubAccountConfirmViewModel : BaseViewModel() {

    companion object {
        const val TAG = "SelectAccountShowViewModel"
    }

    val verifyItems: ObservableArrayList<VerifyInfoViewModel> = ObservableArrayList()

    /**
     * Other classes can only read it; values are posted from the result handler in goVerify.
     */
    var statusLiveData = MutableLiveData<Int>()
        private set

    /**
     * Filled only by a code-1 result, not by parseBundle.
     */
    val uidList: ArrayList<Long> = ArrayList()
    var key: String = ""

    /**
     * Codes 2 and 3 and page validation results replace its contents.
     */
    val userInfoList: ArrayList<VerifyUserInfo> = ArrayList()

    fun parseBundle(bundle: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(
                bundle,
                this,
                SubAccountConfirmViewModel::class.java,
                "3"
            )
        ) {
            return
        }
        try {
            // A missing data key falls back to an empty string; a parse failure is only logged and
            // leaves whatever items were already added.
            val text = bundle?.getString("data", "")
            val verify: List<VerifyUserInfo> =
                JsonUtils.fromJson(text, VerifyUtil.verifyUserInfoListType())
            // Items are appended, so entries from an earlier call stay in the list.
            for (item in verify) {
                verifyItems.add(VerifyInfoViewModel(item))
            }
        } catch (e: Exception) {
            ShopCodebaseLog.debug(TAG, "json parse: error: ${e.message}")
        }
    }

    fun goVerify() {
        if (PatchProxy.applyVoid(
                null,
                this,
                SubAccountConfirmViewModel::class.java,
                "4"
            )
        ) {
            return;
        }
        // Example: items for users 11 and 12 give [11, 12]; an empty verifyItems sends an empty
        // list.
        val list = verifyItems.map { it.verifyUserInfo.userId }
        val observable = VerifyManager.getInstance().goVerifyStatus(list, null)
        val onNext: (BaseStatus.ChainOutput) -> Unit = { c: BaseStatus.ChainOutput ->
            if (c is CaptchaVerifyChain.CaptchaResultData) {
                val resultCode = c.resultCode
                if (resultCode != null && resultCode == 2) {
                    userInfoList.clear()
                    c.matchedUser?.let {
                        userInfoList.add(it)
                    }
                    statusLiveData.postValue(c.resultCode)
                } else if (resultCode != null && resultCode == 3) {
                    userInfoList.clear()
                    c.userList?.let {
                        userInfoList.addAll(it)
                    }
                    statusLiveData.postValue(c.resultCode)
                } else if (resultCode != null && resultCode == 1) {
                    // uidList holds only the uids of the latest code-1 result.
                    uidList.clear()
                    uidList.addAll(c.uidList)
                    // key is written before the code is posted, so observers of code 1 see it
                    // together with the matching uidList.
                    key = c.chainKey
                    statusLiveData.postValue(c.resultCode)
                }
            }

            if (c is CaptchaPageValidateStatus.ValidateResult) {
                userInfoList.clear()
                c.users?.let {
                    userInfoList.addAll(it)
                }
                // Posted even when users is null.
                statusLiveData.postValue(4)
            }
        }
        val onError: (Throwable) -> Unit = { throwable: Throwable ->
            // Errors are only shown as a toast on debug builds
            if (AppConfig.isDebugBuild) {
                runOnMainThread {
                    ToastUtils.show(throwable.message ?: "")
                }
            }
        }
        // The subscription is registered through addDisposable; no observeOn is set, so updates
        // reach observers through postValue.
        addDisposable(observable.subscribe(onNext, onError))
    }

}
