/*
 * Builds a sectioned list of row view models from a JSON array of VerifyUserInfo passed in a
 * Bundle. loadItems splits users by verifySuccess and puts each non-empty group after an opening
 * row from VerifyState. Each group is sorted by userName with one of the two nested comparators.
 * Because items is observable, each add is seen by whatever is bound to it.
 */
package cn.lorverel

import android.os.Bundle
import androidx.databinding.ObservableArrayList
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import json.JsonUtils
import account.verify.VerifyState
import verifyutil.VerifyUtil
import viewmodel.BaseViewModel
import java.util.ArrayList
import java.util.Comparator

class VerifyListViewModel : BaseViewModel() {

    val items = ObservableArrayList<ItemViewModel>()

    fun loadItems(bundle: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, VerifyListViewModel::class.java, "1")) return
        // Cleared first, so a call with no data or a null parse result leaves an empty list rather
        // than stale rows.
        items.clear()
        val data = bundle?.getString("data") ?: return
        val users =
            JsonUtils.fromJson<List<VerifyUserInfo>>(data, VerifyUtil.VERIFY_USER_INFO_LIST_TYPE)
                ?: return

        val validUsers = ArrayList<VerifyUserInfo>()
        val invalidUsers = ArrayList<VerifyUserInfo>()
        users.forEach {
            // verifySuccess is nullable; both false and null put the user in the invalid group.
            if (it.verifySuccess == true) validUsers.add(it)
            else invalidUsers.add(it)
        }
        if (validUsers.isNotEmpty()) {
            // The valid section opens with a row from VerifyState.createEmpty, added only when at
            // least one user succeeded.
            items.add(ItemViewModel(VerifyState.createEmpty()))
            if (validUsers.size > 1)
                // Sorted in place by userName via compareValues, where null sorts before any name;
                // for example "b", null, "a" becomes null, "a", "b".
                validUsers.sortWith(ValidUserComparator())
            validUsers.forEach {
                items.add(ItemViewModel(VerifyState.fromUserInfoLite(it)))
            }
        }

        if (invalidUsers.isNotEmpty()) {
            // The opening row of the invalid section is told whether a valid section precedes it;
            // with 2 valid and 1 invalid user the list is: empty row, 2 valid rows,
            // createChecked(true) row, 1 invalid row.
            items.add(ItemViewModel(VerifyState.createChecked(validUsers.isNotEmpty())))
            if (invalidUsers.size > 1)
                invalidUsers.sortWith(InvalidUserComparator())
            invalidUsers.forEach {
                // Invalid users are built with fromUserInfo, while valid ones use
                // fromUserInfoLite.
                items.add(ItemViewModel(VerifyState.fromUserInfo(it)))
            }
        }
    }

    /**
     * Generic in T but casts both arguments to VerifyUserInfo; a PatchProxy result other than the
     * PatchProxyResult class marker decides the order, otherwise userName does.
     */
    class ValidUserComparator<T> : Comparator<T> {
        override fun compare(o1: T?, o2: T?): Int {
            val result = PatchProxy.applyTwoRefs(o1, o2, this, ValidUserComparator::class.java, "1")
            return if (result != PatchProxyResult::class.java)
                (result as Number).toInt()
            else compareValues(
                (o1 as VerifyUserInfo).userName,
                (o2 as VerifyUserInfo).userName
            )
        }
    }

    /**
     * Same ordering as ValidUserComparator, used for the invalid group.
     */
    class InvalidUserComparator<T> : Comparator<T> {
        override fun compare(o1: T?, o2: T?): Int {
            val result = PatchProxy.applyTwoRefs(o1, o2, this, InvalidUserComparator::class.java, "1")
            return if (result != PatchProxyResult::class.java)
                (result as Number).toInt()
            else compareValues(
                (o1 as VerifyUserInfo).userName,
                (o2 as VerifyUserInfo).userName
            )
        }
    }
}
