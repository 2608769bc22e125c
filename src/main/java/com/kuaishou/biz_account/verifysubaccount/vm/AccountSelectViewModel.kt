/*
 * Lists the accounts a user can pick from, keeps at most one of them checked, and switches to the
 * picked account. setAccounts fills accountItems and clears the selection, selectItem moves the
 * check mark, and switchAccount sends the chosen userId to the login plugin and reports the
 * outcome through switchSuccess.
 */
package com.kuaishou.biz_account.verifysubaccount.vm

import cn.lorverel.VerifyUserItem
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo
import app.account.LoginPlugin
import scheduler.SchedulerHolder
import app.service2.ServiceRegistry

class AccountSelectViewModel : BaseViewModel() {
  val userInfoLiveData:MutableLiveData<VerifyUserInfo> = MutableLiveData()
  val accountItems = ObservableArrayList<VerifyUserItem>()
  val switchSuccess = MutableLiveData<Boolean>()
  /**
   * -1 means nothing is selected; setAccounts resets it to -1 and selectItem sets it to a real
   * index.
   */
  private var selectedIndex = -1;

  fun selectItem(index: Int) {
    if (selectedIndex != -1) {
      accountItems[selectedIndex].checked.set(false)
    }
    accountItems[index].checked.set(true)
    selectedIndex = index;
  }

  fun setAccounts(accounts : List<VerifyUserInfo>?){
    selectedIndex = -1;
    accountItems.clear()
    accounts?.forEach {
      accountItems.add(VerifyUserItem(it))
    }
  }

  fun switchAccount() {
    if (selectedIndex == -1) {
      return
    }
    val loginPlugin = ServiceRegistry.getService(1005742908) as LoginPlugin
    addDisposable(loginPlugin.updateSetting(accountItems.get(selectedIndex).userInfo.userId.toString(), false)
      .observeOn(SchedulerHolder.callbackScheduler).subscribe({
        switchSuccess.postValue(true)
      },{
        switchSuccess.postValue(false)
      }))

  }
}
