/*
 * Turns a JSON list of VerifyUserInfo passed in a Bundle into item view models and keeps them in
 * the observable errors list for binding. loadErrors parses off the main thread and swaps the
 * results into errors on the main thread, so errors changes only once the returned Observable is
 * subscribed. getUidListJson reads back each held item's timestamp as a JSON array.
 */
package com.kuaishou.biz_account.verifysubaccount.vm

import android.os.Bundle
import androidx.databinding.ObservableArrayList
import base.BaseViewModel
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import cn.lorverel.ItemViewModel
import json.JsonUtils
import app.log3.ShopCodebaseLog
import account.verify.VerifyState
import verify.VerifyUtil

class AccountErrorViewModel : BaseViewModel() {

    companion object {
        const val TAG = "AccountErrorViewModel"
    }

    val errors = ObservableArrayList<ItemViewModel>()

    /**
     * Items whose liveBean has no value or a null timestamp are skipped, so with two items and one
     * null timestamp the result holds one number.
     */
    fun getUidListJson(): String {
        val uidList = mutableListOf<Long>()
        errors.forEach {
            val vm = it.liveBean.value
            vm?.timestamp?.let { uid ->
                uidList.add(uid)
            }
        }

        return JsonUtils.toJson(uidList)
    }

    fun loadErrors(bundle: Bundle?): Observable<ObservableArrayList<ItemViewModel>> {
        return Observable.create<ObservableArrayList<ItemViewModel>> { e ->
            val dataJson = bundle?.getString("data")
            val items = ObservableArrayList<ItemViewModel>()
            // A parse failure is only logged, and the items converted before it are still emitted.
            try {
                val list: List<VerifyUserInfo> = JsonUtils.fromJson(dataJson, VerifyUtil.VERIFY_USER_INFO_LIST_TYPE)
                list.forEach {
                    val vm = VerifyState.fromUserInfo(it)
                    items.add(ItemViewModel(vm))
                }
            } catch (exception: Exception) {
                ShopCodebaseLog.debug(TAG, exception.message)
            }

            e.onNext(items)
            e.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { items ->
                errors.clear()
                errors.addAll(items)
                errors
            }
    }
}
