/*
 * Holds the selectable sub-accounts for the verify flow and tracks which ones are ticked.
 * loadItems fills items from a VerifyUserInfo list; choose, selectAll and removeByIds change the
 * ticks and selectedIds together; confirmSelection sends the current user plus the ticked items on
 * to SubAccountConfirmActivity. After each of these calls selectedCount holds selectedIds.size +
 * 1, counting the current account.
 */
package com.kuaishou.biz_account.verifysubaccount.vm

import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo
import com.kuaishou.biz_account.verifysubaccount.view.SubAccountConfirmActivity
import com.kuaishou.merchant.core.App
import com.kwai.performance.monitor.base.e
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import cn.lorverel.VerifyUserItem
import json.JsonUtils
import app.account2.StyleAttrs

class SubAccountSelectViewModel : BaseViewModel() {

    val currentUser = MutableLiveData<VerifyUserInfo>()

    val selectedCount = MutableLiveData<Int>()

    val items = ObservableArrayList<VerifyUserItem>()
    val message = MutableLiveData<String>()

    val hasItems = MutableLiveData<Boolean>()

    /**
     * User ids of ticked items; because it is a set, adding the same id twice counts once.
     */
    private val selectedIds = mutableSetOf<Long>()

    fun loadItems(list: List<VerifyUserInfo>?): Observable<ObservableArrayList<VerifyUserItem>> {
        // Clearing and refilling happen on the io scheduler inside create, before the emission
        // moves to the main thread.
        return Observable.create<ObservableArrayList<VerifyUserItem>> { e ->
            selectedIds.clear()
            items.clear()
            list?.forEach {
                items.add(VerifyUserItem(it))
            }

            // Starts at 1 because selectedIds was just cleared and only the current account
            // counts.
            selectedCount.postValue(1)

            e.onNext(items)
            e.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun removeByIds(ids: List<Long>?) {
        // Keeps the items whose userId matches any of ids; a null ids matches none, so only the
        // count and hasItems are posted again.
        val removeAll = items.filter { item ->
            var find = false
            ids?.forEach {
                if (item.userInfo.userId == it) {
                    find = true
                }
            }
            find
        }
        removeAll.forEach {
            items.remove(it)
            selectedIds.remove(it.userInfo.userId)
        }
        // For example, with three ticked items and one of them removed, selectedIds drops to two
        // and 3 is posted.
        selectedCount.postValue(selectedIds.size + 1)
        hasItems.postValue(items.isNotEmpty())
    }

    fun choose(vm: VerifyUserItem) {
        e {
            if (vm.checked.get() == true) {
                selectedIds.remove(vm.userInfo.userId)
                vm.checked.set(false)
            } else {
                vm.userInfo.userId?.let {
                    selectedIds.add(it)
                }
                vm.checked.set(true)
            }
            // the count includes the current account
            selectedCount.postValue(selectedIds.size + 1)
        }
    }

    fun selectAll(isSelected: Boolean) {
        if (isSelected) {
            items.forEach {
                it.checked.set(true)
                it.userInfo.userId?.let { userId ->
                    selectedIds.add(userId)
                }
            }
        } else {
            items.forEach {
                it.checked.set(false)
            }
            selectedIds.clear()
        }
        selectedCount.postValue(selectedIds.size + 1)
    }

    fun confirmSelection() {
        val list = mutableListOf<VerifyUserInfo>()
        currentUser.value?.let {
            list.add(it)
        }
        // The current user, when set, is always first in the list, followed by the ticked items in
        // their display order.
        items.forEach {
            if (it.checked.get() == true) {
                list.add(it.userInfo)
            }
        }
        val itemsJson = JsonUtils.toJson(list)
        // With no last created activity nothing is started and the selection is not passed on.
        App.getInstance().lastCreatedActivity?.let {
            it.startActivity(Intent(it, SubAccountConfirmActivity::class.java).apply {
                putExtra("data", itemsJson)
            })
            it.overridePendingTransition(StyleAttrs.stateAttrEnd, StyleAttrs.stateAttrStart)
        }
    }
}
