/*
 * Wraps one AccountSummary for a list row, holding it in LiveData beside an observable selection
 * flag that starts false.
 */
package cn.lorverel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import account.verify.AccountSummary
import viewmodel.BaseViewModel

class CredentialItemViewModel(credentialInfoItemBean: AccountSummary) : BaseViewModel() {

    val credentialInfo = MutableLiveData<AccountSummary>(credentialInfoItemBean)

    val selected = ObservableField(false)
}
