/*
 * Exposes one VerifyState for a list row; it is posted, so liveBean stays empty until the main
 * thread applies it.
 */
package cn.lorverel

import androidx.lifecycle.MutableLiveData
import account.verify.VerifyState
import viewmodel.BaseViewModel

class ItemViewModel(bean: VerifyState) : BaseViewModel() {

    val liveBean = MutableLiveData<VerifyState>()

    init {
        liveBean.postValue(bean)
    }
}
