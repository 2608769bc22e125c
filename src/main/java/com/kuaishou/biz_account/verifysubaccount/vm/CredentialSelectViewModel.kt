/*
 * Holds the state of a credential picker. loadCredentials parses a uid list and a credential list
 * from an Intent on the io scheduler and turns them into item view models, selectItem marks one
 * item as chosen, and check starts verification for the stored uids using the chosen item's
 * remaining quota. Each result that check handles updates credentialList or key and then posts a
 * status code to statusLiveData, so observers read those fields after the code arrives.
 * loadCredentials must run before selectItem and check, because both index into items.
 */
package com.kuaishou.biz_account.verifysubaccount.vm

import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import account.verify.AccountSummary
import app.config9.AppConfig
import app.log3.ShopCodebaseLog
import app.verify.CredentialInfo
import app.verify.chain.BaseStatus
import app.verify.chain.CaptchaVerifyChain
import cn.lorverel.CredentialItemViewModel
import com.kuaishou.biz_account.verifysubaccount.VerifyManager
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo
import com.kuaishou.biz_account.verifysubaccount.status.CaptchaPageValidateStatus
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.performance.monitor.base.runOnMainThread
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import base.BaseViewModel
import json.JsonUtils
import util.VerifyUtil

class CredentialSelectViewModel : BaseViewModel() {

    companion object {
        const val TAG = "CredentialSelectViewMod"
    }

    /**
     * Index into items of the chosen entry, or -1 when nothing is chosen; loadCredentials resets
     * it.
     */
    private var selectedIndex: Int = -1

    /**
     * Uids parsed from the Intent's uidList extra; check passes the whole list to goVerifyStatus.
     */
    private val uidList: ArrayList<Long> = ArrayList()
    val items = ObservableArrayList<CredentialItemViewModel>()
    val statusLiveData = MutableLiveData<Int>()
    /**
     * Users from the latest result that filled it; codes 2 and 3 and page validation results
     * replace its contents rather than appending to them.
     */
    val credentialList: ArrayList<VerifyUserInfo> = ArrayList<VerifyUserInfo>()
    var key: String = ""

    fun check() {
        if (PatchProxy.applyVoid(null, this, CredentialSelectViewModel::class.java, "4")) {
            return;
        }
        // With nothing chosen, no verification starts.
        val position = selectedIndex
        if (position == -1) {
            return
        }
        val accountSummary: AccountSummary? = items[position].credentialInfo.value
        // Only the quota comes from the chosen item; the uid list sent is the full list, not just
        // that item's uid.
        val remainingQuota = accountSummary?.remainingQuota
        val observable = VerifyManager.getInstance().goVerifyStatus(uidList, remainingQuota)
        val onNext: (BaseStatus.ChainOutput) -> Unit = { c: BaseStatus.ChainOutput ->
            if (c is CaptchaVerifyChain.CaptchaResultData) {
                // Codes 0, 2 and 3 each post a value; a null code or any other code posts nothing.
                val resultCode = c.resultCode
                if (resultCode != null && resultCode == 0) {
                    // key is set before 0 is posted, so an observer reacting to 0 reads the new
                    // value.
                    key = c.errorMessage
                    statusLiveData.postValue(0)
                } else if (resultCode != null && resultCode == 2) {
                    credentialList.clear()
                    c.matchedUser?.let {
                        credentialList.add(it)
                    }
                    statusLiveData.postValue(c.resultCode)
                } else if (resultCode != null && resultCode == 3) {
                    credentialList.clear()
                    c.userList?.let {
                        credentialList.addAll(it)
                    }
                    statusLiveData.postValue(c.resultCode)
                }
            }

            if (c is CaptchaPageValidateStatus.ValidateResult) {
                credentialList.clear()
                c.users?.let {
                    credentialList.addAll(it)
                }
                // A page validation result always posts 4, even when users is null and the list
                // ends up empty.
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
        // No observeOn is applied, so the handlers use postValue and runOnMainThread to reach the
        // main thread.
        addDisposable(observable.subscribe(onNext, onError))
    }

    fun selectItem(position: Int) {
        if (PatchProxy.isSupport(CredentialSelectViewModel::class.java) && PatchProxy.applyVoidOneRefs(position, this, CredentialSelectViewModel::class.java, "3")) {
            return;
        }
        // Clears the previous item's selected flag, so at most one item is selected.
        if (selectedIndex != -1) {
            items[selectedIndex].selected.set(false)
        }
        // position must be a valid index into items; no bounds check is made.
        items[position].selected.set(true)
        selectedIndex = position
    }

    fun loadCredentials(intent: Intent): Observable<ObservableArrayList<CredentialItemViewModel>> {
        val result = PatchProxy.applyOneRefs(intent, this, CredentialSelectViewModel::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            @Suppress("UNCHECKED_CAST")
            return result as Observable<ObservableArrayList<CredentialItemViewModel>>
        }
        // State is cleared right away, before the Observable is subscribed, so old data is gone
        // even if the stream never runs.
        uidList.clear()
        credentialList.clear()
        items.clear()
        selectedIndex = -1
        return Observable.create<ObservableArrayList<CredentialItemViewModel>> {
            try {
                val uidJson: String? = intent.getStringExtra("uidList")
                val verifyJson: String? = intent.getStringExtra("credentialInfoList")
                // uidList is filled only after all items are added, so any parse failure leaves it
                // empty.
                val uid: List<Long> = JsonUtils.fromJson(uidJson, VerifyUtil.longListType())
                val verify: List<CredentialInfo> = JsonUtils.fromJson(verifyJson, VerifyUtil.credentialInfoListType())
                for (info in verify) {
                    items.add(CredentialItemViewModel(AccountSummary(info)))
                }
                uidList.addAll(uid)
            } catch (e: Exception) {
                ShopCodebaseLog.debug(TAG, "Json parse Error:" + e.message)
            }
            // The list is emitted even after a parse error, so subscribers get an empty or partial
            // list rather than an error.
            it.onNext(items)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
    }

}
