/*
 * Loads, unbinds and deletes associated accounts and reports each outcome through LiveData pairs.
 * Every public method passes an AssociatedAccountModel observable through wrapObservable,
 * subscribes to it and registers the subscription with addDisposable. On success, the method
 * writes its data LiveData. On failure, it writes the matching error LiveData and logs with the
 * class tag. Unbind and delete share one pair of result LiveData, so observers see both through
 * the same channel.
 */
package com.kuaishou.biz_profile.setting.associatedaccount.vm

import androidx.lifecycle.MutableLiveData
import com.kuaishou.biz_profile.setting.associatedaccount.bean.AssociatedAccountInfoBean
import com.kuaishou.biz_profile.setting.associatedaccount.bean.AssociatedAccountListBean
import com.kuaishou.biz_profile.setting.associatedaccount.model.AssociatedAccountModel
import app.log3.ShopErrorLog
import viewmodel.BaseViewModel

class AssociatedAccountViewModel : BaseViewModel() {
    private val tag = "AssociatedAccountViewModel"
    /**
     * Receives result.mData.mBrandSellerRelList, which can carry a null list even after a
     * successful response.
     */
    val accountListLiveData = MutableLiveData<List<AssociatedAccountListBean.AccountInfo>?>()
    val accountListErrorLiveData = MutableLiveData<Throwable?>()
    val associatedInfoLiveData = MutableLiveData<AssociatedAccountInfoBean.Data?>()
    val associatedInfoErrorLiveData = MutableLiveData<Throwable?>()
    /**
     * Both unbindAssociatedAccount and deleteAssociatedAccount post here, so an observer cannot
     * tell which operation removed the account.
     */
    val removedAccountLiveData = MutableLiveData<AssociatedAccountListBean.AccountInfo>()
    val removeErrorLiveData = MutableLiveData<Throwable?>()

    private val accountModel = AssociatedAccountModel()

    fun getAccountList(page: Int, pageSize: Int, isFirstType: Boolean) {
        // Maps the flag to the request's type code: true sends 1, and false sends 2.
        val type = if (isFirstType) 1 else 2
        addDisposable(
            wrapObservable(
                accountModel.getAccountList(page, pageSize, type)
            ).subscribe(
                { result ->
                    if (result?.mData != null) {
                        // When result or its mData is null, neither this LiveData nor the error
                        // LiveData changes, so observers get no signal at all.
                        accountListLiveData.value = result.mData.mBrandSellerRelList
                    }
                },
                { error ->
                    accountListErrorLiveData.value = error
                    ShopErrorLog.logError(tag, "getAccountList", error)
                }
            )
        )
    }

    fun getAssociatedInfo() {
        addDisposable(
            wrapObservable(
                accountModel.getAssociatedInfo()
            ).subscribe(
                { result ->
                    if (result?.mData != null) {
                        // As in getAccountList, a response without mData updates nothing.
                        associatedInfoLiveData.value = result.mData
                    }
                },
                { error ->
                    associatedInfoErrorLiveData.value = error
                    ShopErrorLog.logError(tag, "getAssociatedInfo", error)
                }
            )
        )
    }

    fun unbindAssociatedAccount(info: AssociatedAccountListBean.AccountInfo?) {
        // A null info returns before any request, and no LiveData is touched.
        if (info == null) return
        addDisposable(
            wrapObservable(
                accountModel.unbindAssociatedAccount(info.mSubSellerId)
            ).subscribe(
                {
                    // The response value is ignored. The caller's own info object is posted back,
                    // which identifies the entry the request concerned.
                    removedAccountLiveData.value = info
                },
                { error ->
                    removeErrorLiveData.value = error
                    ShopErrorLog.logError(tag, "unbindAssociatedAccount", error)
                }
            )
        )
    }

    /**
     * Unlike unbind, which sends mSubSellerId, delete sends the account's mId.
     */
    fun deleteAssociatedAccount(info: AssociatedAccountListBean.AccountInfo?) {
        if (info == null) return
        addDisposable(
            wrapObservable(
                accountModel.deleteAssociatedAccount(info.mId)
            ).subscribe(
                {
                    removedAccountLiveData.value = info
                },
                { error ->
                    removeErrorLiveData.value = error
                    ShopErrorLog.logError(tag, "deleteAssociatedAccount", error)
                }
            )
        )
    }
}
