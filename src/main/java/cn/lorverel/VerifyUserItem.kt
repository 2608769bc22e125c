/*
 * Pairs a VerifyUserInfo with an observable checked flag that starts false.
 */
package cn.lorverel

import androidx.databinding.ObservableField
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo

class VerifyUserItem(val userInfo: VerifyUserInfo) {

    val checked = ObservableField<Boolean>(false)
}
